// Stand-in for LitePal's model base class (LitePal is not served by any registry): a subclass is
// one table (see assets/litepal.xml); save() inserts or updates its row, delete() removes it.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.Connector;

public class LitePalSupport {

    /** The row id once saved or loaded, 0 before. Transient: not a column, not serialized by Gson. */
    transient long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    /** Inserts the row (first save) or updates it; true when the database took it. */
    public boolean save() {
        SQLiteDatabase db = Connector.getDatabase();
        String table = ModelMapper.tableName(getClass());
        ContentValues values = ModelMapper.toValues(this);
        if (baseObjId > 0) {
            int rows = db.update(ModelMapper.quote(table), values, "id = ?", new String[]{String.valueOf(baseObjId)});
            if (rows > 0) {
                return true;
            }
            // the row was deleted meanwhile: store it again under a new id
        }
        long id = db.insert(ModelMapper.quote(table), null, values);
        if (id == -1) {
            return false;
        }
        ModelMapper.setId(this, id);
        return true;
    }

    /** Deletes this object's row; returns the number of rows deleted (0 if it was never saved). */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = Connector.getDatabase().delete(ModelMapper.quote(ModelMapper.tableName(getClass())),
                "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
