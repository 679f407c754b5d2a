// Stand-in for LitePal's Connector (LitePal is not served by any registry): opens the app's SQLite
// database named in assets/litepal.xml and keeps one table per mapped model class in step with its fields.
package org.litepal.tablemanager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.crud.ModelMapper;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Connector {

    private static final String CONFIG_FILE = "litepal.xml";

    private static Context appContext;
    private static SQLiteOpenHelper helper;
    private static final List<Class<?>> mappedClasses = new ArrayList<>();

    /**
     * Called by LitePal.initialize. A new application context (a new process, or a new test)
     * drops the helper of the previous one.
     */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app == appContext) {
            return;
        }
        if (helper != null) {
            helper.close();
            helper = null;
        }
        appContext = app;
    }

    /**
     * The writable database; on first use it reads assets/litepal.xml and creates or extends the
     * tables of its mapped classes.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (appContext == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        if (helper == null) {
            helper = openHelper(appContext);
        }
        return helper.getWritableDatabase();
    }

    private static SQLiteOpenHelper openHelper(Context context) {
        String dbName = null;
        int version = 1;
        mappedClasses.clear();
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if ("dbname".equals(tag)) {
                    dbName = parser.getAttributeValue(null, "value");
                } else if ("version".equals(tag)) {
                    version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                } else if ("mapping".equals(tag)) {
                    mappedClasses.add(Class.forName(parser.getAttributeValue(null, "class").trim()));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read assets/" + CONFIG_FILE + ": " + e, e);
        }
        if (dbName == null || dbName.trim().isEmpty()) {
            throw new IllegalStateException("assets/" + CONFIG_FILE + " has no <dbname value=...>");
        }
        if (!dbName.endsWith(".db")) {
            dbName = dbName + ".db";
        }
        return new SQLiteOpenHelper(context, dbName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are made in onOpen, which also runs after create and upgrade
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // new classes and new fields are added in onOpen; old columns are kept
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                if (!db.isReadOnly()) {
                    for (Class<?> c : mappedClasses) {
                        syncTable(db, c);
                    }
                }
            }
        };
    }

    /** CREATE TABLE IF NOT EXISTS, then ALTER TABLE ADD COLUMN for each field the table lacks. */
    private static void syncTable(SQLiteDatabase db, Class<?> modelClass) {
        String table = ModelMapper.tableName(modelClass);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + ModelMapper.quote(table)
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> existing = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + ModelMapper.quote(table) + ")", null)) {
            int nameIndex = c.getColumnIndex("name");
            while (c.moveToNext()) {
                existing.add(c.getString(nameIndex).toLowerCase());
            }
        }
        for (ModelMapper.Column column : ModelMapper.columns(modelClass)) {
            if (!existing.contains(column.name.toLowerCase())) {
                db.execSQL("ALTER TABLE " + ModelMapper.quote(table) + " ADD COLUMN "
                        + ModelMapper.quote(column.name) + " " + column.sqlType);
            }
        }
    }
}
