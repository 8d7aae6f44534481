/*
 * Robolectric tests that run the app's screens end to end: the home buttons and the quiz,
 * reminders through EditNotification, AlarmManager and the reminders list, and search against a
 * local WebServiceStub server. Before each test that server starts, and its address goes into
 * webservice.url, which CommonUtilities.serviceUrl reads. It stops after each test. The helpers
 * start activities, check which screen an activity launched, and idle the main looper until Volley
 * replies have been delivered.
 */
package com.jalrivo.free_transportationengineering1.activity;

import android.app.*;
import android.content.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.jalrivo.free_transportationengineering1.R;
import com.jalrivo.free_transportationengineering1.WebServiceStub;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    WebServiceStub service = new WebServiceStub();
    /**
     * Shadow of the application's AlarmManager. Tests use it to count and fire the alarms
     * EditNotification schedules.
     */
    ShadowAlarmManager alarms = shadowOf((AlarmManager) getApplication().getSystemService(Context.ALARM_SERVICE));

    @Before
    public void startService() throws Exception {
        System.setProperty("webservice.url", service.start());
    }

    @After
    public void stopService() {
        service.stop();
    }

    /**
     * setup runs the activity through its full start-up lifecycle, so views and listeners exist
     * when it returns.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return buildActivity(screen, intent).setup().get();
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Takes the next launch recorded for the activity and asserts its target class. Passing the
     * returned intent to start opens that screen with the same extras.
     */
    static Intent opens(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Polls up to 100 times, 50 ms apart, for about five seconds in all. Each round idles the main
     * looper so Volley callbacks posted there can run. The test fails if the condition never
     * holds.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Answers all 4 seeded questions. The == between two booleans picks the matching option while
     * q < right and a non-matching one afterwards, so right = 2 gets questions 0 and 1 right and
     * gives a score of 2. It then opens the ResultActivity the quiz launched.
     */
    static ResultActivity quiz(Intent intent, int right) {
        QuizActivity quiz = start(QuizActivity.class, intent);
        for (int q = 0; q < 4; q++) {
            for (Button option : quiz.Options) {
                if (text(option).equals(quiz.questions.get(q)[5]) == q < right) {
                    option.performClick();
                    break;
                }
            }
        }
        assertTrue(quiz.isFinishing());
        return start(ResultActivity.class, opens(quiz, ResultActivity.class));
    }

    @Test
    public void aTestFromMainEndsInItsResultWhichKeepsTheLastOne() {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.search).performClick();
        opens(main, SearchActivity.class);
        main.findViewById(R.id.reminder).performClick();
        opens(main, ReminderActivity.class);
        main.findViewById(R.id.take_test).performClick();
        ResultActivity first = quiz(opens(main, QuizActivity.class), 2);
        assertEquals("2 Out of 4", text(first.RightAnswer));
        // The first run expects no earlier result or date.
        assertEquals("", text(first.LastResult) + text(first.Date));
        first.Test.performClick();
        ResultActivity second = quiz(opens(first, QuizActivity.class), 3);
        assertEquals("3 Out of 4", text(second.RightAnswer));
        assertEquals("1 Out of 4", text(second.WrongAnswer));
        assertEquals("3/4", text(second.Score));
        // The second run expects the first run's score, 2, as the last result, along with a date.
        assertEquals("2", text(second.LastResult));
        assertNotEquals("", text(second.Date));
        second.onBackPressed();
        first.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(first.isFinishing() && second.isFinishing());
    }

    /**
     * Saves a reminder at hour:30 through the editor. The id serves as both topic id and request
     * code, as TopicAdapter does.
     */
    void remind(String topic, int id, int hour) {
        EditNotification edit = start(EditNotification.class, new Intent().putExtra("topic_id", id)
                .putExtra("topic_name", topic).putExtra("request_code", id));
        edit.timePicker.setCurrentHour(hour);
        edit.timePicker.setCurrentMinute(30);
        edit.findViewById(R.id.save).performClick();
        assertTrue(edit.isFinishing());
    }

    /**
     * Builds the row afresh from the list's adapter and joins its name and time, such as "Traffic
     * Flow 08:30".
     */
    static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return text(row.findViewById(R.id.name)) + " " + text(row.findViewById(R.id.btalarm_time));
    }

    /**
     * Taps the first row and presses one button of the dialog it opens. It then idles so the
     * button's work runs.
     */
    static AlertDialog tapRow(ListView list, int button) {
        shadowOf(list).performItemClick(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void remindersAreSetListedEditedAndRemoved() throws Exception {
        // With no reminders saved, the empty view shows.
        assertEquals(View.VISIBLE, start(ReminderActivity.class, null).emptyAlarm.getVisibility());
        remind("Traffic Flow", 7, 7);
        // Fires the scheduled pending intent. AlarmReceiver then posts notification 7, the request
        // code.
        alarms.getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf((NotificationManager) getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
        assertEquals("Time to study Traffic Flow", shadowOf(notification).getContentText().toString());
        remind("Pavement Design", 3, 18);
        // Saving code 7 again replaces its alarm and row, so two alarms remain, not three, and
        // Traffic Flow now reads 08:30.
        remind("Traffic Flow", 7, 8);
        assertEquals(2, alarms.getScheduledAlarms().size());
        ReminderActivity reminders = start(ReminderActivity.class, null);
        assertEquals("Pavement Design 18:30", row(reminders.myList, 0));
        assertEquals("Traffic Flow 08:30", row(reminders.myList, 1));
        // Positive opens the editor for the first row. Neutral only dismisses the dialog. Negative
        // cancels that row's alarm, which leaves one alarm.
        tapRow(reminders.myList, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Pavement Design", opens(reminders, EditNotification.class).getStringExtra("topic_name"));
        assertFalse(tapRow(reminders.myList, AlertDialog.BUTTON_NEUTRAL).isShowing());
        tapRow(reminders.myList, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, alarms.getScheduledAlarms().size());
        // Deleting relaunches the reminders screen. Starting that intent shows only Traffic Flow
        // left.
        reminders = start(ReminderActivity.class, opens(reminders, ReminderActivity.class));
        assertEquals("Traffic Flow 08:30", row(reminders.myList, 0));
        reminders.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(reminders.isFinishing());
    }

    /**
     * Creates and binds a fresh holder for the position and returns its TextView so it can be read
     * or clicked.
     */
    static TextView row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return (TextView) holder.itemView;
    }

    /**
     * Waits until the reply is handled, shown either as a list or as the no-topic text.
     */
    static SearchResultActivity results(String query) throws InterruptedException {
        SearchResultActivity activity = start(SearchResultActivity.class, new Intent().putExtra("query", query));
        idleUntil(() -> activity.topicList.getAdapter() != null || activity.noTopic.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void searchesAreAnsweredListedSuggestedAndSubmitted() throws Exception {
        SearchActivity none = start(SearchActivity.class, null);
        // With no searches saved yet, the search screen is expected to show its empty text.
        idleUntil(() -> none.noText.getVisibility() == View.VISIBLE);
        SearchResultActivity traffic = results("traffic");
        // Expects the server to return three topics for traffic. The first is Traffic Flow with id
        // 1, which also becomes its request code.
        assertEquals(3, traffic.topicList.getAdapter().getItemCount());
        row(traffic.topicList, 0).performClick();
        Intent edit = opens(traffic, EditNotification.class);
        assertEquals("Traffic Flow", edit.getStringExtra("topic_name"));
        assertEquals(1, edit.getIntExtra("request_code", 0));
        assertEquals(View.VISIBLE, results("bridge").noTopic.getVisibility());
        // Searching traffic again leaves the history unchanged at traffic, then bridge.
        results("traffic");
        SearchActivity search = start(SearchActivity.class, null);
        // Both the suggestion adapter and the history list are expected to show the two keywords
        // in saved order.
        assertEquals(2, search.search.getAdapter().getCount());
        assertEquals("bridge", search.search.getAdapter().getItem(1));
        idleUntil(() -> search.SearchedList.getAdapter() != null);
        assertEquals(2, search.SearchedList.getAdapter().getItemCount());
        assertEquals("bridge", text(row(search.SearchedList, 1)));
        // A history row opens a new search for that keyword, which is the SearchedTopicAdapter
        // path.
        row(search.SearchedList, 0).performClick();
        assertEquals("traffic", opens(search, SearchResultActivity.class).getStringExtra("query"));
        // Submitting empty text is expected to toast, while Enter with text opens results.
        search.submit();
        assertEquals("Enter some Topic here", ShadowToast.getTextOfLatestToast());
        search.search.setText("traffic");
        search.search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("traffic", opens(search, SearchResultActivity.class).getStringExtra("query"));
        // With no active network, releasing a touch on the field is expected to toast a connection
        // prompt instead of searching.
        shadowOf((ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        search.search.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10000, 10, 0));
        assertEquals("Please connect internet to get search Result", ShadowToast.getTextOfLatestToast());
        search.back(null);
        assertTrue(search.isFinishing());
    }
}
