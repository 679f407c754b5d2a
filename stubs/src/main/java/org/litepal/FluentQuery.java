// Part of the LitePal stand-in (LitePal is not served by any registry): a query built by chaining
// where/order/limit and run by find or findFirst.
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.ModelMapper;
import org.litepal.tablemanager.Connector;

import java.util.List;

public class FluentQuery {

    private String where;
    private String[] whereArgs;
    private String orderBy = "id asc";
    private Integer limit;

    /** The first string is the WHERE clause (with ? placeholders), the others its arguments. */
    public FluentQuery where(String... conditions) {
        where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        whereArgs = null;
        if (conditions != null && conditions.length > 1) {
            whereArgs = new String[conditions.length - 1];
            System.arraycopy(conditions, 1, whereArgs, 0, whereArgs.length);
        }
        return this;
    }

    /** e.g. "id desc"; rows come in id order otherwise. */
    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return query(modelClass, limit);
    }

    /** isEager loads associations in LitePal; this stand-in maps no associations. */
    public <T> List<T> find(Class<T> modelClass, boolean isEager) {
        return find(modelClass);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    private <T> List<T> query(Class<T> modelClass, Integer max) {
        try (Cursor c = Connector.getDatabase().query(ModelMapper.quote(ModelMapper.tableName(modelClass)),
                null, where, whereArgs, null, null, orderBy, max == null ? null : String.valueOf(max))) {
            return ModelMapper.fromCursor(modelClass, c);
        }
    }
}
