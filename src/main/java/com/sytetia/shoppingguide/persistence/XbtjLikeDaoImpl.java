/*
 * Writes like states to SQLite through a private SQLiteOpenHelper on guide.db. The database is
 * opened, and the table created, on the first getWritableDatabase call, which save makes on the
 * calling thread.
 */
package com.sytetia.shoppingguide.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sytetia.shoppingguide.GuideApplication;
import com.sytetia.shoppingguide.model.db.Xbtj_Like;
import com.sytetia.shoppingguide.persistence.dao.XbtjLikeDao;

/**
 * Like states in the table xbtj_like, one row per recommend id.
 */
public class XbtjLikeDaoImpl implements XbtjLikeDao {

    private static final String DB_NAME = "guide.db";
    private static final int DB_VERSION = 1;

    private final DbHelper helper;

    /**
     * Needs the created GuideApplication (the manifest's application class).
     */
    public XbtjLikeDaoImpl() {
        helper = new DbHelper(GuideApplication.instance);
    }

    @Override
    public void save(Xbtj_Like like) {
        // rid is the primary key, so with INSERT OR REPLACE a second save of the same rid
        // overwrites its is_like. A null rid is stored as the text null, since String.valueOf
        // returns that for null.
        helper.getWritableDatabase().execSQL("INSERT OR REPLACE INTO xbtj_like (rid, is_like) VALUES (?, ?)",
                new Object[]{String.valueOf(like.getRid()), like.getIs_like()});
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS xbtj_like (rid TEXT PRIMARY KEY, is_like INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
