package com.valbetra.core.shared.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.ForeignKey;
import javax.jdo.annotations.ForeignKeyAction;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.NullValue;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;
import javax.jdo.annotations.Unique;

/**
 * Defines an interest rate at a given index for a given date.
 *
 */
@PersistenceCapable(table = "INDEXINTERESTRATE", detachable = "true")
@Unique(name = "INDEXINTERESTRATE_STARTDATE", members = { "startDate", "indexInterestRateSource" })
public class IndexInterestRate implements Serializable
{

	/** SERIAL VERSION UID */
    private static final long serialVersionUID = -6259250364344586697L;
    
    /** The name of the FetchGroup to be used in fetching detached IndexInterestRate objects */
    public static final String COMPLETE_FETCH_GROUP = "complete";
    
	/** the unique identifier for the index interest rate */
	@PrimaryKey
	@Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
	@Column(jdbcType = "VARCHAR", length = 32)
	private String encodedKey;

	/** key of the user that stored the index interest rate **/
	@ForeignKey(name = "INDEXINTERESTRATE_FK1", deleteAction = ForeignKeyAction.NULL, table = "USER",
			columns = { @Column(name = "ENCODEDKEY") })
	@Persistent
	@Column(jdbcType = "VARCHAR", length = 32)
	private String userKey = null;

	/** Start date of this index interest rate */
	@Persistent(nullValue = NullValue.EXCEPTION)
	@Extension(vendorName = "datanucleus", key = "is-second-class", value = "false")
	private Date startDate;

    /** The index interest rate */
    @Persistent( nullValue = NullValue.EXCEPTION )
    @Column( length = 50, scale = 10 )
    private BigDecimal indexInterestRate;
        
    /** A field to hold notes on the index interest rate */
    @Persistent
    @Column( jdbcType = "LONGVARCHAR" )
    private String notes;
    
    /** indexInterestRateSource this rate belongs to */
    @Persistent(defaultFetchGroup = "true")
    private IndexInterestRateSource indexInterestRateSource;


    /** Default constructor needed by some persistence apis*/
    public IndexInterestRate()
    {
    }
    
    // The key is generated on store, and userKey and the source stay unset. Both startDate and
    // indexInterestRate must be non-null before storing, or the store throws.
    public IndexInterestRate(Date startDate, BigDecimal indexInterestRate)
    {
        this.startDate = startDate;
        this.indexInterestRate = indexInterestRate;
    }
    
    /**
     * @return the userKey
     */
    public String getUserKey() 
    {
    	return userKey;
    }

    /**
     * @param userKey the userKey to set
     */
    public void setUserKey(String userKey) 
    {
    	// Deleting the referenced user sets this column to null rather than deleting the rate.
    	this.userKey = userKey;
    }

    /*
     * Returns the start date of this index interest rate
     */
	public Date getStartDate() 
	{
		return startDate;
	}

    /*
     * Sets the start date for this index interest rate
     */
	public void setStartDate(Date startDate) 
	{
		this.startDate = startDate;
	}
    
    /**
     * Returns the index interest rate value
     */
    public BigDecimal getIndexInterestRate()
    {
        return indexInterestRate;
    }

    /**
     * Sets the index interest rate value
     */
    public void setIndexInterestRate(BigDecimal indexInterestRate)
    {
        this.indexInterestRate = indexInterestRate;
    }
    
    /**
     * Returns notes defined in this index interest rate.
     * 
     */
    public String getNotes()
    {
        return notes;
    }
    
    /**
     * Sets notes defined in the interest rate.
     * 
     */
    public void setNotes(String notes)
    {
        this.notes = notes;
    }
    
    /**
     * Gets the index interest rate's encoded key.
     * 
     */
    public String getEncodedKey()
    {
	    return encodedKey;
    }
    
    /**
     * Gets the indexInterestRateSource this rate belongs to.
     */
    public IndexInterestRateSource getIndexInterestRateSource()
    {
        return indexInterestRateSource;
    }

    /**
     * Sets the indexInterestRateSource this rate belongs to.
     */
    public void setIndexInterestRateSource(IndexInterestRateSource indexInterestRateSource)
    {
        // This field is the stored side of the link, because the source's set is mapped by it.
        // Setting it does not add this rate to the source's set in memory.
        this.indexInterestRateSource = indexInterestRateSource;
    }

    /** Implementation of this object's hash code */
	@Override
	public int hashCode() 
	{
	    // A stored rate hashes by its key alone. An unstored rate hashes by source key plus start
	    // date, the same pair the INDEXINTERESTRATE_STARTDATE unique rule covers.
	    if ( encodedKey != null )
	    	return encodedKey.hashCode();
	    else if ( indexInterestRateSource != null )
	    	return Objects.hashCode( indexInterestRateSource.getEncodedKey() ) + Objects.hashCode( startDate );
        else
            return Objects.hashCode( startDate );
	}
	
	/** Implementation of this object's equals() method */
	@Override
	public boolean equals(Object object)
	{
	    // Null or any other type yields false.
	    if ( object instanceof IndexInterestRate )
	    {
	        IndexInterestRate indexInterestRate = (IndexInterestRate) object;
	        
	        // When either rate has a key, only keys are compared; dates and sources are then
	        // ignored.
	        if ( indexInterestRate.getEncodedKey() != null || this.encodedKey != null )
	            return Objects.equals( indexInterestRate.getEncodedKey(), this.encodedKey );
	        else if ( indexInterestRateSource != null )
	            return indexInterestRate.getIndexInterestRateSource() != null
	                    && Objects.equals( indexInterestRateSource.getEncodedKey(), indexInterestRate.getIndexInterestRateSource().getEncodedKey() ) && Objects.equals( indexInterestRate.getStartDate(), this.startDate );
            else 
            	return Objects.equals( indexInterestRate.getStartDate(), this.startDate );
	    }
	    return false;
	}
}
