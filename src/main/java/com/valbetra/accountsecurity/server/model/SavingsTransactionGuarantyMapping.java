/*
 * Persistent record that ties one savings transaction row to two guaranty rows, an old one and a
 * new one, by storing their 32-character encoded keys as plain strings. Each key column carries a
 * RESTRICT foreign key, so the database refuses to delete a referenced savings transaction or
 * guaranty while a mapping row still points at it.
 */
package com.valbetra.accountsecurity.server.model;

import com.valbetra.core.shared.model.HasEncodedKey;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

@PersistenceCapable(detachable = "true", table = "SAVINGSTRANSACTIONGUARANTYMAPPING")
public class SavingsTransactionGuarantyMapping implements HasEncodedKey {

	/**
	 * Must match the table named in the PersistenceCapable annotation above, since the two are
	 * written separately.
	 */
	public static final String TABLE_NAME = "SAVINGSTRANSACTIONGUARANTYMAPPING";

	/**
	 * Generated by JDO as a hex UUID when the object is persisted, fitting the 32-character
	 * column.
	 */
	@PrimaryKey
	@Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
	@Column(jdbcType = "VARCHAR", length = 32)
	private String encodedKey;

	@ForeignKey(name = "FK_SAVINGSTRANSACTION_MAPPING", deleteAction = ForeignKeyAction.RESTRICT, table = "SAVINGSTRANSACTION", columns = @Column(name = "ENCODEDKEY"))
	@Persistent
	@Column(jdbcType = "VARCHAR", length = 32)
	private String savingsTransactionKey;

	@ForeignKey(name = "FK_GUARANTY_MAPPING", deleteAction = ForeignKeyAction.RESTRICT, table = "GUARANTY", columns = @Column(name = "ENCODEDKEY"))
	@Persistent
	@Column(jdbcType = "VARCHAR", length = 32)
	private String oldGuarantyKey;

	/**
	 * Points at the same GUARANTY table and column as oldGuarantyKey, so both ends of the swap are
	 * constrained alike.
	 */
	@ForeignKey(name = "FK_NEW_GUARANTY_MAPPING", deleteAction = ForeignKeyAction.RESTRICT, table = "GUARANTY", columns = @Column(name = "ENCODEDKEY"))
	@Persistent
	@Column(jdbcType = "VARCHAR", length = 32)
	private String newGuarantyKey;

	@Override
	public String getEncodedKey() {
		return encodedKey;
	}

	public void setEncodedKey(String encodedKey) {
		this.encodedKey = encodedKey;
	}

	public String getSavingsTransactionKey() {
		return savingsTransactionKey;
	}

	public void setSavingsTransactionKey(String savingsTransactionKey) {
		this.savingsTransactionKey = savingsTransactionKey;
	}

	public String getNewGuarantyKey() {
		return newGuarantyKey;
	}

	public void setNewGuarantyKey(String newGuarantyKey) {
		this.newGuarantyKey = newGuarantyKey;
	}

	public String getOldGuarantyKey() {
		return oldGuarantyKey;
	}

	public void setOldGuarantyKey(String oldGuarantyKey) {
		this.oldGuarantyKey = oldGuarantyKey;
	}

}
