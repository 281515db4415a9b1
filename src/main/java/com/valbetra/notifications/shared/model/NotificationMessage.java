/*
 * Persists one outgoing notification through JDO: who sent it and to whom, where it went, its
 * subject and body, the event that triggered it, and the loan account, repayment or savings
 * account it concerns. The constructors fill at most the recipient, type and body; everything else
 * is set through setters, and the store generates the key. type and state start as SMS and SENT
 * and must not be null when the object is stored. The class is detachable and Serializable, so
 * instances can be used outside the persistence manager.
 */
package com.valbetra.notifications.shared.model;

import com.valbetra.clients.shared.model.Client;
import com.valbetra.core.shared.model.User;
import com.valbetra.loans.shared.model.LoanAccount;
import com.valbetra.loans.shared.model.Repayment;
import com.valbetra.savings.shared.model.SavingsAccount;

import java.io.Serializable;
import java.util.Date;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

// @formatter:off
@PersistenceCapable(detachable = "true")
// @formatter:on
public class NotificationMessage implements Serializable {

    private static final long serialVersionUID = -5126578062829397976L;

    /**
     * The algorithmic key.
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * The notification message id.
     */
    @Persistent
    private String id;

    /**
     * Persistence time (timestamp).
     */
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date creationDate;

    /**
     * Time when the notification was sent (timestamp).
     */
    @Persistent
    @Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
    private Date sendDate;

    /**
     * The message type.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    private NotificationType type = NotificationType.SMS;

    /**
     * The message state.
     */
    @Persistent(nullValue = NullValue.EXCEPTION)
    private MessageState state = MessageState.SENT;


    /**
     * Starts null and stays null unless a caller sets it. Setting it does not touch state, so a
     * caller recording a failure must also update state, which otherwise keeps its SENT default.
     */
    @Persistent
    private String failureCause = null;

    /**
     * The internal user that sent this message.
     */
    @Persistent
    private User sender = null;

    /**
     * The intended receipient client.
     */
    @Persistent
    private Client receipient = null;

    /**
     * The destination to which this message was sent.
     */
    @Persistent
    private String destination;

    /**
     * The event type which triggered the notification.
     */
    @Persistent
    private NotificationEvent event = null;

    /**
     * The actual content.
     */
    @Persistent
    @Column(jdbcType = "LONGVARCHAR")
    private String body;

    /**
     * The subject of this message.
     */
    @Persistent
    private String subject = null;

    /**
     * The loan account this notification relates to.
     */
    @Persistent
    private LoanAccount loanAccount = null;

    /**
     * The repayment transaction that triggered this notification.
     */
    @Persistent
    private Repayment repayment = null;

    /**
     * The savings account that triggered this notification.
     */
    @Persistent
    private SavingsAccount savingsAccount = null;

    /**
     * Leaves every field at its declared default: type SMS, state SENT and the rest null. JDO
     * creates instances through a no-argument constructor when loading them.
     */
    public NotificationMessage() {
    }

    /**
     * Sets only the recipient, type and body. state stays SENT, id and the dates stay null until
     * set, and the encoded key is generated on persist. A null type would make persisting fail,
     * because type is declared with NullValue.EXCEPTION.
     */
    public NotificationMessage(Client receipient, NotificationType type, String body) {
        this.receipient = receipient;
        this.type = type;
        this.body = body;
    }

    /**
     * Same as the three-argument form but leaves the recipient null.
     */
    public NotificationMessage(NotificationType type, String body) {
        this.type = type;
        this.body = body;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getSendDate() {
        return sendDate;
    }

    /**
     * The date fields are marked as not second-class for DataNucleus, so the store does not track
     * in-place changes to a held Date. To change the value, pass a new Date through this setter.
     */
    public void setSendDate(Date sendDate) {
        this.sendDate = sendDate;
    }

    public NotificationType getType() {
        return type;
    }

    /**
     * The same non-null rule as in the constructors applies to type here, and setState has the
     * same rule for state.
     */
    public void setType(NotificationType type) {
        this.type = type;
    }

    public MessageState getState() {
        return state;
    }

    public void setState(MessageState state) {
        this.state = state;
    }

    public Client getReceipient() {
        return receipient;
    }

    public void setReceipient(Client receipient) {
        this.receipient = receipient;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public LoanAccount getLoanAccount() {
        return loanAccount;
    }

    public void setLoanAccount(LoanAccount loanAccount) {
        this.loanAccount = loanAccount;
    }

    public Repayment getRepayment() {
        return repayment;
    }

    public void setRepayment(Repayment repayment) {
        this.repayment = repayment;
    }

    public SavingsAccount getSavingsAccount() {
        return savingsAccount;
    }

    public void setSavingsAccount(SavingsAccount savingsAccount) {
        this.savingsAccount = savingsAccount;
    }

    /**
     * There is no setter for this key. It is null until the object is persisted, when the store
     * generates a 32-character hexadecimal UUID.
     */
    public String getEncodedKey() {
        return encodedKey;
    }

    /**
     * @param failureCause the failureCause to set
     */
    public void setFailureCause(String failureCause) {
        this.failureCause = failureCause;
    }

    /**
     * @return the failureCause
     */
    public String getFailureCause() {
        return failureCause;
    }

    /**
     * @param sender the sender to set
     */
    public void setSender(User sender) {
        this.sender = sender;
    }

    /**
     * @return the sender
     */
    public User getSender() {
        return sender;
    }

    /**
     * @param event the event to set
     */
    public void setEvent(NotificationEvent event) {
        this.event = event;
    }

    /**
     * @return the event
     */
    public NotificationEvent getEvent() {
        return event;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }
}
