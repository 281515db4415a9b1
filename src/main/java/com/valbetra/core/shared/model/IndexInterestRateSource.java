package com.valbetra.core.shared.model;

import java.io.Serializable;
import java.util.Set;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Element;
import javax.jdo.annotations.FetchGroup;
import javax.jdo.annotations.FetchGroups;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Defines a source for the index interest rate
 *
 */
@PersistenceCapable(table = "INDEXINTERESTRATESOURCE", detachable = "true")
@FetchGroups({
        // Rates are left out of the default fetch group. A detached source holds them only if it
        // was fetched with COMPLETE_FETCH_GROUP.
        @FetchGroup(name = IndexInterestRateSource.COMPLETE_FETCH_GROUP, members = { @Persistent(name = "indexInterestRates")})
})
public class IndexInterestRateSource implements Serializable
{
    
    /** The name of the FetchGroup to be used in fetching detached IndexInterestRateSource objects */
    public static final String COMPLETE_FETCH_GROUP = "complete";
	
	/** SERIAL VERSION UID */
	private static final long serialVersionUID = 5629988180486905202L;

	/** the unique identifier for the index interest rate source*/
	@PrimaryKey
	@Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
	@Column(jdbcType = "VARCHAR", length = 32)
	private String encodedKey;

    /** the name of the index interest rate source */
    @Persistent
    private String name;
    
    /** A field to hold any notes on the index interest rate source */
    @Persistent
    @Column(jdbcType = "LONGVARCHAR")
    private String notes;
    
    /** The index interest rates of this source */
    @Persistent( mappedBy = "indexInterestRateSource", defaultFetchGroup = "false" )
    @Element( dependent="true" )
    private Set<IndexInterestRate> indexInterestRates;

    /** Default constructor needed by some persistence apis*/
    public IndexInterestRateSource()
    {
    }
    
    // The rate set stays null here, and the key is generated on store.
    public IndexInterestRateSource(String name, String notes)
    {
        this.name = name;
        this.notes = notes;
    }
    
    /**
     * Returns the name of the index interest rate source
     */
    public String getName()
    {
        return name;
    }

    /**
     * Sets the name of the index interest rate source
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Returns notes
     * 
     */
    public String getNotes()
    {
        return notes;
    }
    
    /**
     * Sets notes.
     * 
     */
    public void setNotes(String notes)
    {
        this.notes = notes;
    }
    
    /**
     * Gets the index interest rate source's encoded key.
     * 
     */
    public String getEncodedKey()
    {
	    return encodedKey;
    }

    /**
     * Gets the indexInterestRates.
     */
    public Set<IndexInterestRate> getIndexInterestRates()
    {
        // May be null if never set, and is not loaded on a detached source fetched without
        // COMPLETE_FETCH_GROUP.
        return indexInterestRates;
    }

    /**
     * Sets the indexInterestRates.
     */
    public void setIndexInterestRates(Set<IndexInterestRate> indexInterestRates)
    {
        // Rates are dependent elements, so deleting this source deletes its rates. The rates' own
        // source field is what gets stored, so each should point back to this source.
        this.indexInterestRates = indexInterestRates;
    }
}
