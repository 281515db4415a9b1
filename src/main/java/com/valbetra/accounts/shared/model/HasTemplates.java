package com.valbetra.accounts.shared.model;

import java.util.List;

/**
 * An entity (a product) that holds document templates.
 */
public interface HasTemplates {

    void setTemplates(List<DocumentTemplate> templates);

    void addTemplate(DocumentTemplate template);

    void removeTemplate(DocumentTemplate template);

    List<DocumentTemplate> getTemplates();
}
