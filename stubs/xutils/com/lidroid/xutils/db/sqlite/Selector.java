/* Stand-in for the xUtils library (not served): a query of DbUtils, "from(Bean.class).where(col, op, value).and(...)". */
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class Selector {
    private final Class<?> entityType;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /** op is an SQL comparison such as "=", "!=", "<", ">", "<=", ">=", "like" */
    public Selector where(String columnName, String op, Object value) {
        where.setLength(0);
        args.clear();
        return append("", columnName, op, value);
    }

    public Selector and(String columnName, String op, Object value) {
        return append(" AND ", columnName, op, value);
    }

    private Selector append(String joiner, String columnName, String op, Object value) {
        // This stub rejects "in", "not in" and "between", which the xUtils Selector accepts with a
        // collection or array value.
        if (!op.matches("(?i)=|!=|<>|<|>|<=|>=|like")) throw new IllegalArgumentException("operator " + op);
        if (where.length() > 0) where.append(joiner);
        if (value == null) {
            where.append('"').append(columnName).append(op.equals("=") ? "\" IS NULL" : "\" IS NOT NULL");
        } else {
            where.append('"').append(columnName).append("\" ").append(op).append(" ?");
            args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
        }
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** the WHERE clause with ? for each value, or null */
    public String getWhere() {
        return where.length() == 0 ? null : where.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[args.size()]);
    }
}
