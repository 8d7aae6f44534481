/*
 * Lets the user pick a daily reminder time for one topic, given by the topic_id, topic_name and
 * request_code extras. Saving schedules a daily broadcast to AlarmReceiver, writes the same
 * request code, topic and HH:mm time to the alarms table, and closes the screen. The request code
 * links the pending intent and the database row. Scheduling again with the same code replaces
 * both, and CancelAlarm removes both.
 */
package com.jalrivo.free_transportationengineering1.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.jalrivo.free_transportationengineering1.R;
import com.jalrivo.free_transportationengineering1.db.DataBaseHelper;
import com.jalrivo.free_transportationengineering1.services.AlarmReceiver;

import java.util.Calendar;
import java.util.Locale;

public class EditNotification extends AppCompatActivity {

    TimePicker timePicker;
    int topicId, requestCode;
    String topicName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_notification);
        Intent intent = getIntent();
        topicId = intent.getIntExtra("topic_id", 0);
        topicName = intent.getStringExtra("topic_name");
        // This becomes both the PendingIntent request code and the alarms primary key.
        // TopicAdapter passes the topic id here.
        requestCode = intent.getIntExtra("request_code", 0);
        ((TextView) findViewById(R.id.topic_name)).setText(topicName);
        timePicker = (TimePicker) findViewById(R.id.time_picker);
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAlarm(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                finish();
            }
        });
    }

    /**
     * Builds today's date at hour:minute:00 in the device time zone. That moment is the first
     * trigger of a repeating daily alarm.
     */
    void setAlarm(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        // A time that has already passed today moves to tomorrow. At 14:00, a pick of 08:30 first
        // fires at 08:30 the next day, while 18:30 fires today.
        if (calendar.before(Calendar.getInstance())) {
            calendar.add(Calendar.DATE, 1);
        }
        ((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent(this, requestCode, topicName));
        // saveAlarm uses INSERT OR REPLACE on request_code, so saving a topic again updates its
        // row instead of adding one. The format gives "08:30" for hour 8, minute 30.
        new DataBaseHelper(this).saveAlarm(requestCode, topicId, topicName,
                String.format(Locale.US, "%02d:%02d", hour, minute));
    }

    /**
     * PendingIntent matching ignores extras, so the same requestCode always gives the same pending
     * intent. FLAG_UPDATE_CURRENT swaps in the newest topic name, and CancelAlarm can match it
     * with a null name.
     */
    static PendingIntent alarmIntent(Context context, int requestCode, String topicName) {
        Intent intent = new Intent(context, AlarmReceiver.class).putExtra("topic_name", topicName)
                .putExtra("request_code", requestCode);
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Cancels the scheduled broadcast and deletes its row. Both are keyed by requestCode alone.
     */
    public void CancelAlarm(Context context, int requestCode) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .cancel(alarmIntent(context, requestCode, null));
        new DataBaseHelper(context).deleteAlarm(requestCode);
    }
}
