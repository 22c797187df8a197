/*
 * Manages a local SQLite database through the Android open-helper lifecycle: onCreate builds the
 * UserDetails and INVOICEDETAILS tables, onUpgrade drops and rebuilds them, and the other methods
 * delete rows by id. The numbered delete methods open a writable handle and store it in the shared
 * database field. The remove methods use that field without opening it, so it must already hold a
 * handle, such as one set by a delete method.
 */
package com.jalrevio.gx.SqlLightDb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Controllerdb extends SQLiteOpenHelper {

    /**
     * Name passed to the helper; it names the database file on the device.
     */
    private static final String DATABASE_NAME = "SqliteListviewDB";
    /**
     * Holds the latest writable handle from a delete method; remove_table and the remove methods
     * read it.
     */
    SQLiteDatabase database;

    public Controllerdb(Context context) {
        // Schema version 30: a new file runs onCreate, and a file stored with an older version
        // runs onUpgrade.
        super(context, DATABASE_NAME, null, 30);

    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // Id autoincrements, and every other column is VARCHAR, so age and product id are kept as
        // text.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + "UserDetails"
                + "(Id INTEGER PRIMARY KEY AUTOINCREMENT," + "Username VARCHAR,"
                + "Mailid VARCHAR," + "Age VARCHAR,product_id VARCHAR,product_name VARCHAR);");

        // Same columns as UserDetails plus last_maintains.
        sqLiteDatabase
                .execSQL("CREATE TABLE IF NOT EXISTS "
                        + "INVOICEDETAILS"
                        + "(Id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "Username VARCHAR,"
                        + "Mailid VARCHAR,"
                        + "Age VARCHAR,product_id VARCHAR,product_name VARCHAR,last_maintains VARCHAR);");

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        // Dropping both tables before recreating them discards every stored row on upgrade.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "UserDetails");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "INVOICEDETAILS");

        onCreate(sqLiteDatabase);

    }

    public void delete(int uid) {
        database = getWritableDatabase();
        // For uid 5 this builds delete FROM UserDetails where Id='5'; SQLite converts the quoted
        // text for the INTEGER column, so row 5 is removed, and an unknown id deletes nothing.
        database.execSQL("delete FROM " + "UserDetails" + " where " + "Id"
                + "='" + uid + "'");
    }

    public void delete1(int uid) {
        database = getWritableDatabase();
        database.execSQL("delete FROM " + "INVOICEDETAILS" + " where " + "Id"
                + "='" + uid + "'");
    }

    public void delete2(int uid) {
        database = getWritableDatabase();
        database.execSQL("delete FROM " + "RECCURING" + " where " + "Id" +
                "='" + uid + "'");
    }

    public void delete3(int uid) {
        database = getWritableDatabase();
        database.execSQL("delete FROM " + "CREATEPRODUCT" + " where " + "Id" +
                "='" + uid + "'");
    }



    public void delete4(int uid) {
        database = getWritableDatabase();
        database.execSQL("delete FROM " + "CREATEPRODUCTINVOICE" + " where " + "Id" +
                "='" + uid + "'");
    }

    public void delete5(int uid) {
        database = getWritableDatabase();
        database.execSQL("delete FROM " + "CREATEPRODUCTRECURRING" + " where " + "Id" +
                "='" + uid + "'");
    }

    public void delete6(int uid) {
        database = getWritableDatabase();
        database.execSQL("delete FROM " + "BILLTABLE" + " where " + "Id" +
                "='" + uid + "'");
    }

    public void delete7(int uid) {
        database = getWritableDatabase();
        database.execSQL("delete FROM " + "BILLTABLE" + " where " + "Id" +
                "='" + uid + "'");
    }


    public void remove_table() {
        // Empties UserDetails but keeps the table.
        database.execSQL("delete from " + "UserDetails");
    }

    public void remove(long uid) {
        // The long id is turned into quoted text and matched the same way as in delete.
        String NOTE_ID =String.valueOf(uid);
        database.execSQL("DELETE FROM " + "UserDetails" + " WHERE id" + " = '" +  NOTE_ID + "'");
    }

    public void removeinvoice(long uid) {
        String NOTE_ID =String.valueOf(uid);
        database.execSQL("DELETE FROM " + "INVOICEDETAILS" + " WHERE Id" + " = '" +  NOTE_ID + "'");
    }

    public void removerucciring(long uid) {
        String NOTE_ID =String.valueOf(uid);
        database.execSQL("DELETE FROM " + "RECCURING" + " WHERE _id" + " = '" +  NOTE_ID + "'");
    }
    public void removeproduct(long uid) {
        String NOTE_ID =String.valueOf(uid);
        database.execSQL("DELETE FROM " + "CREATEPRODUCT" + " WHERE _id" + " = '" +  NOTE_ID + "'");
    }

}
