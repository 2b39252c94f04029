/*
 * Keeps the download queue in the downloading table of djlfy.db, one row per file keyed by its
 * string id, holding its name, date, type, local path, download URL, start and end indexes,
 * progress, thumbnail and _reName value. getInstance returns one process-wide instance, which
 * initilize must give a context before any data call. insertDownLoadData either adds a row or, for
 * a known id, updates only its progress, so the same call serves for queuing and for saving
 * progress. clearUp deletes the local files named in the path column, then recreates the table
 * empty.
 */
package com.talnelix.devices.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talnelix.devices.mode.other.OffLineFileModel;
import com.talnelix.utils.Log;
import com.talnelix.utils.Utils;

import java.io.File;
import java.util.ArrayList;

/**
 * Description:下载队列
 */
public class DownLoadQueueHelper {
    /**
     * Table name, also checked by DJLDatabaseHelper before it creates the table.
     */
    public static final String TABLE_DOWNLOAD = "downloading";

    // the table field names
    public final String ID = "_id";

    /**
     * String id of the file; every lookup, progress update and delete matches on it, not on the
     * integer _id.
     */
    public final String ID_STR = "_id_str";

    public final String NAME = "_name";

    public final String RENAME = "_reName";

    public final String DATE = "_download_date";

    public final String TYPE = "_type";

    public final String PATH = "_path";

    /**
     * Holds the model's download URL, while PATH holds the local file path that clearUp deletes.
     */
    public final String DOWNPATH = "_downLoadPath";

    /**
     * START and END hold the model's start and end indexes as INTEGER columns, which are read back
     * as longs.
     */
    public final String START = "_startIndex";

    public final String END = "_endIndex";

    public final String THUM = "_thumbnail";

    /**
     * Progress as an int; it is the only column changed when an id already in the table is
     * inserted again.
     */
    public final String PROGRE = "_progress";


    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static DownLoadQueueHelper m_instance = null;

    private Context mContext;
    private DJLDatabaseHelper m_dbHelpers;

    public static DownLoadQueueHelper getInstance() {
        if (m_instance == null) {
            m_instance = new DownLoadQueueHelper();
        }
        return m_instance;
    }

    /**
     * Drops the table if present and recreates it, so a call is also a full wipe. Every TEXT
     * column is NOT NULL, so an insert whose model gives null for the id, name, date, type, URL,
     * thumbnail, _reName value or path fails; the three INTEGER columns may be null.
     */
    public void createDownloadTable(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE IF EXISTS ").append(TABLE_DOWNLOAD);
        db.execSQL(sb.toString());
        sb.delete(0, sb.length());
        sb.append("CREATE TABLE ").append(TABLE_DOWNLOAD).append(" (")
                .append(ID).append("  INTEGER PRIMARY KEY,").append(ID_STR)
                .append(" TEXT NOT NULL, ").append(NAME)
                .append(" TEXT NOT NULL").append(", ").append(DATE)
                .append(" TEXT NOT NULL").append(",").append(TYPE)
                .append(" TEXT NOT NULL").append(", ").append(DOWNPATH)
                .append(" TEXT NOT NULL, ").append(START)
                .append(" INTEGER").append(", ").append(END)
                .append(" INTEGER").append(", ").append(PROGRE)
                .append(" INTEGER").append(", ").append(THUM)
                .append(" TEXT NOT NULL, ").append(RENAME)
                .append(" TEXT NOT NULL, ").append(PATH)
                .append(" TEXT NOT NULL)");
        db.execSQL(sb.toString());
    }

    /**
     * Only the first call builds the helper, and it must come before any data method.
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
     * Returns true only when a new row is added. For an id already in the table only PROGRE is
     * updated and false is returned, so false does not mean failure. For a new id all eleven
     * columns are written; insert returns -1 on failure, for example a null in a NOT NULL column,
     * which gives false.
     */
    public synchronized boolean insertDownLoadData(OffLineFileModel data) {
        SQLiteDatabase db = m_dbHelpers.getWritableDatabase();
        if (isExistDownLoadData(data, db)) {
            ContentValues values = new ContentValues();
            values.put(PROGRE, data.getProgressInt());
            db.update(TABLE_DOWNLOAD, values, ID_STR + "=?", new String[]{data.getId()});
            db.close();
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(ID_STR, data.getId());
        values.put(NAME, data.getName());
        values.put(DATE, data.getDownLoadDate());
        values.put(TYPE, data.getType());
        values.put(PATH, data.getPath());
        values.put(DOWNPATH, data.getDownloadUrl());
        values.put(START, data.getStartIndex());
        values.put(END, data.getEndIndex());
        values.put(THUM, data.getThumbnail());
        values.put(RENAME, data.getReadName());
        values.put(PROGRE, data.getProgressInt());
        long id = db.insert(TABLE_DOWNLOAD, null, values);
        boolean flag = id <= 0 ? false : true;
        db.close();
        return flag;
    }


    /**
     * Builds a model from every row in table order, reading START and END with getLong and PROGRE
     * with getInt; an empty table gives an empty list.
     */
    public synchronized ArrayList<OffLineFileModel> queryDownLoadAllItem() {
        ArrayList<OffLineFileModel> list = new ArrayList<>();
        SQLiteDatabase db = m_dbHelpers.getWritableDatabase();
        Cursor cursor = db.query(TABLE_DOWNLOAD, null,
                null, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                OffLineFileModel model = new OffLineFileModel();
                model.setId(cursor.getString(cursor.getColumnIndex(ID_STR)));
                model.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                model.setDownLoadDate(cursor.getString(cursor.getColumnIndex(DATE)));
                model.setDownloadUrl(cursor
                        .getString(cursor.getColumnIndex(DOWNPATH)));
                model.setType(cursor.getString(cursor.getColumnIndex(TYPE)));
                model.setPath(cursor.getString(cursor.getColumnIndex(PATH)));
                model.setStartIndex(cursor.getLong(cursor.getColumnIndex(START)));
                model.setEndIndex(cursor.getLong(cursor.getColumnIndex(END)));
                model.setProgressInt(cursor.getInt(cursor.getColumnIndex(PROGRE)));
                model.setThumbnail(cursor.getString(cursor
                        .getColumnIndex(THUM)));
                model.setReadName(cursor.getString(cursor
                        .getColumnIndex(RENAME)));
                list.add(model);
            }
            cursor.close();
        }
        db.close();
        return list;
    }


    /**
     * Returns the last row whose id string matches, or null when there is none.
     */
    public OffLineFileModel queryDownLoadItem(String id) {
        SQLiteDatabase db = m_dbHelpers.getWritableDatabase();
        Cursor cursor = db.query(TABLE_DOWNLOAD, null,
                ID_STR + "=?",
                new String[]{id}, null, null, null);

        if (cursor != null && cursor.moveToLast()) {
            OffLineFileModel model = new OffLineFileModel();
            model.setId(cursor.getString(cursor.getColumnIndex(ID_STR)));
            model.setName(cursor.getString(cursor.getColumnIndex(NAME)));
            // Concatenating with an empty string turns a null date into the text null; rows
            // written by insertDownLoadData always have a date, because the column is NOT NULL.
            model.setDownLoadDate(""
                    + cursor.getString(cursor.getColumnIndex(DATE)));
            model.setDownloadUrl(cursor
                    .getString(cursor.getColumnIndex(DOWNPATH)));
            model.setType(cursor.getString(cursor.getColumnIndex(TYPE)));
            model.setPath(cursor.getString(cursor.getColumnIndex(PATH)));
            model.setStartIndex(cursor.getLong(cursor.getColumnIndex(START)));
            model.setEndIndex(cursor.getLong(cursor.getColumnIndex(END)));
            model.setProgressInt(cursor.getInt(cursor.getColumnIndex(PROGRE)));
            model.setThumbnail(cursor.getString(cursor
                    .getColumnIndex(THUM)));
            model.setReadName(cursor.getString(cursor
                    .getColumnIndex(RENAME)));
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
     * Returns false when no row has the model's id; otherwise it deletes every matching row and
     * reports whether any was removed.
     */
    public boolean deleteDownloadItem(OffLineFileModel model) {
        SQLiteDatabase db = m_dbHelpers.getWritableDatabase();
        if (!isExistDownLoadData(model, db)) {
            return false;
        }
        int result = db.delete(TABLE_DOWNLOAD, ID_STR + "=?",
                new String[]{String.valueOf(model.getId())});
        db.close();
        return result > 0 ? true : false;
    }


    /**
     * Counts rows that match the id and logs the result under the isexist tag; it closes only the
     * cursor, so db stays open for the caller.
     */
    public boolean isExistDownLoadData(OffLineFileModel data, SQLiteDatabase db) {
        boolean flag = false;
        Cursor cursor = db.query(TABLE_DOWNLOAD, null,
                ID_STR + "=?",
                new String[]{data.getId()}, null, null, null);
        if (cursor.getCount() > 0) {
            flag = true;
        }
        cursor.close();
        Log.e("isexist", "" + flag);
        return flag;
    }


    /*****
     * 清除数据库中的内容  并删除未下完文件
     */
    public void clearUp() {
        // Does nothing until initilize has run.
        if (m_dbHelpers == null) {
            return;
        }
        SQLiteDatabase db = m_dbHelpers.getWritableDatabase();
        Cursor cursor = db.query(TABLE_DOWNLOAD, null,
                null,
                null, null, null, null);
        if (cursor != null) {
            // Each row's local file is deleted before the table is wiped, because once the rows
            // are gone their paths are lost; paths with no file are skipped.
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(PATH));
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            }
            cursor.close();
        }
        // Recreating the existing table removes every row in one step.
        if (Utils.tableIsExist(db, TABLE_DOWNLOAD)) {
            createDownloadTable(db);
        }
        db.close();
    }

}
