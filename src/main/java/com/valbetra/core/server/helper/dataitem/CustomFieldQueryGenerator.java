package com.valbetra.core.server.helper.dataitem;

import com.valbetra.clients.server.helpers.ClientQueryUtils;
import com.valbetra.clients.server.helpers.GroupQueryUtils;
import com.valbetra.clients.shared.model.Client;
import com.valbetra.clients.shared.model.Group;
import com.valbetra.core.server.helper.SqlQuery;
import com.valbetra.core.server.helper.dataitem.factory.FilterConstraintParserFactory;
import com.valbetra.core.server.helper.dataitem.model.DataItemGeneratorParams;
import com.valbetra.core.shared.data.CustomDataField;
import com.valbetra.core.shared.data.DataField;
import com.valbetra.core.shared.data.SortingOrder;
import com.valbetra.core.shared.helper.DelimiterStringBuilder;
import com.valbetra.core.shared.model.CustomField;
import com.valbetra.core.shared.model.CustomFieldDataType;
import com.valbetra.core.shared.model.CustomFieldValue;
import com.valbetra.core.shared.model.FilterConstraintParameter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Helper class to generate custom field select and where statements.
 */
public class CustomFieldQueryGenerator {
    /**
     * Separator between the select and total columns. Each column fragment also begins with a
     * space of its own.
     */
    private static final String COMMA_SEP = ", ";

    private List<DataField> fields;
    private List<FilterConstraintParameter> constraintParameters;
    private DataItemGeneratorParams generatorParams;
    private QueryStatement parentQuery;

    public CustomFieldQueryGenerator(List<DataField> fields,
            List<FilterConstraintParameter> constraintParameters,
                    DataItemGeneratorParams generatorParams, QueryStatement parentQuery) {
        super();
        this.fields = fields;
        this.constraintParameters = constraintParameters;
        this.generatorParams = generatorParams;
        this.parentQuery = parentQuery;
    }

    /**
     * Table name taken from the upper-cased simple class name, here CUSTOMFIELDVALUE. Renaming
     * that class changes the table every query uses.
     */
    private String getFrom() {
        return CustomFieldValue.class.getSimpleName().toUpperCase();
    }

    /**
     * Method returns the columns to be selected in SQL Query
     * 
     * @return String the select statement
     */
    public String getSelectStatement() {
        // Each column is aliased "CFV" plus the field key. For key k a number field gives " CAST(
        // CFVk.value AS DECIMAL(50, 10)) AS CFVk". The alias names both the join table and the
        // result column, so getAlias and geAlias must keep the same scheme.
        DelimiterStringBuilder result = new DelimiterStringBuilder(COMMA_SEP);
        for (DataField field : fields) {
            final String alias = getAlias((CustomDataField) field);

            result.append(String.format(" %s AS %s", getSelectFieldWithCast(field, alias), alias));
        }
        return result.toString();
    }

    /**
     * Get total select statement for a custom field.
     * 
     * @param field custom field to get statement for
     * @return total select statement for a custom field
     */
    private String getSelectTotalStatement(DataField field) {
        // The column is summed under the same alias it has in the plain select, so totals line up
        // with the detail columns.
        String tableAlias = getAlias((CustomDataField) field);
        return String.format(" SUM(%s) AS %s", getSelectFieldWithCast(field, tableAlias), tableAlias);
    }

    /**
     * Method returns total statement for all custom fields.
     * 
     * @return total statement for custom field
     */
    protected String getSelectTotalStatement() {
        DelimiterStringBuilder columnsSumStatement = new DelimiterStringBuilder(COMMA_SEP);
        for (DataField field : fields) {
            // Only number fields get a total. Text, date and link fields produce no column here.
            if (field.getDataType().isNumber()) {
                columnsSumStatement.append(getSelectTotalStatement(field));
            }
        }
        return columnsSumStatement.toString();
    }

    /**
     * Method returns total statements for dependencies, one per numeric custom field.
     * 
     * @return total statement for custom fields
     */
    protected List<QueryStatement> getSelectTotalStatementForDependency() {
        List<QueryStatement> totalQueriesForDependency = new ArrayList<QueryStatement>();
        // Builds one query per number field. Each sums that field's values over the rows the
        // parent query would select.
        for (DataField field : fields) {
            if (field.getDataType().isNumber()) {
                String customFieldAlias = getAlias((CustomDataField) field);
                String fromTable = getFrom();
                // The summed table gets its own alias "<alias>_ext", e.g. CFVk_ext. This keeps it
                // apart from the CFVk alias that the parent FROM/JOIN brings into the EXISTS
                // subquery.
                String externalTableAlias = String.format("%s_ext", customFieldAlias);
                String externalTableWithAlias = String.format("%s %s", fromTable, externalTableAlias);
                String selectFieldWithAlias = String.format(" SUM(%s) AS %s", getSelectFieldWithCast(field,
                        externalTableAlias), customFieldAlias);
                QueryStatement totalQueryForDependency = new QueryStatement();
                totalQueryForDependency.appendSelect(selectFieldWithAlias);
                totalQueryForDependency.appendFrom(externalTableWithAlias);
                String externalWhereField = String.format("%s.encodedKey", externalTableAlias);
                String internalWhereField = String.format("%s.encodedKey", customFieldAlias);
                // The EXISTS subquery repeats the parent's FROM and JOIN. A value is then counted
                // only if its row survives the parent's filters.
                StringBuilder whereCondition = new StringBuilder(String.format(" EXISTS ( SELECT %s.encodedKey FROM %s %s WHERE ", 
                                customFieldAlias, parentQuery.getFrom(), parentQuery.getJoin() ));
                //append where clause
                if (!parentQuery.getWhere().isEmpty()) {
                    whereCondition.append(parentQuery.getWhere());
                    whereCondition.append(" AND ");
                }
                //filter by the custom field value
                whereCondition.append(String.format(" %s = %s ", internalWhereField, externalWhereField));
                //add the group by statement of the parent query
                whereCondition.append(parentQuery.getGroupBy());
                whereCondition.append(")");
                totalQueryForDependency.appendWhere(whereCondition.toString());
                // The parent's where text is copied with its placeholders, so its parameters must
                // be added too, in the same order.
                totalQueryForDependency.addParameters(parentQuery.getParameters());
                totalQueriesForDependency.add(totalQueryForDependency);

            }
        }

        return totalQueriesForDependency;
    }

    /**
     * Method to extract the select statement of a field part of custom fields. The return will have
     * a cast to decimal in case of CustomFieldDataType.NUMBER, in case of CustomFieldDataType.CLIENT_LINK
     * or CustomFieldDataType.GROUP_LINK it will return a select with related entity name
     * 
     * @param field the field with custom
     * @param tableAlias the table alias to be used
     * @return the select statement for the field
     */
    private String getSelectFieldWithCast(DataField field, String tableAlias) {
        CustomField customField = ((CustomDataField) field).getCustomField();

        // The link alias is the data type's name, e.g. CLIENT_LINK or GROUP_LINK. It only matters
        // inside the bracketed subquery built below.
        final String linkTableAlias = getLinkTableAlias(customField.getDataType());

        switch (customField.getDataType()) {
        case NUMBER:
            // Cast to DECIMAL(50, 10), which allows 40 integer and 10 fractional digits. SUM and
            // comparisons then work on numbers instead of the raw value column.
            return String.format("CAST( %s.value AS DECIMAL(50, 10))", tableAlias);
        case CLIENT_LINK:
            // A bracketed subquery puts the linked client's name with id in place of the stored
            // key, matching LINKEDENTITYKEYVALUE to CLIENT.encodedKey.
            SqlQuery clientLinkQuery =SqlQuery.newBuilder().selectFields(ClientQueryUtils.getFullnameWithId(linkTableAlias))
                    .fromTableAlias(Client.class.getSimpleName().toUpperCase(), linkTableAlias)
                    .whereEqualsNoQuoting(tableAlias + ".LINKEDENTITYKEYVALUE", linkTableAlias + ".encodedKey").insideBrackets().build();
            return clientLinkQuery.toString();
        case GROUP_LINK:
            // Same as for clients, but returns the linked group's name with id.
            SqlQuery groupLinkQquery =SqlQuery.newBuilder().selectFields(GroupQueryUtils.getNameWithId(linkTableAlias))
                    .fromTableAlias(Group.class.getSimpleName().toUpperCase(), linkTableAlias)
                    .whereEqualsNoQuoting(tableAlias + ".LINKEDENTITYKEYVALUE", linkTableAlias + ".encodedKey").insideBrackets().build();
            return groupLinkQquery.toString();
        default:
            // All other types select the stored value as it is.
            return String.format("%s.value", tableAlias);
        }
    }

    /**
     * Method returns the table alias for CLIENT/GROUP link entities
     * 
     * @param dataType the custom field dataType
     * @return the created table alias
     */
    public String getLinkTableAlias(CustomFieldDataType dataType) {
        return dataType.toString();
    }

    /**
     * Method returns join statement to link the same custom field key from both sides.
     * 
     * @param parentAlias the parent alias from parent select statement (parent entity alias)
     * @return the join statement
     */
    public String getJoinStatement(String parentAlias) {
        // A set, so a key used by both a field and a constraint is joined only once. A second join
        // under the same alias would clash. Join order follows the set and is not fixed.
        Set<String> customFieldSet = getCustomFieldKeys(fields, constraintParameters);
        StringBuilder joinStatement = new StringBuilder();
        for (String customFieldKey : customFieldSet) {
            final String customFieldValueAlias = geAlias(customFieldKey);
            // LEFT JOIN keeps parent rows that have no value for this field; the alias columns are
            // then null.
            joinStatement.append(String.format(" LEFT JOIN %s AS %s ", 
                        CustomFieldValue.class.getSimpleName().toUpperCase(), customFieldValueAlias
                        ));
            //join with the key of the custom field
            joinStatement.append(String.format(" ON %s.customFieldKey = '%s' ", customFieldValueAlias, 
                        customFieldKey ));
            //join with the key of the parent entity
            joinStatement.append(String.format(" AND  %s.parentKey = %s.encodedKey ", customFieldValueAlias,
                            parentAlias));
        }
        return joinStatement.toString();
    }
    
    /**
     * Create the set of custom field keys.
     * 
     * @param fields list of fields to get the keys from
     * @param filterConstraintParameters list of constraints to get the keys from
     * @return set of custom field keys
     */
    private Set<String> getCustomFieldKeys(List<DataField> fields,
            List<FilterConstraintParameter> filterConstraintParameters) {
        Set<String> customFieldKeys = new HashSet<String>();
        for (DataField customDataField : fields) {
            CustomField customField = ((CustomDataField) customDataField).getCustomField();
            customFieldKeys.add(customField.getEncodedKey());
        }

        for (FilterConstraintParameter constraint : filterConstraintParameters) {
            // Grouped constraints are not joined. getWhereStatement gives them their own EXISTS
            // subquery instead.
            if (constraint.isGroupedField()) {                
                continue;
            }
            customFieldKeys.add(constraint.getFilterSelection());
        }
        
        return customFieldKeys;
        
    }

    /**
     * Method adds where clause statements related to custom field according to where parameters
     * 
     * @param parentAlias The alias to the parent that owns the custom field that will 
     *      be used in correlated subqueries
     * @return the where statement
     */
    protected List<WhereClause> getWhereStatement(String parentAlias) {
        List<WhereClause> whereClauses = new ArrayList<WhereClause>();
        for (FilterConstraintParameter constraint : constraintParameters) {
            // Uses the same alias as the join, so the parsed condition refers to the joined value
            // table.
            final String customFieldValueAlias = geAlias(constraint.getFilterSelection());
            FilterConstraintsParser filterConstraintsParser = new FilterConstraintParserFactory()
                    .createCustomFieldFilterConstraintParser(constraint, customFieldValueAlias, 
                            generatorParams.getOrganizationTime());
            
            WhereClause clause = new WhereClause(constraint, filterConstraintsParser.parse());
            clause.setParameters(filterConstraintsParser.getQueryFilterParams());
            // if we filter on an aggregate field then we need to create a subquery containing
            // the aggregate as we can't aggregate on a joined query
            if (constraint.isGroupedField()) {
                SqlQuery sqlGroupedFilterConstraint = new SqlQuery.QueryBuilder() //
                        .select1() //
                        .fromTableAlias(getFrom(), customFieldValueAlias) //
                        .where() //
                        .equals(customFieldValueAlias + ".parentKey", parentAlias + ".encodedKey") //
                        .andWhereEquals(customFieldValueAlias + ".customFieldKey", constraint.getFilterSelection()) //
                        .andStatement(clause.getStatement()) //
                        .insideBrackets() //
                        .prependStatement("exists") //
                        .build();
                clause.setStatement(sqlGroupedFilterConstraint.toString());
            } 
            whereClauses.add(clause);            
        }
        return whereClauses;
    }

    /**
     * Method adds order by statement for custom field
     * 
     * @param field the field to order by
     * @param sortingOrder the ordering - ASC/DESC
     * @return String the order by field and order i.e. "alias ASC"
     */
    protected String getOrderByStatement(DataField field, SortingOrder sortingOrder) {
        // Orders by the select alias, so the field must also be among the selected columns.
        return String.format(" %s %s ", getAlias((CustomDataField) field), 
                sortingOrder.toQueryString());
    }
    
    /**
     * Auxiliary method to get table alias
     * 
     * @param key key to create the alias for (i.e. custom field key)
     * @return the built alias, using the custom field key as parameter
     */
    private String geAlias(String key) {
        return  "CFV" + key;
    }

    /**
     * Auxiliary method to get table alias
     * 
     * @param field field to create alias for
     * @return the built alias
     */
    private String getAlias(CustomDataField field) {
        return geAlias(field.getKey());
    }

}
