/*
 * Stores finished offline files as rows of string id and name in the offline table of djlfy.db.
 * The process-wide instance from getInstance must be given a context through initilize before any
 * query or write, because every data method uses the helper that call creates. Inserts treat the
 * string id as the key, so a known id is updated instead of added twice. Several methods open the
 * writable database per call and close it when done, and clearUp empties the table by dropping and
 * recreating it.
 */
package com.talnelix.devices.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talnelix.devices.mode.other.OffLineFileModel;
import com.talnelix.utils.Utils;

import java.util.ArrayList;

/**
 * Description:下载完成的文件
 */
public class DownLoadCompleteHelper {
    /**
     * Table name, also checked by DJLDatabaseHelper before it creates the table.
     */
    public static final String TABLE_OFFLINE = "offline";

    // the table field names
    public final String ID = "_id";

    /**
     * Holds the model's string id; lookups, updates and deletes all match on this column rather
     * than on the integer _id.
     */
    public final String ID_STR = "_id_str";

    public final String NAME = "_name";


    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static DownLoadCompleteHelper m_instance = null;

    private Context mContext;
    private DJLDatabaseHelper m_dbHelpers;

    public static DownLoadCompleteHelper getInstance() {
        if (m_instance == null) {
            m_instance = new DownLoadCompleteHelper();
        }
        return m_instance;
    }

    /**
     * Drops any existing offline table and creates it again, so a call discards every row; _id is
     * an INTEGER PRIMARY KEY, and the id string and name must both be non-null.
     */
    public void createOffLineTable(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE IF EXISTS ").append(TABLE_OFFLINE);
        db.execSQL(sb.toString());
        sb.delete(0, sb.length());
        sb.append("CREATE TABLE ").append(TABLE_OFFLINE).append(" (")
                .append(ID).append("  INTEGER PRIMARY KEY,").append(ID_STR)
                .append(" TEXT NOT NULL, ").append(NAME).append(" TEXT NOT NULL)");
        db.execSQL(sb.toString());
    }

    /**
     * Only the first call takes effect; later calls keep the helper built from the first context.
     * It must run before any data method, since they all use m_dbHelpers.
     */
    public void initilize(Context context) {
        if (m_dbHelpers != null) {
            return;
        }
        this.mContext = context;
        m_dbHelpers = new DJLDatabaseHelper(mContext);
    }


    public SQLiteDatabase getSQLiteDatabase() {
        return m_dbHelpers.getWritableDatabase();
    }


    /**
     * Returns true only for a new row. For an id already stored, the row is updated with its own
     * id, so the name stays as it was, and false is returned. For a new id, insert returns -1 on
     * failure and row ids start at 1, so id <= 0 means nothing was added.
     */
    public synchronized boolean insertData(OffLineFileModel data) {
        SQLiteDatabase db = m_dbHelpers.getWritableDatabase();
        if (isExistData(data, db)) {
            ContentValues values = new ContentValues();
            values.put(ID_STR, data.getId());
            db.update(TABLE_OFFLINE, values, ID_STR + "=?", new String[]{data.getId()});
            db.close();
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(ID_STR, data.getId());
        values.put(NAME, data.getName());
        long id = db.insert(TABLE_OFFLINE, null, values);
        boolean flag = id <= 0 ? false : true;
        db.close();
        return flag;
    }


    /**
     * Reads every row in table order into new models; an empty table gives an empty list, not
     * null.
     */
    public synchronized ArrayList<OffLineFileModel> queryAllItem() {
        ArrayList<OffLineFileModel> list = new ArrayList<>();
        SQLiteDatabase db = m_dbHelpers.getWritableDatabase();
        Cursor cursor = db.query(TABLE_OFFLINE, null,
                null, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                OffLineFileModel model = new OffLineFileModel();
                model.setId(cursor.getString(cursor.getColumnIndex(ID_STR)));
                model.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                list.add(model);
            }
            cursor.close();
        }
        db.close();
        return list;
    }


    /**
     * Returns the row whose id string matches, or null when none does; moveToLast picks the last
     * match if the id occurs more than once.
     */
    public OffLineFileModel queryItem(String id) {
        SQLiteDatabase db = m_dbHelpers.getWritableDatabase();
        Cursor cursor = db.query(TABLE_OFFLINE, null,
                ID_STR + "=?",
                new String[]{id}, null, null, null);

        if (cursor != null && cursor.moveToLast()) {
            OffLineFileModel model = new OffLineFileModel();
            model.setId(cursor.getString(cursor.getColumnIndex(ID_STR)));
            model.setName(cursor.getString(cursor.getColumnIndex(NAME)));
            cursor.close();
            return model;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
    }

    /**
     * Returns false without deleting when no row has the model's id; otherwise it deletes every
     * row with that id and returns true if at least one was removed.
     */
    public boolean deleteItem(OffLineFileModel model) {
        SQLiteDatabase db = m_dbHelpers.getWritableDatabase();
        if (!isExistData(model, db)) {
            return false;
        }
        Cursor cursor = db.query(TABLE_OFFLINE, null,
                ID_STR + "=?",
                new String[]{model.getId()}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
            }
        }
        int result = db.delete(TABLE_OFFLINE, ID_STR + "=?",
                new String[]{model.getId()});
        cursor.close();
        return result > 0 ? true : false;
    }


    /**
     * Counts rows whose id string matches; it closes only the cursor, so db stays open for the
     * caller.
     */
    public boolean isExistData(OffLineFileModel data, SQLiteDatabase db) {
        boolean flag = false;
        Cursor cursor = db.query(TABLE_OFFLINE, null,
                ID_STR + "=?",
                new String[]{data.getId()}, null, null, null);
        if (cursor.getCount() > 0) {
            flag = true;
        }
        cursor.close();
        return flag;
    }


    /*****
     * 清除数据库中的内容
     */
    public void clearUp() {
        // Does nothing until initilize has been called.
        if (m_dbHelpers == null) {
            return;
        }
        SQLiteDatabase db = m_dbHelpers.getWritableDatabase();
        Cursor cursor = db.query(TABLE_OFFLINE, null,
                null,
                null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {

            }
            cursor.close();
        }
        // Recreating the existing table is what removes all of its rows.
        if (Utils.tableIsExist(db, TABLE_OFFLINE)) {
            createOffLineTable(db);
        }
        db.close();
    }


}
