/*
 * Persists a named, typed group of CustomField records through JDO, with the fields kept in a list
 * that comes back sorted by their indexInList. The fields stay out of the default fetch group, so
 * a plain load does not bring them in; a fetch plan that names the "complete" group does. Hashing
 * and equality depend on type plus name, while ordering among sets depends only on indexInList, so
 * the two can disagree.
 */
package com.valbetra.core.shared.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Element;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.FetchGroup;
import javax.jdo.annotations.FetchGroups;
import javax.jdo.annotations.IdGeneratorStrategy;
import javax.jdo.annotations.Order;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * CustomFieldSet taps into JDO ManagedObject persistent capabilities
 * 
 */
@PersistenceCapable(detachable = "true", table = "CUSTOMFIELDSET")
@FetchGroups
({
    // Adding this group to the fetch plan loads customFields eagerly; without it they stay out of
    // the default load.
    @FetchGroup(name = CustomFieldSet.COMPLETE_FETCH_GROUP, members = @Persistent(name = "customFields"))
})
public class CustomFieldSet implements Serializable, Comparable<CustomFieldSet>, HasIndexInList
{
    private static final long serialVersionUID = 2996883496082243671L;


    public static final String COMPLETE_FETCH_GROUP = "complete";


    // JDO fills this with a 32-character hex UUID on first persist; there is no setter, so a new
    // set has a null key until then.
    @PrimaryKey
    @Persistent(valueStrategy = IdGeneratorStrategy.UUIDHEX)
    @Column(jdbcType = "VARCHAR", length = 32)
    private String encodedKey;

    @Persistent
    @Column(jdbcType = "VARCHAR", length = 32)
    private String name;

    @Persistent
    private String notes;

    @Persistent
    private Date createdDate;

    @Persistent
    private Date lastModifiedDate;

    // Starts at 0, so sets that have not been placed tie with each other in compareTo.
    @Persistent
    private Integer indexInList = 0;

    @Persistent
    private CustomField.Type type;

    // The relation is owned by the customFieldSet member named in mappedBy. Dependent elements are
    // deleted along with the set, and list-ordering returns the loaded list sorted ascending by
    // each field's indexInList.
    @Persistent(mappedBy = "customFieldSet", defaultFetchGroup = "false")
    @Order(extensions = @Extension(vendorName = "datanucleus", key = "list-ordering", value = "indexInList ASC"))
    @Element(dependent = "true")
    private List<CustomField> customFields;


    /**
     * Empty constructor
     */
    public CustomFieldSet()
    {}

    // Leaves notes, lastModifiedDate and customFields null and indexInList at 0.
    public CustomFieldSet(final String name, final CustomField.Type type, final Date createdDate)
    {
        this.name = name;
        this.type = type;
        this.createdDate = createdDate;
    }

    public String getEncodedKey()
    {
        return encodedKey;
    }

    @Override
    public String getName()
    {
        return name;
    }

    public void setName(final String name)
    {
        this.name = name;
    }

    public String getNotes()
    {
        return notes;
    }

    public void setNotes(final String notes)
    {
        this.notes = notes;
    }

    public Date getCreatedDate()
    {
        return createdDate;
    }

    public void setCreatedDate(final Date createdDate)
    {
        this.createdDate = createdDate;
    }

    public Date getLastModifiedDate()
    {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(final Date lastModifiedDate)
    {
        this.lastModifiedDate = lastModifiedDate;
    }

    @Override
    public Integer getIndexInList()
    {
        return indexInList;
    }

    @Override
    public void setIndexInList(final Integer indexInList)
    {
        this.indexInList = indexInList;
    }

    public List<CustomField> getCustomFields()
    {
        return customFields;
    }

    public void setCustomFields(final List<CustomField> customFields)
    {
        this.customFields = customFields;
    }

    public CustomField.Type getType()
    {
        return type;
    }

    public void setType(final CustomField.Type type)
    {
        this.type = type;
    }

    @Override
    public boolean equals(final Object object)
    {
        if( object instanceof CustomFieldSet )
        {
            CustomFieldSet customFieldSet = (CustomFieldSet) object;
            // Without type and name, only the same instance counts as equal
            if( customFieldSet.getType() == null || customFieldSet.getName() == null )
                return this == customFieldSet;
            // Two sets of the same type named "Loan" are equal even when their keys, notes or
            // fields differ.
            return customFieldSet.getType().equals(type) && customFieldSet.getName().equals(getName());
        }
        else
            return false;
    }

    @Override
    public int hashCode()
    {
        // With type or name missing, equals falls back to identity, so the identity hash keeps the
        // pair consistent.
        if( type == null || name == null )
            return super.hashCode();
        
        // Equal sets share type and name, so their sums match whatever their keys or fields.
        return type.hashCode() + name.hashCode();
    }



    /**
     * This is not supposed to ensure consistency with Equals
     */
    @Override
    public int compareTo(final CustomFieldSet customFieldSet)
    {
        // Sorts ascending by indexInList: indices 2 and 5 give -1, and two sets both at 3 give 0
        // even when named differently.
        if( indexInList < customFieldSet.getIndexInList() )
            return -1;
        else if( indexInList > customFieldSet.getIndexInList() )
            return 1;
        else
            return 0;
    }
}
