package com.valbetra.accounting.shared.model;

import com.valbetra.accounts.shared.model.ProductType;
import com.valbetra.core.shared.model.HasIdGenerator;
import com.valbetra.core.shared.model.IdGeneratorType;
import com.valbetra.core.shared.model.Money;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.FetchGroup;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * The domain object for a GL journal entry(Credit/Debit).
 */
@PersistenceCapable(detachable = "true")
@FetchGroup(
    name = "complete",
    members = {@Persistent(name = "glAccount")})
public class GLJournalEntry implements Serializable, HasIdGenerator {

  // Changing this value stops previously serialized entries from deserializing into this class.
  private static final long serialVersionUID = -7299852569704529371L;

  /** the ID pattern used for journal entries */
  public static final String JOURNAL_ENTRY_ID_PATTERN = "###@@@##@@###";

  /** GL journal entry ID */
  @PrimaryKey
  @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
  @Column(jdbcType = "VARCHAR", length = 32)
  private String encodedKey;

  /** easy to type, easy to use key generated with the patterns */
  @Persistent(valueStrategy = IdGeneratorStrategy.INCREMENT)
  private Long entryID;

  /**
   * Creation date
   */
  @Persistent
  @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
  private Date creationDate;

  /** GL journal entry date */
  @Persistent
  @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
  private Date entryDate;

  /** The transaction ID that led to this journal entry being created */
  @Persistent(nullValue = NullValue.EXCEPTION)
  @Column(jdbcType = "VARCHAR", length = 32)
  private String transactionID;

  /** The account that led to creation of this journal entry */
  @Persistent
  private String accountKey = null;

  /** The product key related to this journal entry */
  @Persistent
  private String productKey = null;

  /** GL journal entry product type */
  @Persistent
  private ProductType productType = null;

  /** The key of the closure this entry belongs to */
  @Persistent
  private String closureKey = null;

  /** GL journal entry amount */
  @Persistent(nullValue = NullValue.EXCEPTION)
  @Column(scale = 10, length = 50)
  private BigDecimal amount;

  /** GL account */
  @Persistent(nullValue = NullValue.EXCEPTION)
  private GLAccount glAccount; 

  /**
   * GL journal entry type
   */
  @Persistent(nullValue = NullValue.EXCEPTION)
  private EntryType type;

  /**
   * manual journal entries hold the user's key that posted the entry; this reference is not a FK
   */
  @Persistent
  private String userKey = null;

  /** an optional note, used for manual journal entries */
  @Persistent
  private String notes = null;

  /**
   * assignation of the GLJournalEntry to a branch key
   */
  @ForeignKey
  (
      name = "GLJOURNALENTRY_FK2",
      table = "BRANCH",
      columns = { @Column (name = "ENCODEDKEY") }
  )
  @Column(jdbcType = "VARCHAR", length = 32)
  @Persistent
  private String assignedBranchKey = null;

  /**
   * assignation of the GLJournalEntry to the id of the journal that reversed this one
   */
  @ForeignKey
  (
      name = "GLJOURNALENTRY_FK3",
      table = "GLJOURNALENTRY",
      columns = { @Column (name = "ENCODEDKEY") }
  )
  @Column(jdbcType = "VARCHAR", length = 32)
  @Persistent
  private String reversalEntryKey = null;

  /**
   * Default constructor
   */
  public GLJournalEntry() {

  }

  /**
   * Constructs a GL journal entry object.
   * 
   * @param type GL journal entry type
   * @param amount GL journal entry amount
   * @param glAccount GL account
   * @param transactionID The transaction ID that led to this journal entry being created
   * @param entryDate GL journal entry date
   */
  public GLJournalEntry(
      final EntryType type,
      final Money amount,
      final GLAccount glAccount,
      final String transactionID,
      final Date entryDate) {
    // type, amount, glAccount and transactionID are persisted with NullValue.EXCEPTION, so a null
    // here is accepted now but fails when the entry is stored.
    this.setType(type);
    // A null amount throws NullPointerException. Only the BigDecimal is kept, so any other state
    // of the given Money is not stored.
    this.setAmount(amount.getAmount());
    this.setGlAccount(glAccount);
    this.setEntryDate(entryDate);
    this.setTransactionID(transactionID);
  }

  public Date getEntryDate() {
    return entryDate;
  }

  public void setEntryDate(Date entryDate) {
    this.entryDate = entryDate;
  }

  public String getTransactionID() {
    return transactionID;
  }

  public void setTransactionID(String transactionID) {
    this.transactionID = transactionID;
  }

  /**
   * gets the account key that generated this journal entry
   */
  public String getAccountKey() {
    return accountKey;
  }

  /**
   * the account key that generated this journal entry - may be null
   */
  public void setAccountKey(String accountKey) {
    this.accountKey = accountKey;
  }

  public ProductType getProductType() {
    return productType;
  }

  public void setProductType(ProductType productType) {
    this.productType = productType;
  }

  public BigDecimal getAmount() {
    return amount;
  }
  
  // Builds a new Money on each call from the stored BigDecimal, so changes to the returned object
  // are not written back.
  public Money getAmountMoney() {
    return Money.from(amount);
  }

  public void setAmount(BigDecimal amount) {
    this.amount = amount;
  }

  public String getUserKey() {
    return userKey;
  }

  public void setUserKey(String userKey) {
    this.userKey = userKey;
  }

  public String getNotes() {
    return notes;
  }

  public void setNotes(String notes) {
    this.notes = notes;
  }

  // Generated as a UUID hex key on persist; null for an entry that has not been stored.
  public String getEncodedKey() {
    return encodedKey;
  }

  // Assigned by the INCREMENT strategy on persist, so null until then.
  public Long getEntryId() {
    return entryID;
  }

  /**
   * Setter for type property
   */
  public void setType(final EntryType type) {
    this.type = type;
  }

  /**
   * Getter for type property
   */
  public EntryType getType() {
    return type;
  }

  /**
   * Setter for GL account
   */
  public void setGlAccount(final GLAccount glAccount) {
    this.glAccount = glAccount;
  }

  /**
   * Getter for the GL account
   */
  public GLAccount getGlAccount() {
    return glAccount;
  }

  /**
   * Setter for creation date
   */
  public void setCreationDate(final Date creationDate) {
    this.creationDate = creationDate;
  }

  /**
   * Getter for creation date
   */
  public Date getCreationDate() {
    return creationDate;
  }

  /**
   * @param assignedBranchKey the assignedBranchKey to set
   */
  public void setAssignedBranchKey(String assignedBranchKey) {
    this.assignedBranchKey = assignedBranchKey;
  }

  /**
   * @return the assignedBranchKey
   */
  public String getAssignedBranchKey() {
    return assignedBranchKey;
  }

  /**
   * Returns true if the entry has no product type or no account key, i.e. it was added manually
   */
  public boolean isManualEntry() {
    // An entry counts as manual if either field is null, even when the other one is set.
    return productType == null || accountKey == null;
  }

  // Never returns null. A non-null key points at another journal entry row through
  // GLJOURNALENTRY_FK3.
  public Boolean wasReversed() {
    return getReversalEntryKey() != null;
  }

  /**
   * @param reversalEntryKey the reversalEntryKey to set
   */
  public void setReversalEntryKey(String reversalEntryKey) {
    this.reversalEntryKey = reversalEntryKey;
  }

  /**
   * @return the reversalEntryKey
   */
  public String getReversalEntryKey() {
    return reversalEntryKey;
  }

  // NOTE: this is an immutable thing, therefore throw exception if one of the setters is used
  public IdGeneratorType getIdGeneratorType() {
    // Journal entry ids are always generated from the fixed pattern; the setters below throw, so
    // code that copies id settings between entities must skip this type.
    return IdGeneratorType.RANDOM_PATTERN;
  }

  public void setIdGeneratorType(IdGeneratorType idGeneratorType) {
    throw new UnsupportedOperationException();
  }

  public String getIdPattern() {
    // Changing the constant changes the format of ids for every new journal entry.
    return JOURNAL_ENTRY_ID_PATTERN;
  }

  public void setIdPattern(String idPattern) {
    throw new UnsupportedOperationException();
  }

  public EntityType getEntityType() {
    return EntityType.GL_JOURNAL_ENTRY;
  }

  /**
   * Sets the {@link #productKey}
   * 
   * @param productKey
   */
  public void setProductKey(String productKey) {
    this.productKey = productKey;
  }

  /**
   * Gets the {@link #productKey}
   */
  public String getProductKey() {
    return productKey;
  }

  /**
   * Sets the {@link #closureKey}
   * 
   * @param closureKey
   */
  public void setClosureKey(String closureKey) {
    this.closureKey = closureKey;
  }

  /**
   * Gets the {@link #closureKey}
   */
  public String getClosureKey() {
    return closureKey;
  }

}
