/*
 * SQLite store in transportation.db with two tables. alarms holds one row per reminder, keyed by
 * request code. questions is seeded from QUESTIONS when the database is first created.
 * EditNotification writes and deletes alarm rows, QuizActivity reads questions, and getAllAlarms
 * returns alarm rows as maps keyed by column name. Since onCreate runs only for a new database,
 * later edits to QUESTIONS do not reach a database that already exists.
 */
package com.jalrivo.free_transportationengineering1.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * Each row is the question, four options and the answer. The answer must equal one option's
     * text exactly, because QuizActivity compares button labels.
     */
    static final String[][] QUESTIONS = {
            {"PCU stands for", "Peak Capacity Unit", "Passenger Car Unit", "Public Car Use", "Private Car Unit",
                    "Passenger Car Unit"},
            {"Traffic flow is density times", "Headway", "Spacing", "Speed", "Occupancy", "Speed"},
            {"Camber drains a road's", "Surface", "Shoulder", "Median", "Culvert", "Surface"},
            {"A straight meets a circular curve through a", "Summit curve", "Reverse curve", "Valley curve",
                    "Transition curve", "Transition curve"}};

    public DataBaseHelper(Context context) {
        super(context, "transportation.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // request_code is the primary key. saveAlarm's INSERT OR REPLACE relies on it to overwrite
        // instead of adding a duplicate.
        db.execSQL("CREATE TABLE alarms (request_code INTEGER PRIMARY KEY, topic_id INTEGER,"
                + " topic_name TEXT, btalarm_time TEXT)");
        db.execSQL("CREATE TABLE questions (question TEXT, option1 TEXT, option2 TEXT, option3 TEXT,"
                + " option4 TEXT, answer TEXT)");
        for (String[] question : QUESTIONS) {
            // Bound arguments keep option text with quotes, such as "road's", from breaking the
            // statement.
            db.execSQL("INSERT INTO questions VALUES (?, ?, ?, ?, ?, ?)", question);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveAlarm(int requestCode, int topicId, String topicName, String alarmTime) {
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO alarms VALUES (?, ?, ?, ?)",
                new Object[]{requestCode, topicId, topicName, alarmTime});
    }

    public void deleteAlarm(int requestCode) {
        getWritableDatabase().delete("alarms", "request_code = " + requestCode, null);
    }

    /**
     * Copies each column of each row under its column name: request_code, topic_id, topic_name and
     * btalarm_time. Every value comes back as a string.
     */
    public ArrayList<HashMap<String, String>> getAllAlarms(Context context) {
        ArrayList<HashMap<String, String>> alarms = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM alarms", null);
        try {
            cursor.moveToFirst();
            do {
                HashMap<String, String> alarm = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    alarm.put(cursor.getColumnName(i), cursor.getString(i));
                }
                alarms.add(alarm);
            } while (cursor.moveToNext());
        } finally {
            cursor.close();
        }
        return alarms;
    }

    public ArrayList<String[]> getQuestions() {
        ArrayList<String[]> questions = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM questions", null);
        // The cursor starts before the first row, so an empty table gives an empty list. There is
        // no ORDER BY, so rows come in the table's stored order.
        while (cursor.moveToNext()) {
            String[] question = new String[6];
            for (int i = 0; i < question.length; i++) {
                question[i] = cursor.getString(i);
            }
            questions.add(question);
        }
        cursor.close();
        return questions;
    }
}
