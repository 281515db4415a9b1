/*
 * A persistable, detachable record describing one kind of identification document: its type,
 * issuing authority, a template for the document id, and two flags for whether clients must have
 * it and whether attachments are allowed. IdentificationDocument's constructor copies this
 * record's type, issuing authority and encoded key. The key is a 32-character hex UUID that the
 * persistence layer assigns; the class has no setter for it. Equality and hashing cover all six
 * fields, the key included.
 */
package com.valbetra.clients.shared.model;

import com.google.common.base.Objects;
import com.valbetra.core.shared.model.HasEncodedKey;

import java.io.Serializable;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

@PersistenceCapable(detachable = "true")
public class IdentificationDocumentTemplate implements HasEncodedKey, Serializable {

    private static final long serialVersionUID = 3460617530911431917L;

    /**
     * The encoded key of the IdentificationDocumentTemplate. Auto generated, unique.
     */
    @PrimaryKey
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    private String encodedKey;

    /** The identification document's type. */
    @Persistent
    private String documentType;

    /** The identification document's issuing authority. */
    @Persistent
    private String issuingAuthority;

    /** The document id template */
    @Persistent
    private String documentIdTemplate;

    /** Flag indicating whether the identification document is mandatory for clients */
    @Persistent
    private Boolean mandatoryForClients = false;

    /** Flag indicating whether the documents can be attached */
    @Persistent
    private Boolean allowAttachments = false;

    /**
     * Stays null until the persistence layer stores the instance, because the field has no
     * initializer and no setter.
     */
    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public void setIssuingAuthority(String issuingAuthority) {
        this.issuingAuthority = issuingAuthority;
    }

    public String getDocumentIdTemplate() {
        return documentIdTemplate;
    }

    public void setDocumentIdTemplate(String documentIdTemplate) {
        this.documentIdTemplate = documentIdTemplate;
    }

    /**
     * Starts as false, but the setter accepts null, so callers should not unbox this without a
     * null check.
     */
    public Boolean getMandatoryForClients() {
        return mandatoryForClients;
    }

    public void setMandatoryForClients(Boolean mandatoryForClients) {
        this.mandatoryForClients = mandatoryForClients;
    }

    /**
     * @return the allowAttachments
     */
    public Boolean getAllowAttachments() {
        return allowAttachments;
    }

    /**
     * @param allowAttachments the allowAttachments to set
     */
    public void setAllowAttachments(Boolean allowAttachments) {
        this.allowAttachments = allowAttachments;
    }

    /**
     * Hashes the same six fields that equals compares, so the two stay consistent. Changing any
     * field changes the hash, so an instance held in a hash-based collection must not be mutated.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(allowAttachments, documentIdTemplate, documentType, encodedKey, issuingAuthority,
                mandatoryForClients);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof IdentificationDocumentTemplate))
            return false;
        final IdentificationDocumentTemplate other = (IdentificationDocumentTemplate) obj;
        // Objects.equal treats two nulls as equal. Two unsaved templates with identical values are
        // therefore equal, since both keys are null. Once one of them is stored and receives a
        // key, they no longer match.
        return Objects.equal(allowAttachments, other.allowAttachments)
                && Objects.equal(documentIdTemplate, other.documentIdTemplate)
                && Objects.equal(documentType, other.documentType) && Objects.equal(encodedKey, other.encodedKey)
                && Objects.equal(issuingAuthority, other.issuingAuthority)
                && Objects.equal(mandatoryForClients, other.mandatoryForClients);
    }

}
