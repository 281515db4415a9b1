/*
 * Describes one corrupted message or document template together with the encoded keys of its
 * deleted custom fields. The constructor is private, so instances come only from Builder, and the
 * class has no setters. equals and hashCode cover all four fields, while toString reports only the
 * template type.
 */
package com.valbetra.docs.shared.model.corruptedtemplates;

import java.util.List;

/**
 * Contains information about corrupted templates.
 * 
 */
public class CorruptedTemplatesDetailsDTO {

  private String              templateId;

  private String              templateName;

  private TemplateType        type;

  private List<String>        deletedCustomFieldEncodedKeys;

  public static enum TemplateType {
    MESSAGE_TEMPLATE, DOCUMENT_TEMPLATE
  }

  /**
   * The key list is stored as the same reference the builder received, so later changes to that
   * list show through the getter.
   */
  private CorruptedTemplatesDetailsDTO(String templateId, String templateName, TemplateType type, List<String> deletedCustomFieldEncodedKeys) {
    this.templateId = templateId;
    this.templateName = templateName;
    this.type = type;
    this.deletedCustomFieldEncodedKeys = deletedCustomFieldEncodedKeys;
  }

  public String getTemplateId() {
    return templateId;
  }

  public TemplateType getType() {
    return type;
  }

  public List<String> getDeletedCustomFieldEncodedKeys() {
    return deletedCustomFieldEncodedKeys;
  }

  public String getTemplateName() {
    return templateName;
  }

  public static class Builder {

    private String       templateId;

    private String       templateName;

    private TemplateType type;

    private List<String> deletedCustomFieldIds;

    public Builder withTemplateId(String templateId) {
      this.templateId = templateId;
      return this;
    }

    public Builder withTemplateName(String templateName) {
      this.templateName = templateName;
      return this;
    }

    public Builder withType(TemplateType templateType) {
      this.type = templateType;
      return this;
    }

    /**
     * This value becomes deletedCustomFieldEncodedKeys on the built object.
     */
    public Builder withDeletedCustomFieldIds(List<String> deletedCustomFieldIds) {
      this.deletedCustomFieldIds = deletedCustomFieldIds;
      return this;
    }

    /**
     * No validation happens here, so any field not set on the builder is null in the result.
     */
    public CorruptedTemplatesDetailsDTO build() {
      return new CorruptedTemplatesDetailsDTO(templateId, templateName, type, deletedCustomFieldIds);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;

    CorruptedTemplatesDetailsDTO that = (CorruptedTemplatesDetailsDTO) o;

    // Requires templateId, templateName and the key list to be non-null on this object; otherwise
    // equals throws NullPointerException. The type is compared by identity, which is valid for
    // enum constants.
    if (!templateId.equals(that.templateId))
      return false;
    if (!templateName.equals(that.templateName))
      return false;
    if (type != that.type)
      return false;
    return deletedCustomFieldEncodedKeys.equals(that.deletedCustomFieldEncodedKeys);

  }

  @Override
  public int hashCode() {
    // Combines the four field hashes with the usual multiplier of 31, so a null in any field
    // throws NullPointerException here as well.
    int result = templateId.hashCode();
    result = 31 * result + templateName.hashCode();
    result = 31 * result + type.hashCode();
    result = 31 * result + deletedCustomFieldEncodedKeys.hashCode();
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Any type other than MESSAGE_TEMPLATE, including null, yields "Document template ". The id
    // and name are never included in the output.
    if (type == TemplateType.MESSAGE_TEMPLATE) {
      sb.append("Message template ");
    } else {
      sb.append("Document template ");
    }
    return sb.toString();
  }
}
