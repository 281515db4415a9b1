package com.valbetra.accounting.shared.model;

/**
 * Something that names a general ledger account by its key.
 */
public interface HasGLAccountKey {

    String getGlAccountKey();
}
