/*
 * A JDO-persisted, detachable and serializable record of one guaranty on a loan. It holds a type
 * (GUARANTOR or ASSET), keys into the CLIENT and SAVINGSACCOUNT tables, an asset name and an
 * amount. Nothing here checks which fields belong to which type. The amount is stored as a
 * BigDecimal and handed out as Money.
 */
package com.valbetra.loans.shared.model;

import com.valbetra.core.shared.model.Money;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Group loan guarantor securing internal loan.
 * 
 */
@PersistenceCapable(detachable = "true")
public class Guaranty implements Serializable {

	private static final long serialVersionUID = -2987844303577560199L;

	public enum GuarantyType {
		GUARANTOR, ASSET
	}

	/**
	 * JDO fills this in with a UUID hex string when the object is persisted, so it is null on a
	 * new instance until then; the 32-character string fits the VARCHAR(32) column.
	 */
	@PrimaryKey
	@Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
	@Column(jdbcType = "VARCHAR", length = 32)
	private String encodedKey;

	/**
	 * With RESTRICT, the database refuses to delete a CLIENT row while any guaranty row still
	 * references it through this key.
	 */
	@ForeignKey(name = "GUARANTYCONSTRAINT_FK1", deleteAction = ForeignKeyAction.RESTRICT, table = "CLIENT", columns = @Column(name = "ENCODEDKEY"))
	@Persistent
	@Column(jdbcType = "VARCHAR", length = 32)
	private String guarantorKey;

	/**
	 * Same RESTRICT rule as the guarantor key, but applied to the referenced SAVINGSACCOUNT row.
	 */
	@ForeignKey(name = "GUARANTYCONSTRAINT_FK2", deleteAction = ForeignKeyAction.RESTRICT, table = "SAVINGSACCOUNT", columns = @Column(
			name = "ENCODEDKEY"))
	@Persistent
	@Column(jdbcType = "VARCHAR", length = 32)
	private String savingsAccountKey;

	@Persistent
	private String assetName;

	/**
	 * NullValue.EXCEPTION makes JDO throw if this is null at persist time, so one of the setAmount
	 * overloads must be called before storing.
	 */
	@Persistent(nullValue = NullValue.EXCEPTION)
	private BigDecimal amount;

	@Persistent
	private GuarantyType type;

	/**
	 * The package-private no-argument constructor lets JDO instantiate the class; it leaves the
	 * type null.
	 */
	Guaranty() {
	}

	public Guaranty(GuarantyType type) {
		this.type = type;
	}

	public String getEncodedKey() {
		return encodedKey;
	}

	public void setGuarantorKey(String guarantorKey) {
		this.guarantorKey = guarantorKey;
	}

	public String getGuarantorKey() {
		return guarantorKey;
	}

	public void setSavingsAccountKey(String savingsAccountKey) {
		this.savingsAccountKey = savingsAccountKey;
	}

	public String getSavingsAccountKey() {
		return savingsAccountKey;
	}

	public void setAssetName(String assetName) {
		this.assetName = assetName;
	}

	public String getAssetName() {
		return assetName;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	/**
	 * Only the BigDecimal inside the Money is kept, so a null argument throws NullPointerException
	 * here.
	 */
	public void setAmount(Money amount) {
		this.amount = amount.getAmount();
	}

	/**
	 * Each call wraps the stored BigDecimal in a new Money built by Money.from.
	 */
	public Money getAmount() {
		return Money.from(amount);
	}

	public void setType(GuarantyType type) {
		this.type = type;
	}

	public GuarantyType getType() {
		return type;
	}

}
