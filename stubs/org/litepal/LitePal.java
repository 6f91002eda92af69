package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Replacement for the LitePal database library, which is not served: each model class that extends
 * LitePalSupport keeps its public String fields as the rows of a table named after the class, in
 * one SQLite database; the table is made when first needed and values are always bound as
 * parameters.
 */
public final class LitePal {
    private static SQLiteDatabase database;

    public static void initialize(Context context) {
        // The name is fixed; LitePal takes the database name, version and mapped classes from
        // litepal.xml.
        database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    /** conditions: a WHERE clause with ? marks, then the value of each mark. */
    public static Query where(String... conditions) {
        return new Query(conditions);
    }

    public static <T> List<T> findAll(Class<T> type) {
        return where().find(type);
    }

    public static final class Query {
        private final String[] conditions;

        Query(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> List<T> find(Class<T> type) {
            String selection = conditions.length == 0 ? null : conditions[0];
            String[] args = conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
            List<T> rows = new ArrayList<>();
            try (Cursor cursor = table(type).query(tableName(type), null, selection, args, null, null, "id")) {
                while (cursor.moveToNext()) {
                    T row = type.getDeclaredConstructor().newInstance();
                    for (Field column : columns(type)) {
                        column.set(row, cursor.getString(cursor.getColumnIndexOrThrow(column.getName())));
                    }
                    rows.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return rows;
        }
    }

    static String tableName(Class<?> type) {
        return type.getSimpleName().toLowerCase();
    }

    static List<Field> columns(Class<?> type) {
        List<Field> columns = new ArrayList<>();
        for (Field field : type.getFields()) {
            // Only public String fields become columns; LitePal also maps private fields and int,
            // long, boolean or Date types.
            if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())) {
                columns.add(field);
            }
        }
        return columns;
    }

    static SQLiteDatabase table(Class<?> type) {
        // An existing table is never altered, unlike LitePal's upgrade on a raised version.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + tableName(type) + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field column : columns(type)) {
            sql.append(", ").append(column.getName()).append(" TEXT");
        }
        database.execSQL(sql.append(")").toString());
        return database;
    }
}
