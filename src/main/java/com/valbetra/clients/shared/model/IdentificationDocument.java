package com.valbetra.clients.shared.model;

import com.valbetra.activityfeed.server.helper.CaptureChanges;
import com.valbetra.activityfeed.shared.model.FieldChangeName;
import com.valbetra.core.shared.helper.StringJoiner;
import com.valbetra.core.shared.model.DateDTO;
import com.valbetra.core.shared.model.HasEncodedKey;
import com.valbetra.core.shared.model.SortedListEntry;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Represents an identification document attached to a client
 */
@PersistenceCapable(detachable = "true")
public class IdentificationDocument implements SortedListEntry, HasEncodedKey {

    private static final long serialVersionUID = 4309161557946112996L;

    /* Unique identifier key. */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /* The client's key. */
    @ForeignKey(table = "CLIENT", columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String clientKey;

    /* The document type. */
    @Persistent
    private String documentType;

    /* The document id */
    @Persistent
    private String documentId;

    /** The identification document's issuing authority. */
    @Persistent
    private String issuingAuthority;

    /** The identification document's validity. */
    @Persistent
    private Date validUntil;

    /** The index in the list of identification documents the current document is in */
    @Persistent
    private Integer indexInList = -1;

    /* Key for the identificationdocumenttemplate */
    @ForeignKey(deleteAction = ForeignKeyAction.NULL, table = "IDENTIFICATIONDOCUMENTTEMPLATE", columns = @Column(name = "ENCODEDKEY"))
    @Column(jdbcType = "VARCHAR", length = 32)
    @Persistent
    private String identificationDocumentTemplateKey = null;

    /** Flag to be used on save to indicate whether the identification document should be deleted */
    @NotPersistent
    private Boolean toBeDeleted = false;

    /**
     * Not persisted and not linked to validUntil. Setting one never updates the other.
     */
    @NotPersistent
    private DateDTO validUntilDTOdate;

    /**
     * Default constructor generates an empty IdentificationDocument entity
     */
    public IdentificationDocument() {
    }

    /**
     * The template must be non-null. Only type, issuing authority and template key are copied, so
     * documentId, validUntil and clientKey stay null. Later edits to the template do not reach
     * documents already built from it.
     */
    public IdentificationDocument(IdentificationDocumentTemplate documentTemplate) {
        this.documentType = documentTemplate.getDocumentType();
        this.issuingAuthority = documentTemplate.getIssuingAuthority();
        this.identificationDocumentTemplateKey = documentTemplate.getEncodedKey();

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getEncodedKey() {
        return encodedKey;
    }

    /** @param encodedKey the encodedKey to set */
    public void setEncodedKey(String encodedKey) {
        // Public here, unlike the protected encoded key setters of the other entities.
        this.encodedKey = encodedKey;
    }

    /**
     * @see com.valbetra.core.shared.model.SortedListEntry#setParentKey(java.lang.String)
     */
    @Override
    public void setParentKey(String parentKey) {
        // The parent of a document is its client, so this writes clientKey.
        this.clientKey = parentKey;
    }

    /**
     * @see com.valbetra.core.shared.model.SortedListEntry#getParentKey()
     */
    @Override
    public String getParentKey() {
        return clientKey;
    }

    /**
     * @return the documentType
     */
    public String getDocumentType() {
        return documentType;
    }

    /**
     * @param documentType the documentType to set
     */
    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    /**
     * @return the documentId
     */
    public String getDocumentId() {
        return documentId;
    }

    /**
     * @param documentId the documentId to set
     */
    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    /**
     * @return the validUntil
     */
    public Date getValidUntil() {
        return validUntil;
    }

    /**
     * @param validUntil the validUntil to set
     */
    public void setValidUntil(Date validUntil) {
        this.validUntil = validUntil;
    }

    /**
     * @see com.valbetra.core.shared.model.SortedListEntry#getIndexInList()
     */
    @Override
    public Integer getIndexInList() {
        // Returns -1 until the document has been given a position in its list.
        return indexInList;
    }

    /**
     * @see com.valbetra.core.shared.model.SortedListEntry#isToBeDeleted()
     */
    @SuppressWarnings("javadoc")
    @Override
    public Boolean isToBeDeleted() {
        // Not persisted, so a reloaded document reports false unless set again.
        return toBeDeleted;
    }

    /**
     * @return the single line representation of the identification document with ' - ' separated
     *         attributes
     */
    @CaptureChanges(field = FieldChangeName.IDENTIFICATION_DOCUMENT)
    public String toSingleLineString() {
        // Example: type "Passport" and id "X123" join to "Passport - X123".
        List<String> elements = new ArrayList<String>();
        elements.add(documentType);
        elements.add(documentId);
        return StringJoiner.joinElements(elements, " - ");
    }

    /**
     * @see com.valbetra.core.shared.model.SortedListEntry#setIndexInList(java.lang.Integer)
     */
    @Override
    public void setIndexInList(Integer newIndex) {
        indexInList = newIndex;
    }

    /**
     * @see com.valbetra.core.shared.model.SortedListEntry#setToBeDeleted(java.lang.Boolean)
     */
    @Override
    public void setToBeDeleted(Boolean deleteItem) {
        toBeDeleted = deleteItem;
    }

    public void setIssuingAuthority(String issuingAuthority) {
        this.issuingAuthority = issuingAuthority;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    /**
     * @param validUntilDTOdate the validUntil date as a DateDTO
     */
    public void setValidUntilDTOdate(DateDTO validUntilDTOdate) {
        this.validUntilDTOdate = validUntilDTOdate;
    }

    public DateDTO getValidUntilDTOdate() {
        return validUntilDTOdate;
    }

    public void setIdentificationDocumentTemplateKey(String identificationDocumentTemplateKey) {
        this.identificationDocumentTemplateKey = identificationDocumentTemplateKey;
    }

    public String getIdentificationDocumentTemplateKey() {
        // Null when no template was used, or after the template row is deleted, since the foreign
        // key sets it to null.
        return identificationDocumentTemplateKey;
    }

}
