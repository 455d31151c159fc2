/*
 * Opens the app's local SQLite database and creates its two tables, problem and answer, when the
 * database file is first created.
 */
package com.sollavel.parents.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteHelper extends SQLiteOpenHelper {

    public static String SQLITEDB_NAME = "teacher.db";
    /**
     * onUpgrade is empty, so raising this version leaves the existing tables as they are.
     */
    public static int SQLITEDB_VERSION = 1;

    //表名
    public static String TABLE_PROBLEM = "problem";
    public static String TABLE_ANSWER = "answer";

    // 问题表创建命令
    public static final String CREATE_TABLE_PROBLEM = "create table " + TABLE_PROBLEM +
            "(id integer primary key autoincrement," +
            "jobID integer, problemID integer,problemType integer,answer text,timeforanswer integer)";

    // 答案表创建命令
    public static final String CREATE_TABLE_ANSWER = "create table " + TABLE_ANSWER +
            "(id integer primary key autoincrement," +
            "jobID integer, problemID integer,answer text,voicePath text)";

    public SQLiteHelper(Context context) {
        super(context, SQLITEDB_NAME, null, SQLITEDB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet. The two tables share the jobID and
        // problemID columns, but no foreign key links them.
        db.execSQL(CREATE_TABLE_PROBLEM);
        db.execSQL(CREATE_TABLE_ANSWER);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
