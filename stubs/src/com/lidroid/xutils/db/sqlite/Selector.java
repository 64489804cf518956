// Replacement of xUtils 2 written for this project: a SELECT over an entity's table; successive where/and calls are ANDed.
package com.lidroid.xutils.db.sqlite;

public class Selector {
    private final Class<?> entityType;
    private WhereBuilder where;
    private String orderBy = "";
    private int limit = -1;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /**
     * Here a second where() is ANDed onto the existing clause, unlike xUtils, where where() starts
     * a new clause and only and() adds to it.
     */
    public Selector where(String column, String op, Object value) {
        return and(column, op, value);
    }

    public Selector and(String column, String op, Object value) {
        where = where == null ? WhereBuilder.b(column, op, value) : where.and(column, op, value);
        return this;
    }

    /** Raw ORDER BY terms, e.g. "checked,orderno". */
    public Selector orderBy(String columns) {
        return orderBy(columns, false);
    }

    public Selector orderBy(String columns, boolean desc) {
        orderBy += (orderBy.isEmpty() ? "" : ", ") + columns + (desc ? " DESC" : "");
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public String[] getArgs() {
        Object[] args = where == null ? new Object[0] : where.getArgs();
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) strings[i] = String.valueOf(args[i]);
        return strings;
    }

    @Override
    public String toString() {
        return "SELECT * FROM " + TableInfo.quote(TableInfo.get(entityType).name)
                + (where == null ? "" : " WHERE " + where)
                + (orderBy.isEmpty() ? "" : " ORDER BY " + orderBy)
                + (limit < 0 ? "" : " LIMIT " + limit);
    }
}
