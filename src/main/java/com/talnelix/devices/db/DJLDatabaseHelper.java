/*
 * SQLiteOpenHelper for the djlfy.db database at version 1, shared by the offline and
 * download-queue helpers. When the database is first created, onCreate builds each table through
 * its helper and skips any table that Utils.tableIsExist reports as already present.
 */
package com.talnelix.devices.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talnelix.utils.Utils;

/**
 * Description:数据库
 */
public class DJLDatabaseHelper extends SQLiteOpenHelper {

    private final static String DATABASE_NAME = "djlfy.db";
    private static final int VERSION = 1;

    public DJLDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (Utils.tableIsExist(db, DownLoadCompleteHelper.TABLE_OFFLINE) == false) {
            DownLoadCompleteHelper.getInstance().createOffLineTable(db);
        }
        if (Utils.tableIsExist(db, DownLoadQueueHelper.TABLE_DOWNLOAD) == false) {
            DownLoadQueueHelper.getInstance().createDownloadTable(db);
        }

    }


    /**
     * Runs when VERSION is raised above the stored version; as written it leaves every table
     * unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
