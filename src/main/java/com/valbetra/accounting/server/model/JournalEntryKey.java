/*
 * Groups journal entries by entry date, branch key, product key and GL account so that equal
 * groups land in the same slot of hash-based collections. equals and hashCode use the same four
 * fields and represent the GL account by its encoded key instead of GLAccount's own equality. Two
 * GLAccount instances with the same encoded key therefore give equal keys. All fields have
 * setters, so changing one while the key sits in a hash map leaves the entry under its old hash.
 */
package com.valbetra.accounting.server.model;

import com.valbetra.accounting.shared.model.GLAccount;

import java.util.Date;

/**
 * Journal entry key made of entry date, branch key, product key and GL account. GL accounts are compared by their
 * encoded key.
 */
public class JournalEntryKey {

    /**
     * Compared with Date.equals, which uses the exact millisecond value, so two entries on the
     * same day at different times form different keys.
     */
    private Date entryDate;

    private String branchkey;

    private String productKey;

    private GLAccount glAccount;

    public JournalEntryKey(final Date entryDate, final String branchkey, final String productKey, final GLAccount glAccount) {
        this.entryDate = entryDate;
        this.branchkey = branchkey;
        this.productKey = productKey;
        this.glAccount = glAccount;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Fields are mixed in the fixed order branch, date, product, account with multiplier 31,
        // and a null field contributes 0. A non-null glAccount must have a non-null encoded key,
        // or this throws NullPointerException.
        result = prime * result + (branchkey == null ? 0 : branchkey.hashCode());
        result = prime * result + (entryDate == null ? 0 : entryDate.hashCode());
        result = prime * result + (productKey == null ? 0 : productKey.hashCode());
        result = prime * result + (glAccount == null ? 0 : glAccount.getEncodedKey().hashCode());

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final JournalEntryKey other = (JournalEntryKey) obj;
        if (branchkey == null) {
            if (other.branchkey != null) {
                return false;
            }
        } else if (!branchkey.equals(other.branchkey)) {
            return false;
        }
        if (entryDate == null) {
            if (other.entryDate != null) {
                return false;
            }
        } else if (!entryDate.equals(other.entryDate)) {
            return false;
        }
        if (productKey == null) {
            if (other.productKey != null) {
                return false;
            }
        } else if (!productKey.equals(other.productKey)) {
            return false;
        }
        // A null account matches only another null account; two present accounts match when their
        // encoded keys are equal, which agrees with how hashCode hashes the account.
        if ((glAccount != null && other.getGlAccount() == null) || (glAccount == null && other.getGlAccount() != null)) {
            return false;
        } else if (glAccount != null && other.getGlAccount() != null) {
            if (!glAccount.getEncodedKey().equals(other.getGlAccount().getEncodedKey())) { return false; }
        }
        return true;
    }

    public Date getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(Date entryDate) {
        this.entryDate = entryDate;
    }

    public String getBranchkey() {
        return branchkey;
    }

    public void setBranchkey(String branchkey) {
        this.branchkey = branchkey;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public GLAccount getGlAccount() {
        return glAccount;
    }

    public void setGlAccount(GLAccount glAccount) {
        this.glAccount = glAccount;
    }

}
