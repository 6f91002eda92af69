package org.litepal;

import android.content.ContentValues;

import java.lang.reflect.Field;

/**
 * Replacement for LitePal's model base class (see LitePal): save() stores the object as a new row.
 */
public class LitePalSupport {

    /**
     * Always inserts a new row; LitePal updates the row of an object saved before.
     */
    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field column : LitePal.columns(getClass())) {
                values.put(column.getName(), (String) column.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return LitePal.table(getClass()).insert(LitePal.tableName(getClass()), null, values) != -1;
    }
}
