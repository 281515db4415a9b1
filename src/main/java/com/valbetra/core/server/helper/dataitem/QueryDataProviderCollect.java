package com.valbetra.core.server.helper.dataitem;

import com.valbetra.core.shared.data.ComposedDataField;
import com.valbetra.core.shared.data.DataField;
import com.valbetra.core.shared.data.DataItemType;
import com.valbetra.core.shared.data.ListFetchingInfo;
import com.valbetra.core.shared.model.FilterConstraintParameter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Class is responsible for collecting related field groups and constraint groups information
 * 
 */
public class QueryDataProviderCollect {

    /**
     * Method collects data items from field groups and constraint groups
     * 
     * @param fieldGroups the groups with fields
     * @param constraintGroups the groups with constraint parameters
     * @param fetchingInfo the fetching info
     * @return unique set of data item type which are related
     */
    public Set<DataItemType> collectDataItemTypes(List<FieldGroup> fieldGroups,
            List<FilterConstraintGroup> constraintGroups, ListFetchingInfo fetchingInfo) {
        // A set, so each data item type appears once however many groups share it.
        Set<DataItemType> result = new HashSet<DataItemType>();

        // collect data item types from applied field groups
        for (FieldGroup group : fieldGroups) {
            result.add(group.getDataItemType());
        }

        // collect data items from applied constraint groups
        for (FilterConstraintGroup constraintGroup : constraintGroups) {
            result.add(constraintGroup.getDataItemType());
        }

        // The sorted column's type is included even when no field or constraint group uses it. A
        // null fetchingInfo throws NullPointerException.
        if (fetchingInfo.getSortedColumn() != null) {
            result.add(fetchingInfo.getSortedColumn().getDataItemType());
        }

        return result;
    }

    /**
     * Collects data fields which are related with applied field groups and constraint groups. If
     * DataField is a composed field - get the inside list of data fields from it and place all
     * together
     * 
     * @param generator the generator to reference to search the field
     * @param fieldGroup the field group to collect fields from
     * @param constraintGroup the constraint group to collect filter parameter from
     * @param orderBy the field which is sorted by
     * @return unique set of applied fields and its components
     */
    public Set<DataField> collectDataFields(QueryGenerator generator, FieldGroup fieldGroup,
        FilterConstraintGroup constraintGroup, DataField orderBy) {
        Set<DataField> result = new HashSet<DataField>();
        if (fieldGroup != null) {
            for (DataField field : fieldGroup.getNativeFields()) {
                // A composed field is replaced by its component fields; the composed field itself
                // is not added.
                if (field.getDataItemType().isComposed()) {
                    ComposedDataField composedDataField = (ComposedDataField) field;
                    result.addAll(composedDataField.getDataFieldList());
                } else {
                    result.add(field);
                }
            }
        }
        if (constraintGroup != null) {
            for (FilterConstraintParameter filterParam : constraintGroup.getNativeItems()) {
                // Filter selections are keys, so the generator resolves each one to its DataField
                // before adding it.
                result.add(generator.getDataField(filterParam.getFilterSelection()));
            }
        }
        // Null groups and a null orderBy are skipped, so any of them may be absent.
        if (orderBy != null) {
            result.add(orderBy);
        }
        return result;
    }

}
