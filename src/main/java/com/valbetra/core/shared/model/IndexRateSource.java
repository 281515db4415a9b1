package com.valbetra.core.shared.model;

import java.io.Serializable;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * This class represents the source from whom an index rate value is obtained
 * 
 */

@PersistenceCapable(detachable = "true", table = "INDEXRATESOURCE")
public class IndexRateSource implements Serializable {

    /**
     * Keep this value fixed while serialized sources must still be readable.
     */
    private static final long serialVersionUID = 5629988180486905202L;

    /**
     * The value of the encoded key
     */
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    /**
     * The name of the rate source
     */
    @Persistent
    private String name;

    /**
     * Additional information about this rate source
     */
    @Persistent
    @Column(jdbcType = "LONGVARCHAR")
    private String notes;

    /**
     * The type of the index rate
     */
    @Persistent
    private IndexType type;

    /**
     * Default constructor
     */
    public IndexRateSource() {

    }

    /**
     * Constructor allowing creation and initialisation
     * 
     * @param name the name of this rate source
     * @param notes additional notes about it.
     */
    public IndexRateSource(final String name, final String notes) {
        // Type is left unset, and the key stays null until the object is persisted.
        this.name = name;
        this.notes = notes;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the notes
     */
    public String getNotes() {
        return notes;
    }

    /**
     * @param notes the notes to set
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * @return the encodedKey
     */
    public String getEncodedKey() {
        return encodedKey;
    }

    /**
     * @param encodedKey the encodedKey to set
     */
    public void setEncodedKey(String encodedKey) {
        // IndexRate uses this key in its hashCode and equals. Changing it while such a rate sits
        // in a hash set makes that entry unreachable.
        this.encodedKey = encodedKey;
    }

    /**
     * @return type
     */
    public IndexType getType() {
        return type;
    }

    /**
     * @param type
     */
    public void setType(IndexType type) {
        this.type = type;
    }
}
