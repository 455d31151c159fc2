/*
 * Stores Person records in an SQLite table person inside info.db through a private open helper,
 * which creates the table the first time the database is opened. Insert writes a name and sex row.
 * queryByname returns every row whose name matches exactly. Each call gets its database from the
 * helper.
 */
package com.sollavel.parents.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sollavel.parents.bean.Person;

import java.util.ArrayList;
import java.util.List;

/**
 * 已读消息的本地数据库（SQLite）：点开过的消息 ID 存为一条 Person 记录
 */
public class DatabaseUtil {

    private static final String TABLE = "person";
    private final MyHelper helper;

    public DatabaseUtil(Context context) {
        helper = new MyHelper(context);
    }

    /** 记一条已读 */
    public boolean Insert(Person person) {
        ContentValues values = new ContentValues();
        values.put("name", person.getName());
        values.put("sex", person.getSex());
        // insert returns -1 on failure, so true means a row was written. Nothing prevents
        // inserting the same name twice, and a duplicate makes queryByname return several rows.
        return helper.getWritableDatabase().insert(TABLE, null, values) != -1;
    }

    /** 按 name（消息 ID）查 */
    public List<Person> queryByname(String name) {
        List<Person> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"_id", "name", "sex"},
                "name = ?", new String[]{name == null ? "" : name}, null, null, null);
        while (cursor.moveToNext()) {
            Person person = new Person();
            person.setId(cursor.getString(0));
            person.setName(cursor.getString(1));
            person.setSex(cursor.getString(2));
            list.add(person);
        }
        cursor.close();
        return list;
    }

    private static class MyHelper extends SQLiteOpenHelper {

        MyHelper(Context context) {
            super(context, "info.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR(20), sex VARCHAR(20))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
