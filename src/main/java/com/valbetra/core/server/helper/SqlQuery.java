/*
 * Builds SQL text by chaining calls on a QueryBuilder that append fragments to one buffer or wrap
 * it, then hands that buffer to a SqlQuery whose toString yields the statement. No order or syntax
 * is checked, so callers must chain in SQL order, for example selectFields, fromTable,
 * whereEquals, andWhereEquals. Only whereEquals and andWhereEquals escape their value; every other
 * argument is inserted exactly as given.
 */
package com.valbetra.core.server.helper;

public class SqlQuery {

  public static class QueryBuilder {
    /**
     * Holds the statement so far. Append methods add to its end, while the wrapping methods put
     * text around everything gathered so far.
     */
    private StringBuilder query = new StringBuilder();

    public SqlQuery build() {
      // The built query keeps this same buffer, so later appends on the builder also show in it
      // until prependStatement or insideBrackets swaps in a new buffer.
      return new SqlQuery(query);
    }
    
    public QueryBuilder prependStatement(String statement) {      
      String existingQuery = query.toString();
      query = new StringBuilder();
      query.append(statement);
      query.append(existingQuery);      
      return this;
    }
    
    /**
     * Wraps everything so far, turning SELECT 1 into (SELECT 1).
     */
    public QueryBuilder insideBrackets() {
      String existingQuery = query.toString();
      query = new StringBuilder();
      query.append("(");
      query.append(existingQuery);
      query.append(")");
      return this;
    }
    
    public QueryBuilder selectExistsCurrent() {
      String innerQuery = query.toString();
      // Unlike the other wrappers, this clears and refills the same buffer. For example,
      // select1().fromTable("t") followed by this gives SELECT EXISTS (SELECT 1 FROM t).
      query.setLength(0);
      query.append("SELECT EXISTS (");
      query.append(innerQuery);
      query.append(")");
      return this;
    }

    public QueryBuilder select1(){
      query.append("SELECT 1");
      return this;
    }
    
    public QueryBuilder selectAs(String field, String alias) {
      query.append("SELECT " + field);
      query.append(" AS ");
      query.append(alias);

      return this;
    }

    public QueryBuilder selectFields(String... fields) {
      // A null or empty field list throws rather than emitting a bare SELECT.
      if (fields != null && fields.length != 0) {
        DelimiterStringBuilder fieldsToSelect = new DelimiterStringBuilder(", ");
        for (String field : fields) {
          fieldsToSelect.append(field);
        }

        query.append("SELECT " + fieldsToSelect.toString());
      } else {
        throw new RuntimeException("No fields to be selected.");
      }

      return this;
    }

    public QueryBuilder fromTable(String tableName) {
      query.append(" FROM " + tableName);
      return this;
    }
    
    public QueryBuilder fromTableAlias(String tableName, String alias) {
      // Only the table name is backquoted; the alias follows unquoted.
      query.append(" FROM `" + tableName + "` " + alias);
      return this;
    }

    public QueryBuilder innerJoinTable(String tableName) {
      query.append(" INNER JOIN " + tableName);
      return this;
    }

    public QueryBuilder innerJoinTableOn(String tableName, String tableAlias, String condition) {
      query.append(" INNER JOIN " + tableName + " " + tableAlias + " ON " + condition);
      return this;
    }
    
    public QueryBuilder where() {
      query.append(" WHERE ");
      return this;
    }
    
    public QueryBuilder equals(String left, String right) {
        query.append(left + "=" + right);
        return this;
    }

    public QueryBuilder whereEquals(String col, String value) {
      query.append(" WHERE " + col + "='" + escapeLiteral(value) + "'");
      return this;
    }

    public QueryBuilder whereEqualsNoQuoting(String col1, String col2) {
      query.append(" WHERE " + col1 + "=" + col2);
      return this;
    }
    
    public QueryBuilder andWhereEquals(String col, String value) {
      query.append(" AND " + col + "='" + escapeLiteral(value) + "'");
      return this;
    }

    private static String escapeLiteral(String value) {
      if (value == null) {
        return null;
      }
      // Backslashes are doubled first and then single quotes are doubled, so O'Brien becomes
      // O''Brien and a\b becomes a\\b. A null value is returned as null.
      return value.replace("\\", "\\\\").replace("'", "''");
    }

    public QueryBuilder andWhereEqualsNoQuoting(String col, String value) {
      query.append(" AND " + col + "=" + value);
      return this;
    }

    public QueryBuilder andStatement(String statement) {
      query.append(" AND " + statement);
      return this;
    }
    
    public QueryBuilder andWhereIn(String col, String... values) {
      if (values == null) {
        throw new RuntimeException("NULL values for IN statement");
      }
      String concatenatedValues = QueryCreator.getSQLArray((Object[]) values);
      query.append(" AND " + col + " IN " + concatenatedValues);
      return this;
    }

  }

  private StringBuilder query;

  private SqlQuery(StringBuilder query) {
    this.query = query;
  }

  public static QueryBuilder newBuilder() {
    return new QueryBuilder();
  }

  @Override
  public String toString() {
    if (query == null) {
      return "";
    }
    return query.toString();
  }

}
