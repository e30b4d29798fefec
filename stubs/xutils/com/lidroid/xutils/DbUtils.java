/*
 * Stand-in for the xUtils library (not served): stores plain beans in an SQLite database of the
 * app, one table per class, one column per field of a simple type (numbers, boolean, char,
 * String, Date, byte[]; static, transient and other fields are not stored). The key is the field
 * marked @Id (else "id"); with @NoAutoIncrement the caller gives it, else an int/long key of 0
 * is generated on save.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {
    private static final Map<String, DbUtils> OPEN = new HashMap<String, DbUtils>();

    private final SQLiteDatabase database;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static DbUtils create(Context context) {
        return create(context, "xUtils.db");
    }

    /** one DbUtils per database file, opened once */
    public static synchronized DbUtils create(Context context, String dbName) {
        String path = context.getDatabasePath(dbName).getAbsolutePath();
        DbUtils db = OPEN.get(path);
        if (db == null || !db.database.isOpen()) {
            context.getDatabasePath(dbName).getParentFile().mkdirs();
            db = new DbUtils(SQLiteDatabase.openOrCreateDatabase(path, null));
            OPEN.put(path, db);
        }
        return db;
    }

    // ---- tables

    public void createTableIfNotExist(Class<?> type) throws DbException {
        Field id = idField(type);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(type)).append(" (");
        boolean first = true;
        for (Field f : columns(type)) {
            if (!first) sql.append(", ");
            first = false;
            sql.append('"').append(f.getName()).append("\" ").append(sqlType(f.getType()));
            if (f.equals(id)) sql.append(autoIncrement(id) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
        }
        exec(sql.append(")").toString());
    }

    public boolean tableIsExist(Class<?> type) throws DbException {
        try {
            Cursor c = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[] { table(type).replace("\"", "") });
            try {
                return c.moveToFirst() && c.getInt(0) > 0;
            } finally {
                c.close();
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void dropTable(Class<?> type) throws DbException {
        exec("DROP TABLE IF EXISTS " + table(type));
    }

    // ---- writing

    public void save(Object entity) throws DbException {
        insert(entity, SQLiteDatabase.CONFLICT_ABORT);
    }

    /** inserts, or replaces the row with the same key */
    public void saveOrUpdate(Object entity) throws DbException {
        insert(entity, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void saveAll(List<?> entities) throws DbException {
        insertAll(entities, SQLiteDatabase.CONFLICT_ABORT);
    }

    /** saveOrUpdate for each row, in one transaction */
    public void replaceAll(List<?> entities) throws DbException {
        insertAll(entities, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private void insertAll(List<?> entities, int conflict) throws DbException {
        database.beginTransaction();
        try {
            for (Object e : entities) insert(e, conflict);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void update(Object entity) throws DbException {
        Field id = idField(entity.getClass());
        try {
            database.update(table(entity.getClass()), values(entity, true), "\"" + id.getName() + "\" = ?",
                    new String[] { String.valueOf(get(id, entity)) });
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void delete(Object entity) throws DbException {
        Field id = idField(entity.getClass());
        deleteById(entity.getClass(), get(id, entity));
    }

    public void deleteById(Class<?> type, Object idValue) throws DbException {
        if (!tableIsExist(type)) return;
        try {
            database.delete(table(type), "\"" + idField(type).getName() + "\" = ?",
                    new String[] { String.valueOf(idValue) });
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(Class<?> type) throws DbException {
        if (!tableIsExist(type)) return;
        try {
            database.delete(table(type), null, null);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private void insert(Object entity, int conflict) throws DbException {
        Class<?> type = entity.getClass();
        createTableIfNotExist(type);
        Field id = idField(type);
        boolean generate = autoIncrement(id) && ((Number) get(id, entity)).longValue() == 0;
        try {
            long row = database.insertWithOnConflict(table(type), null, values(entity, !generate), conflict);
            if (row == -1) throw new DbException("could not save " + entity);
            // Every save writes the generated key back into the entity; xUtils' own save leaves it
            // unset, and its saveBindingId does the writing back.
            if (generate) {
                if (id.getType() == long.class || id.getType() == Long.class) id.set(entity, row);
                else id.set(entity, (int) row);
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    // ---- reading

    public <T> T findById(Class<T> type, Object idValue) throws DbException {
        return findFirst(Selector.from(type).where(idField(type).getName(), "=", idValue));
    }

    public <T> T findFirst(Class<T> type) throws DbException {
        return findFirst(Selector.from(type));
    }

    /** the first match, or null (also when the table does not exist) */
    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        List<T> all = (List<T>) query(selector, "1");
        return all.isEmpty() ? null : all.get(0);
    }

    public <T> List<T> findAll(Class<T> type) throws DbException {
        return findAll(Selector.from(type));
    }

    /** every match, in the order saved; empty when the table does not exist */
    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        return (List<T>) query(selector, null);
    }

    private List<Object> query(Selector selector, String limit) throws DbException {
        Class<?> type = selector.getEntityType();
        List<Object> result = new ArrayList<Object>();
        if (!tableIsExist(type)) return result;
        List<Field> columns = columns(type);
        try {
            Cursor c = database.query(table(type), null, selector.getWhere(), selector.getArgs(), null, null,
                    null, limit);
            try {
                while (c.moveToNext()) {
                    Object entity = newInstance(type);
                    for (Field f : columns) {
                        int i = c.getColumnIndex(f.getName());
                        if (i >= 0 && !c.isNull(i)) f.set(entity, read(c, i, f.getType()));
                    }
                    result.add(entity);
                }
            } finally {
                c.close();
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
        return result;
    }

    // ---- mapping

    private void exec(String sql) throws DbException {
        try {
            database.execSQL(sql);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private static String table(Class<?> type) {
        return '"' + type.getName().replace('.', '_').replace('$', '_') + '"';
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static Field idField(Class<?> type) throws DbException {
        Field named = null;
        for (Field f : columns(type)) {
            if (f.isAnnotationPresent(Id.class)) return f;
            if (named == null && (f.getName().equals("id") || f.getName().equals("_id"))) named = f;
        }
        if (named == null) throw new DbException(type.getName() + " has no @Id or id field");
        return named;
    }

    private static boolean autoIncrement(Field id) {
        Class<?> t = id.getType();
        return !id.isAnnotationPresent(NoAutoIncrement.class)
                && (t == int.class || t == Integer.class || t == long.class || t == Long.class);
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class
                || t == Boolean.class || Date.class.isAssignableFrom(t)) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == String.class || t == char.class || t == Character.class) return "TEXT";
        if (t == byte[].class) return "BLOB";
        return null;
    }

    private static ContentValues values(Object entity, boolean withId) throws DbException {
        ContentValues v = new ContentValues();
        Field id = idField(entity.getClass());
        for (Field f : columns(entity.getClass())) {
            if (f.equals(id) && !withId) continue;
            Object o = get(f, entity);
            String k = f.getName();
            if (o == null) v.putNull(k);
            else if (o instanceof Boolean) v.put(k, (Boolean) o ? 1 : 0);
            else if (o instanceof Date) v.put(k, ((Date) o).getTime());
            else if (o instanceof Character) v.put(k, o.toString());
            else if (o instanceof byte[]) v.put(k, (byte[]) o);
            else if (o instanceof Double || o instanceof Float) v.put(k, ((Number) o).doubleValue());
            else if (o instanceof Number) v.put(k, ((Number) o).longValue());
            else v.put(k, o.toString());
        }
        return v;
    }

    private static Object read(Cursor c, int i, Class<?> t) throws DbException {
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == char.class || t == Character.class) return c.getString(i).charAt(0);
        if (t == byte[].class) return c.getBlob(i);
        if (Date.class.isAssignableFrom(t)) return new Date(c.getLong(i));
        return c.getString(i);
    }

    private static Object get(Field f, Object entity) throws DbException {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    private static Object newInstance(Class<?> type) throws DbException {
        try {
            java.lang.reflect.Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (Exception e) {
            throw new DbException(e);
        }
    }
}
