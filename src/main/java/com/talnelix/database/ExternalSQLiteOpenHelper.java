/*
 * Opens and caches one SQLiteDatabase stored as a file under a directory the caller chooses, and
 * brings its schema version up to date through subclass callbacks. Both getWritableDatabase and
 * getReadableDatabase lock on the instance and call getDatabaseLocked. That method reuses the
 * cached handle while it is still open and suitable, and otherwise opens the file, or an in-memory
 * database when the name is null. A readable request falls back to read-only when a read-write
 * open fails. After each fresh open the hooks run in order: onConfigure, then one of onCreate,
 * onUpgrade or onDowngrade inside a transaction when the stored version differs, then onOpen.
 */
package com.talnelix.database;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.talnelix.utils.Utils;

import java.io.File;

/**
 * Subclasses must implement onCreate and onUpgrade; onConfigure and onOpen do nothing by default,
 * and onDowngrade throws unless it is overridden.
 */
public abstract class ExternalSQLiteOpenHelper {
    private static final String TAG = ExternalSQLiteOpenHelper.class.getSimpleName();
    private final Context mContext;
    private final String mName;
    /**
     * Directory that holds the database file; getDatabasePath treats null as an empty string.
     */
    private final String mExternalPath;
    private final SQLiteDatabase.CursorFactory mFactory;
    /**
     * Schema version the file is brought to on open; it must be at least 1, because a stored
     * version of 0 marks a newly created file.
     */
    private final int mNewVersion;
    private final DatabaseErrorHandler mErrorHandler;

    /**
     * Cached handle returned by later calls while it stays open; getDatabaseLocked replaces it and
     * close clears it.
     */
    private SQLiteDatabase mDatabase;
    /**
     * True only while getDatabaseLocked is opening and migrating; it makes a re-entrant open fail
     * and makes close refuse to run in the middle of an open.
     */
    private boolean mIsInitializing;
    /**
     * Stored preference, applied to every newly opened writable handle as well as the current one.
     */
    private boolean mEnableWriteAheadLogging;

    public ExternalSQLiteOpenHelper(Context context, String path, String name,
                                    SQLiteDatabase.CursorFactory factory, int version) {
        this(context, path, name, factory, version, null);
    }

    public ExternalSQLiteOpenHelper(Context context, String path, String name, SQLiteDatabase.CursorFactory factory,
                                    int version, DatabaseErrorHandler errorHandler) {
        if (version < 1) throw new IllegalArgumentException("Version must be >= 1, was " + version);
        mExternalPath = path;
        mContext = context;
        mName = name;
        mFactory = factory;
        mNewVersion = version;
        mErrorHandler = errorHandler;
    }

    public String getDatabaseName() {
        return mName;
    }

    /**
     * Stores the preference and applies it at once when the cached handle is open and writable; a
     * read-only or absent handle picks it up on the next open.
     */
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        synchronized (this) {
            // Does nothing when the value is unchanged, so repeated calls don't toggle the live
            // database.
            if (mEnableWriteAheadLogging != enabled) {
                if (Utils.hasHoneycomb()) {
                    if (mDatabase != null && mDatabase.isOpen() && !mDatabase.isReadOnly()) {
                        if (enabled) {
                            mDatabase.enableWriteAheadLogging();
                        } else {
                            mDatabase.disableWriteAheadLogging();
                        }
                    }
                }
                mEnableWriteAheadLogging = enabled;
            }
        }
    }

    /**
     * Can throw SQLiteException when the file cannot be opened for writing, because the read-only
     * fallback covers only readable requests.
     */
    public SQLiteDatabase getWritableDatabase() {
        synchronized (this) {
            return getDatabaseLocked(true);
        }
    }

    /**
     * Usually returns the same writable handle; a read-only handle comes back only when a
     * read-write open fails.
     */
    public SQLiteDatabase getReadableDatabase() {
        synchronized (this) {
            return getDatabaseLocked(false);
        }
    }

    private SQLiteDatabase getDatabaseLocked(boolean writable) {
        // An open cached handle is reused unless a writable one is requested and it is read-only;
        // a closed handle is dropped so that it is never returned.
        if (mDatabase != null) {
            if (!mDatabase.isOpen()) {
                mDatabase = null;
            } else if (!writable || !mDatabase.isReadOnly()) {
                return mDatabase;
            }
        }

        // Reached only when a new open is needed, so a callback such as onCreate that calls a
        // getter fails here instead of recursing.
        if (mIsInitializing) {
            throw new IllegalStateException("getDatabase called recursively");
        }

        // If the open below throws, db still equals mDatabase, so the finally block leaves the
        // cached read-only handle open.
        SQLiteDatabase db = mDatabase;
        try {
            mIsInitializing = true;
            if (mName == null) {
                // A null name gives an in-memory database that is not backed by any file.
                db = SQLiteDatabase.create(null);
            } else {
                try {
                    // getDatabasePath also creates the directory when it is missing.
                    String filePath = getDatabasePath(mExternalPath, mName).getPath();
                    if (Utils.hasHoneycomb()) {
                        db = SQLiteDatabase.openOrCreateDatabase(filePath, mFactory, mErrorHandler);
                    } else {
                        db = SQLiteDatabase.openOrCreateDatabase(filePath, mFactory);
                    }
                } catch (SQLiteException ex) {
                    // Writable requests pass the failure on; only readable requests retry
                    // read-only.
                    if (writable) {
                        throw ex;
                    }
                    Log.e(TAG, "Couldn't open " + mName + " for writing (will try read-only):", ex);
                    String databasePath = getDatabasePath(mExternalPath, mName).getPath();
                    if (Utils.hasHoneycomb()) {
                        db = SQLiteDatabase.openDatabase(databasePath, mFactory,
                                SQLiteDatabase.OPEN_READONLY, mErrorHandler);
                    } else {
                        db = SQLiteDatabase.openDatabase(databasePath, mFactory, SQLiteDatabase.OPEN_READONLY);
                    }
                }
            }
            // Write-ahead logging is enabled only on a handle that is actually writable.
            if (Utils.hasHoneycomb() && mEnableWriteAheadLogging && !db.isReadOnly()) {
                db.enableWriteAheadLogging();
            }
            // onConfigure runs before the version is read, so its settings are already in force
            // during the migration.
            onConfigure(db);

            final int version = db.getVersion();
            // Example with mNewVersion 3: a stored 0 calls onCreate, a stored 2 calls
            // onUpgrade(db, 2, 3), and a stored 5 calls onDowngrade(db, 5, 3); each path then
            // stamps version 3.
            if (version != mNewVersion) {
                // A read-only handle cannot be migrated, so any version mismatch fails here and
                // the finally block closes the new handle.
                if (db.isReadOnly()) {
                    throw new SQLiteException("Can't upgrade read-only database from version " +
                            db.getVersion() + " to " + mNewVersion + ": " + mName);
                }
                // The migration and the version stamp commit together; if a callback throws,
                // endTransaction rolls both back, so the next open tries again from the old
                // version.
                db.beginTransaction();
                try {
                    if (version == 0) {
                        onCreate(db);
                    } else {
                        if (version > mNewVersion) {
                            onDowngrade(db, version, mNewVersion);
                        } else {
                            onUpgrade(db, version, mNewVersion);
                        }
                    }
                    db.setVersion(mNewVersion);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }

            // onOpen runs on every fresh open, after any migration, but not when the cached handle
            // is reused.
            onOpen(db);

            if (db.isReadOnly()) {
                Log.w(TAG, "Opened " + mName + " in read-only mode");
            }

            // When a writable handle replaces a cached read-only one, the old handle is closed
            // here.
            if (mDatabase != null && mDatabase != db) {
                mDatabase.close();
            }
            mDatabase = db;
            return db;
        } finally {
            mIsInitializing = false;
            // On success db is mDatabase and stays open; if anything throws after the open, the
            // new handle is closed so that it doesn't leak.
            if (db != null && db != mDatabase) {
                db.close();
            }
        }
    }

    /**
     * Throws when it is called from a callback during an open; otherwise it closes and forgets the
     * cached handle, so the next getter reopens the file.
     */
    public synchronized void close() {
        if (mIsInitializing) throw new IllegalStateException("Closed during initialization");

        if (mDatabase != null && mDatabase.isOpen()) {
            mDatabase.close();
            mDatabase = null;
        }
    }

    public void onConfigure(SQLiteDatabase db) {
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public void onOpen(SQLiteDatabase db) {
    }

    /**
     * The default refuses any downgrade; the exception rolls back the transaction and
     * getDatabaseLocked closes the new handle.
     */
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        throw new SQLiteException("Can't downgrade database from version " + oldVersion + " to " +
                newVersion);
    }

    /**
     * Returns the file named name inside path and creates that directory if it doesn't exist; the
     * database file itself is created later by the open.
     */
    protected File getDatabasePath(String path, String name) {
        String str = path == null ? "" : path;
        File rootPath = new File(str);
        File dbPath = new File(rootPath.getPath(), name);
        if (!rootPath.exists()) rootPath.mkdirs();
        return dbPath;
    }
}
