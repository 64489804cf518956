// Replacement of xUtils 2 written for this project: a WHERE clause whose values are bound as SQL parameters.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {
    private final StringBuilder sql = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String column, String op, Object value) {
        return b().and(column, op, value);
    }

    public WhereBuilder and(String column, String op, Object value) {
        return add(" AND ", column, op, value);
    }

    /** A null value gives IS NULL for = and ==, IS NOT NULL for != and <>. */
    private WhereBuilder add(String joiner, String column, String op, Object value) {
        if (sql.length() > 0) sql.append(joiner);
        sql.append(TableInfo.quote(column)).append(' ');
        if (value != null) {
            sql.append(op).append(" ?");
            args.add(TableInfo.toSql(value));
        } else {
            sql.append(op.matches("==?") ? "IS NULL" : op.matches("!=|<>") ? "IS NOT NULL" : op + " NULL");
        }
        return this;
    }

    public Object[] getArgs() {
        return args.toArray();
    }

    @Override
    public String toString() {
        return sql.toString();
    }
}
