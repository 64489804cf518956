// Replacement of xUtils 2 written for this project: stores entity objects in SQLite tables made from their classes (see db.sqlite.TableInfo).
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.TableInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class DbUtils {
    /** One instance per database file, as long as its connection is open. */
    private static final Map<String, DbUtils> INSTANCES = new HashMap<>();

    private final SQLiteDatabase db;
    private boolean allowTransaction, debug;

    private DbUtils(DaoConfig config) {
        db = config.context.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null);
        int oldVersion = db.getVersion();
        if (oldVersion == config.dbVersion) return;
        if (oldVersion != 0 && config.upgradeListener != null) config.upgradeListener.onUpgrade(this, oldVersion, config.dbVersion);
        else if (oldVersion != 0) try {
            dropDb();
        } catch (DbException e) {
            Log.e("DbUtils", "dropDb", e);
        }
        db.setVersion(config.dbVersion);
    }

    public static DbUtils create(Context context, String dbName) {
        return create(context, dbName, 1, null);
    }

    public static DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        DaoConfig config = new DaoConfig(context);
        config.setDbName(dbName);
        config.setDbVersion(dbVersion);
        config.upgradeListener = listener;
        return create(config);
    }

    public static synchronized DbUtils create(DaoConfig config) {
        String path = config.context.getDatabasePath(config.dbName).getPath();
        DbUtils utils = INSTANCES.get(path);
        if (utils == null || !utils.db.isOpen()) INSTANCES.put(path, utils = new DbUtils(config));
        return utils;
    }

    /** saveAll and saveOrUpdateAll then run in one transaction. */
    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    /** Logs each statement. */
    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        exec(TableInfo.get(entityType).createSql());
    }

    private boolean tableIsExist(Class<?> entityType) throws DbException {
        try (Cursor c = query("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", TableInfo.get(entityType).name)) {
            return c.moveToFirst() && c.getInt(0) > 0;
        }
    }

    /** Inserts; an auto-increment key is left to SQLite and then set on the entity. */
    public void save(Object entity) throws DbException {
        // Unlike xUtils, this stub writes the new row id back into an auto-increment key on save.
        // xUtils's save leaves the id alone and sets it only in saveBindingId.
        insert(entity, false);
    }

    /** Inserts, or replaces the row with the same key. */
    public void saveOrUpdate(Object entity) throws DbException {
        insert(entity, true);
    }

    /** null is a no-op. */
    public void saveAll(List<?> entities) throws DbException {
        if (entities != null) inTransaction(() -> {
            for (Object entity : entities) insert(entity, false);
            return null;
        });
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        if (entities != null) inTransaction(() -> {
            for (Object entity : entities) insert(entity, true);
            return null;
        });
    }

    private void insert(Object entity, boolean replace) throws DbException {
        TableInfo table = TableInfo.get(entity.getClass());
        createTableIfNotExist(table.type);
        sql(() -> {
            boolean newKey = table.autoIncrement && (!replace || table.idIsEmpty(entity));
            ContentValues values = table.insertValues(entity, !newKey);
            log((replace ? "REPLACE " : "INSERT ") + table.name + " " + values);
            long rowId = db.insertWithOnConflict(TableInfo.quote(table.name), null, values,
                    replace ? SQLiteDatabase.CONFLICT_REPLACE : SQLiteDatabase.CONFLICT_ABORT);
            if (newKey) table.setId(entity, rowId);
            return null;
        });
    }

    /** Updates the given columns (all if none) of the row with the entity's key. */
    public void update(Object entity, String... columns) throws DbException {
        TableInfo table = TableInfo.get(entity.getClass());
        if (table.id == null) throw new DbException("no id in " + table.type);
        if (!tableIsExist(table.type)) return;
        sql(() -> {
            ContentValues values = table.updateValues(entity, columns);
            log("UPDATE " + table.name + " " + values);
            return db.update(TableInfo.quote(table.name), values, TableInfo.quote(table.idColumn()) + " = ?",
                    new String[]{String.valueOf(TableInfo.toSql(table.id.get(entity)))});
        });
    }

    /** Deletes the rows that match (all if where is null). */
    public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
        if (!tableIsExist(entityType)) return;
        String sql = "DELETE FROM " + TableInfo.quote(TableInfo.get(entityType).name);
        if (where == null) exec(sql);
        else exec(sql + " WHERE " + where, where.getArgs());
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    /** null when the table does not exist yet. */
    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        TableInfo table = TableInfo.get(selector.getEntityType());
        if (!tableIsExist(table.type)) return null;
        try (Cursor c = query(selector.toString(), selector.getArgs())) {
            return sql(() -> {
                List<T> list = new ArrayList<>();
                while (c.moveToNext()) list.add((T) table.fromCursor(c));
                return list;
            });
        }
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> list = findAll(selector.limit(1));
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /** Drops every table. */
    public void dropDb() throws DbException {
        List<String> tables = new ArrayList<>();
        try (Cursor c = query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'")) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        for (String table : tables) exec("DROP TABLE " + TableInfo.quote(table));
    }

    private void exec(String sql, Object... args) throws DbException {
        log(sql);
        sql(() -> {
            db.execSQL(sql, args);
            return null;
        });
    }

    private Cursor query(String sql, String... args) throws DbException {
        log(sql);
        return sql(() -> db.rawQuery(sql, args));
    }

    private void log(String sql) {
        if (debug) Log.d("DbUtils", sql);
    }

    private <R> R inTransaction(Callable<R> work) throws DbException {
        if (!allowTransaction) return sql(work);
        db.beginTransaction();
        try {
            R result = sql(work);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Runs work, turning what fails (SQL or reflection) into a DbException. */
    private static <R> R sql(Callable<R> work) throws DbException {
        try {
            return work.call();
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    public static class DaoConfig {
        private final Context context;
        private String dbName = "xUtils.db";
        private int dbVersion = 1;
        private DbUpgradeListener upgradeListener;

        public DaoConfig(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /** "" or null keeps xUtils.db. */
        public void setDbName(String dbName) {
            if (!TextUtils.isEmpty(dbName)) this.dbName = dbName;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }
    }
}
