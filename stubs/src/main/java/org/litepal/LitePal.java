// Stand-in for the LitePal ORM (not served by any registry): a small SQLite mapper on
// android.database.sqlite. Tables come from assets/litepal.xml; model fields are mapped by reflection.
package org.litepal;

import android.content.Context;

import org.litepal.tablemanager.Connector;

import java.util.List;

public class LitePal {

    /** Binds LitePal to the application; call it in Application.onCreate before any query. */
    public static void initialize(Context context) {
        Connector.init(context);
    }

    /** where("type = ?", "100"): the clause first, then its arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    /** Every row, in id order. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    /** The row with the lowest id, or null. */
    public static <T> T findFirst(Class<T> modelClass) {
        return new FluentQuery().findFirst(modelClass);
    }
}
