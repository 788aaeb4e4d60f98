/*
 * Opens the accounts.db SQLite file through an anonymous SQLiteOpenHelper and passes it, with the
 * table name records, to DatabaseBase. A RecordDaoImpl built against this instance is handed out
 * by recordDao(). getInstance keeps one instance per application context.
 */
package com.ralterix.bc.accounts.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import records.RecordDao;
import records.RecordDaoImpl;
import roomdb.DatabaseBase;

/** The account book's database: the records table. */
public final class AccountsDataBase extends DatabaseBase {
    private static AccountsDataBase instance;
    private final Context context;
    /**
     * Field initialisers run after super(...) returns, so the helper and table name are already in
     * DatabaseBase when the DAO is built.
     */
    private final RecordDao recordDao = new RecordDaoImpl(this);

    private AccountsDataBase(Context context) {
        // Version 1: onCreate runs only when the database file is first created; onUpgrade, empty
        // here, runs only if the version number is raised.
        super(new SQLiteOpenHelper(context, "accounts.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Each date is stored twice, as year, month and day text columns and as one
                // integer column.
                db.execSQL("CREATE TABLE records (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, money REAL,"
                        + " dateYYYY TEXT, dateMM TEXT, dateDD TEXT, date INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }, "records");
        this.context = context;
    }

    /**
     * synchronized so two threads calling at once cannot each build their own instance.
     */
    public static synchronized AccountsDataBase getInstance(Context context) {
        // Compares application contexts by reference, so any activity of the same app reuses the
        // instance; a different application context rebuilds it.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AccountsDataBase(context.getApplicationContext());
        }
        return instance;
    }

    public RecordDao recordDao() {
        return recordDao;
    }
}
