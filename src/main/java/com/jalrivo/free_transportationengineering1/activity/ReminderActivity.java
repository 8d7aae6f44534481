/*
 * Lists the stored reminders and lets the user edit or cancel each one. onCreate reads the alarm
 * rows from DataBaseHelper as a list of string maps and binds two of their keys to each ListView
 * row. If the query throws CursorIndexOutOfBoundsException, it shows an empty-state text instead.
 * Tapping a row opens a three-button dialog: Edit hands the row's topic and request code to
 * EditNotification, Remove cancels the alarm and restarts this screen so the list is read again,
 * and Later closes the dialog.
 */
package com.jalrivo.free_transportationengineering1.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jalrivo.free_transportationengineering1.R;
import com.jalrivo.free_transportationengineering1.db.DataBaseHelper;
import com.jalrivo.free_transportationengineering1.services.MyApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;

public class ReminderActivity extends AppCompatActivity {

    DataBaseHelper adb;
    ListView myList = null;
    /**
     * Rows from getAllAlarms, each a map holding topic_id, topic_name, btalarm_time and
     * request_code as strings. The click handlers index it by list position, so it must keep the
     * same order as the adapter built from it.
     */
    private ArrayList<HashMap<String, String>> alarms = null;
    private ListAdapter adapter = null;
    TextView emptyAlarm;
    Tracker mTracker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Set Reminder Topics");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        mTracker = ((MyApplication) getApplication()).getTracker(MyApplication.TrackerName.APP_TRACKER);
        mTracker.setScreenName(getResources().getString(R.string.app_name) +": Reminder Activity " );
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        adb = new DataBaseHelper(this);
        alarms = new ArrayList<>();
        emptyAlarm = (TextView) findViewById(R.id.empty_alarm_txt);
        // getAllAlarms reports an empty alarm table by throwing CursorIndexOutOfBoundsException,
        // so the whole list setup sits in this try. In that case the ListView gets no adapter or
        // click listener, and only the empty message is shown.
        try {
            alarms = adb.getAllAlarms(this);
            // Maps topic_name to R.id.name and btalarm_time to R.id.btalarm_time in each
            // reminder_list_item row; the other keys in the map are not displayed.
            adapter = new SimpleAdapter(this, alarms,
                    R.layout.reminder_list_item, new String[]{"topic_name",
                    "btalarm_time"}, new int[]{R.id.name,
                    R.id.btalarm_time});
            myList = (ListView) findViewById(R.id.reminder_list);
            myList.setAdapter(adapter);

            myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                // position is final so the dialog listeners created below can read it after this
                // method returns. It indexes alarms directly because the adapter is backed by that
                // same list.
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Action")
                            .setAction("List Clicked (Reminder Activity)")
                            .build());

                    final AlertDialog.Builder builder = new AlertDialog.Builder(ReminderActivity.this);
                    builder.setMessage("Do you want to edit or remove reminder");
                    builder.setPositiveButton("Edit",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            //GOOGLE ANALYTICS
                            mTracker.send(new HitBuilders.EventBuilder()
                                    .setCategory("Action")
                                    .setAction(" Edit Clicked (Reminder Activity)")
                                    .build());
                            Intent intent = new Intent(ReminderActivity.this,
                                    EditNotification.class);
                            // The ids are stored as strings in the row map, so they are parsed
                            // back to int here; a non-numeric value would throw
                            // NumberFormatException inside the click handler.
                            intent.putExtra("topic_id", Integer.parseInt(alarms.get(
                                    position).get("topic_id")));
                            intent.putExtra("topic_name", alarms.get(position).get("topic_name"));
                            intent.putExtra("request_code", Integer.parseInt(alarms.get(position).get("request_code")));
                            startActivity(intent);
                        }
                    });
                    builder.setNegativeButton("Remove",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            mTracker.send(new HitBuilders.EventBuilder()
                                    .setCategory("Action")
                                    .setAction(" Remove Clicked (Reminder Activity)")
                                    .build());

                            // CancelAlarm is an instance method, so a new EditNotification is
                            // created only to call it with this activity as context and the row's
                            // request code.
                            new EditNotification().CancelAlarm(ReminderActivity.this,
                                    Integer.parseInt(alarms.get(position).get("request_code")));
                            // Finishing and relaunching with the same intent runs onCreate again,
                            // which re-queries the database and rebuilds the list instead of
                            // updating the adapter in place.
                            Intent intent = getIntent();
                            finish();
                            startActivity(intent);
                        }
                    });
                    builder.setNeutralButton("Later",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mTracker.send(new HitBuilders.EventBuilder()
                                    .setCategory("Action")
                                    .setAction(" Later Clicked (Reminder Activity)")
                                    .build());
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            });

        }catch (CursorIndexOutOfBoundsException e){
            emptyAlarm.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow enabled in onCreate, simply closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }
}
