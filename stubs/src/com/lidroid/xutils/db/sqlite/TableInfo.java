// Replacement of xUtils 2 written for this project: how an entity class maps to a table (used by DbUtils and Selector).
package com.lidroid.xutils.db.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TableInfo {
    private static final Map<Class<?>, TableInfo> CACHE = new ConcurrentHashMap<>();

    public final Class<?> type;
    public final String name;
    /** Column name to field: the non-static, non-transient fields of a stored type, the class's own first. */
    public final Map<String, Field> columns = new LinkedHashMap<>();
    /** The @Id field, else the field named id; null if none. */
    public final Field id;
    public final boolean autoIncrement;

    public static TableInfo get(Class<?> type) {
        return CACHE.computeIfAbsent(type, TableInfo::new);
    }

    private TableInfo(Class<?> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        name = table != null && !table.name().isEmpty() ? table.name() : type.getName().replace('.', '_');
        Field key = null;
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || sqlType(f.getType()) == null) continue;
                Column column = f.getAnnotation(Column.class);
                if (columns.putIfAbsent(column != null && !column.column().isEmpty() ? column.column() : f.getName(), f) != null) continue;
                f.setAccessible(true);
                // Only a field named id counts as the key here, unlike xUtils, which also takes a
                // field named _id when no field has @Id.
                if (f.isAnnotationPresent(Id.class) || key == null && f.getName().equals("id")) key = f;
            }
        }
        id = key;
        autoIncrement = key != null && !key.isAnnotationPresent(NoAutoIncrement.class)
                && key.getType().getName().matches("int|long|java.lang.Integer|java.lang.Long");
    }

    public String idColumn() {
        return columns.entrySet().stream().filter(e -> e.getValue() == id).findFirst().get().getKey();
    }

    public String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + quote(name) + " (");
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            Field f = e.getValue();
            sql.append(quote(e.getKey())).append(' ').append(sqlType(f.getType()));
            if (f == id) sql.append(autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            Column column = f.getAnnotation(Column.class);
            if (column != null && !column.defaultValue().isEmpty())
                sql.append(" DEFAULT '").append(column.defaultValue().replace("'", "''")).append('\'');
            sql.append(", ");
        }
        sql.setLength(sql.length() - 2);
        return sql.append(')').toString();
    }

    /** For an insert: the values set; a null is left out so that the column's default applies. */
    public ContentValues insertValues(Object entity, boolean withId) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            Object v = e.getValue().get(entity);
            if (v != null && (withId || e.getValue() != id)) put(values, e.getKey(), v);
        }
        return values;
    }

    /** For an update: the given columns (all but the key if none are given), nulls included. */
    public ContentValues updateValues(Object entity, String... onlyColumns) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        List<String> only = Arrays.asList(onlyColumns);
        for (Map.Entry<String, Field> e : columns.entrySet())
            if (only.isEmpty() ? e.getValue() != id : only.contains(e.getKey())) put(values, e.getKey(), e.getValue().get(entity));
        return values;
    }

    private static void put(ContentValues values, String column, Object value) {
        Object v = toSql(value);
        String col = quote(column);
        if (v == null) values.putNull(col);
        else if (v instanceof Long l) values.put(col, l);
        else if (v instanceof Double d) values.put(col, d);
        else values.put(col, v.toString());
    }

    public boolean idIsEmpty(Object entity) throws IllegalAccessException {
        Object v = id.get(entity);
        return v == null || v instanceof Number n && n.longValue() == 0;
    }

    public void setId(Object entity, long rowId) throws IllegalAccessException {
        if (id.getType() == int.class || id.getType() == Integer.class) id.set(entity, (int) rowId);
        else id.set(entity, rowId);
    }

    public Object fromCursor(Cursor cursor) throws ReflectiveOperationException {
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object entity = constructor.newInstance();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            Field f = columns.get(cursor.getColumnName(i));
            if (f == null || cursor.isNull(i) && f.getType().isPrimitive()) continue;
            f.set(entity, cursor.isNull(i) ? null : switch (f.getType().getName()) {
                case "int", "java.lang.Integer" -> cursor.getInt(i);
                case "long", "java.lang.Long" -> cursor.getLong(i);
                case "boolean", "java.lang.Boolean" -> cursor.getInt(i) != 0;
                case "double", "java.lang.Double" -> cursor.getDouble(i);
                case "float", "java.lang.Float" -> cursor.getFloat(i);
                case "java.util.Date" -> new Date(cursor.getLong(i));
                default -> cursor.getString(i);
            });
        }
        return entity;
    }

    /** The SQLite type of a stored field type; null for types that are not stored. */
    static String sqlType(Class<?> type) {
        // Fewer types are stored here than in xUtils: its column converters also handle types such
        // as short, byte, char, byte[] and java.sql.Date, while here fields of those types are
        // skipped.
        return switch (type.getName()) {
            case "java.lang.String" -> "TEXT";
            case "double", "java.lang.Double", "float", "java.lang.Float" -> "REAL";
            case "int", "java.lang.Integer", "long", "java.lang.Long", "boolean", "java.lang.Boolean", "java.util.Date" -> "INTEGER";
            default -> null;
        };
    }

    /** A field or query value as SQLite stores it: Long, Double, String or null. */
    public static Object toSql(Object v) {
        if (v instanceof Boolean b) return b ? 1L : 0L;
        if (v instanceof Date d) return d.getTime();
        if (v instanceof Integer || v instanceof Long) return ((Number) v).longValue();
        if (v instanceof Float f) return f.doubleValue();
        return v == null || v instanceof Double ? v : v.toString();
    }

    public static String quote(String name) {
        return '`' + name + '`';
    }
}
