/*
 * Checks the exact SQL text that the SqlQuery builder produces: select lists, table aliases,
 * joins, quoted values, IN lists and EXISTS wrapping.
 */
package com.valbetra.core.server.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SqlQueryTest {

    @Test
    public void buildsSelectWithJoinQuotedWhereAndInList() {
        // The empty field name in the middle is dropped from the select list.
        SqlQuery query = SqlQuery.newBuilder()
                .selectFields("c.id", "", "c.firstName")
                .fromTableAlias("CLIENT", "c")
                .innerJoinTableOn("BRANCH", "b", "b.encodedKey=c.assignedBranchKey")
                .whereEquals("b.name", "it's a\\b")
                .andWhereIn("c.state", "ACTIVE", "O'HARA")
                .build();

        assertEquals("SELECT c.id, c.firstName FROM `CLIENT` c"
                + " INNER JOIN BRANCH b ON b.encodedKey=c.assignedBranchKey"
                + " WHERE b.name='it''s a\\\\b' AND c.state IN ('ACTIVE', 'O''HARA')", query.toString());
    }

    @Test
    public void wrapsInBracketsAndExists() {
        // equals takes "'OPEN'" already quoted and inserts it as it is. selectExistsCurrent wraps
        // the whole query built so far in SELECT EXISTS (...).
        String exists = SqlQuery.newBuilder().select1().fromTable("TASK").where().equals("status", "'OPEN'")
                .selectExistsCurrent().build().toString();
        // insideBrackets followed by prependStatement gives the same text as selectExistsCurrent.
        String bracketed = SqlQuery.newBuilder().select1().fromTable("TASK").insideBrackets()
                .prependStatement("SELECT EXISTS ").build().toString();

        assertEquals("SELECT EXISTS (SELECT 1 FROM TASK WHERE status='OPEN')", exists);
        assertEquals("SELECT EXISTS (SELECT 1 FROM TASK)", bracketed);
    }
}
