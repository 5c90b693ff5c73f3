package com.pribetor.horoscop;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Reads the prebuilt database shipped in the assets. createDataBase copies it to the app's
 * database folder on first use; openDataBase opens that copy for reading.
 */
public class MySQLiteHelper {

    private static final String DB_NAME = "horoscop.db";

    private Context context;
    private SQLiteDatabase dataBase;

    public MySQLiteHelper(Context context) {
        this.context = context;
    }

    public void createDataBase() throws IOException {
        File file = context.getDatabasePath(DB_NAME);
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();

        InputStream input = context.getAssets().open(DB_NAME);
        OutputStream output = new FileOutputStream(file);
        byte[] buffer = new byte[4096];
        int length;
        while ((length = input.read(buffer)) > 0) {
            output.write(buffer, 0, length);
        }
        output.close();
        input.close();
    }

    public void openDataBase() throws SQLException {
        try {
            dataBase = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (android.database.SQLException e) {
            throw new SQLException(e);
        }
    }

    public ArrayList<String> getTitle() {
        ArrayList<String> titles = new ArrayList<>();
        Cursor cursor = dataBase.rawQuery("SELECT DISTINCT title FROM horoscop", null);
        while (cursor.moveToNext()) {
            titles.add(cursor.getString(0));
        }
        cursor.close();
        return titles;
    }

    /**
     * The twelve signs of one title in zodiac order, Berbec first.
     */
    public ArrayList<Sign> getAllSigns(String title) {
        ArrayList<Sign> signs = new ArrayList<>();
        Cursor cursor = dataBase.rawQuery("SELECT sign, period, funny, nextYear, general, health, love, "
                + "celebrities, professions, food, sex, boss, alcool, masini FROM horoscop "
                + "WHERE title = ? ORDER BY id", new String[]{title});
        while (cursor.moveToNext()) {
            signs.add(new Sign(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5),
                    cursor.getString(6), cursor.getString(7), cursor.getString(8),
                    cursor.getString(9), cursor.getString(10), cursor.getString(11),
                    cursor.getString(12), cursor.getString(13)));
        }
        cursor.close();
        return signs;
    }

    public void close() {
        if (dataBase != null) {
            dataBase.close();
        }
    }
}
