// Part of the LitePal stand-in (LitePal is not served by any registry): maps model fields to table
// columns by reflection (int/long/short/boolean/float/double, their boxes, String, Date) and back.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ModelMapper {

    /** One mapped field: its column name (the field name) and SQLite type. */
    public static final class Column {
        public final Field field;
        public final String name;
        public final String sqlType;

        Column(Field field, String sqlType) {
            this.field = field;
            this.name = field.getName();
            this.sqlType = sqlType;
        }
    }

    private static final Map<Class<?>, List<Column>> COLUMNS = new HashMap<>();
    private static final Map<Class<?>, Field> ID_FIELDS = new HashMap<>();

    private ModelMapper() {
    }

    /** A model's table is named after its simple class name. */
    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    public static String quote(String name) {
        return "\"" + name + "\"";
    }

    /**
     * The mapped fields of the class and its superclasses below LitePalSupport; static and
     * transient fields and fields of other types are skipped, a field named id is the id column.
     */
    public static synchronized List<Column> columns(Class<?> modelClass) {
        List<Column> list = COLUMNS.get(modelClass);
        if (list != null) {
            return list;
        }
        list = new ArrayList<>();
        Field idField = null;
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                    continue;
                }
                String type = sqlType(f.getType());
                if (type == null) {
                    continue;
                }
                f.setAccessible(true);
                if (f.getName().equalsIgnoreCase("id")) {
                    if ("INTEGER".equals(type) && idField == null) {
                        idField = f;
                    }
                    continue;
                }
                list.add(new Column(f, type));
            }
        }
        COLUMNS.put(modelClass, list);
        ID_FIELDS.put(modelClass, idField);
        return list;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == boolean.class || t == Boolean.class
                || t == Date.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class) {
            return "TEXT";
        }
        return null;
    }

    /** The values of a model's mapped fields, as a row to insert or update. */
    public static ContentValues toValues(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Column column : columns(model.getClass())) {
                Object v = column.field.get(model);
                if (v == null) {
                    values.putNull(column.name);
                } else if (v instanceof Boolean) {
                    values.put(column.name, (Boolean) v ? 1 : 0);
                } else if (v instanceof Date) {
                    values.put(column.name, ((Date) v).getTime());
                } else if (v instanceof Integer || v instanceof Short) {
                    values.put(column.name, ((Number) v).intValue());
                } else if (v instanceof Long) {
                    values.put(column.name, (Long) v);
                } else if (v instanceof Float || v instanceof Double) {
                    values.put(column.name, ((Number) v).doubleValue());
                } else {
                    values.put(column.name, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    /** Sets the id column's value on the model: its baseObjId and its own id field, if it has one. */
    static void setId(Object model, long id) {
        if (model instanceof LitePalSupport) {
            ((LitePalSupport) model).baseObjId = id;
        }
        columns(model.getClass());
        Field idField = ID_FIELDS.get(model.getClass());
        if (idField != null) {
            try {
                if (idField.getType() == int.class || idField.getType() == Integer.class) {
                    idField.set(model, (int) id);
                } else if (idField.getType() == short.class || idField.getType() == Short.class) {
                    idField.set(model, (short) id);
                } else if (idField.getType() == long.class || idField.getType() == Long.class) {
                    idField.set(model, id);
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Reads every row of the cursor into new instances of the model class. */
    public static <T> List<T> fromCursor(Class<T> modelClass, Cursor cursor) {
        List<T> result = new ArrayList<>();
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            List<Column> columns = columns(modelClass);
            int idIndex = cursor.getColumnIndex("id");
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Column column : columns) {
                    int i = cursor.getColumnIndex(column.name);
                    if (i < 0) {
                        continue;
                    }
                    readInto(model, column.field, cursor, i);
                }
                setId(model, cursor.getLong(idIndex));
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot build " + modelClass.getName() + " from a row", e);
        }
        return result;
    }

    private static void readInto(Object model, Field f, Cursor cursor, int i) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (cursor.isNull(i)) {
            if (!t.isPrimitive()) {
                f.set(model, null);
            }
            return;
        }
        if (t == int.class || t == Integer.class) {
            f.set(model, cursor.getInt(i));
        } else if (t == long.class || t == Long.class) {
            f.set(model, cursor.getLong(i));
        } else if (t == short.class || t == Short.class) {
            f.set(model, cursor.getShort(i));
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(model, cursor.getInt(i) != 0);
        } else if (t == float.class || t == Float.class) {
            f.set(model, cursor.getFloat(i));
        } else if (t == double.class || t == Double.class) {
            f.set(model, cursor.getDouble(i));
        } else if (t == Date.class) {
            f.set(model, new Date(cursor.getLong(i)));
        } else if (t == String.class) {
            f.set(model, cursor.getString(i));
        }
    }
}
