package com.misarix.phonecallrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.misarix.phonecallrecorder.db.DataBaseAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.util.List;

/**
 * Plays whole calls through CallReceiver and CallService against PhoneStandIn, then checks the
 * database, the files, the notifications and the list.
 */
@RunWith(RobolectricTestRunner.class)
public class CallRecordingTest {

    private Context context;
    private MainActivity activity;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Installed before the activity is built, so every test starts with an empty call log and
        // no contacts.
        PhoneStandIn.install();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Builds the path the same way as the app: root + "/" + folder + name.
     */
    private File file(String name) {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + C.folder + name);
    }

    private int records() {
        DataBaseAdapter db = new DataBaseAdapter(context).open();
        Cursor cursor = db.GetLastRecords(0, "", "");
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void callsAreRecordedWithTheirDirectionAndListed() throws Exception {
        PhoneStandIn.addContact("+4930123456", "Ada");
        PhoneStandIn.call("+4930123456", "42", true);

        DataBaseAdapter db = new DataBaseAdapter(context).open();
        Cursor cursor = db.GetLastRecords(0, "", "");
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        assertEquals("+4930123456", cursor.getString(cursor.getColumnIndexOrThrow("phone")));
        assertEquals("Ada", cursor.getString(cursor.getColumnIndexOrThrow("name")));
        assertEquals(1, cursor.getInt(cursor.getColumnIndexOrThrow("data1")));
        assertEquals(42, cursor.getInt(cursor.getColumnIndexOrThrow("data2")));
        cursor.close();
        db.close();
        // Files are named from the number's digits and the record id; for example, +4930123456
        // with id 1 gives 4930123456_1.3gpp. The temp file must be gone.
        assertTrue(file("4930123456_" + id + ".3gpp").exists());
        assertFalse(file("temp.3gpp").exists());
        ListView list = activity.findViewById(R.id.listView);
        assertTrue(MainActivityTest.row(list, 0).startsWith("Ada|+4930123456|"));

        PhoneStandIn.call("+15550100", "7", false);
        assertEquals(2, list.getAdapter().getCount());
        // This number has no contact, so its name is empty, and as the newest call it is row 0.
        assertTrue(MainActivityTest.row(list, 0).startsWith("|+15550100|"));
        assertTrue(MainActivityTest.row(list, 0).endsWith("|ic_arrow_blue"));
    }

    /** MediaRecorder.stop throws when no audio was recorded, as a device does on a very short call. */
    @Implements(MediaRecorder.class)
    public static class RecorderWithoutAudio extends ShadowMediaRecorder {
        @Implementation
        protected void stop() {
            throw new RuntimeException("stop failed");
        }
    }

    @Test
    @Config(shadows = RecorderWithoutAudio.class)
    public void callWithoutDurationLeavesNoRecord() throws Exception {
        // A call whose recorder stop fails must leave no row behind.
        PhoneStandIn.call("+4930123456", "0", true);
        assertEquals(0, records());
    }

    @Test
    public void callStateFromAnotherAppIsIgnored() throws Exception {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.dataDir = context.getCacheDir().getPath();
        shadowOf(context.getPackageManager()).installPackage(other);
        // The other package lacks C.permission, so its CallState must not end the recording.
        ServiceController<CallService> service = PhoneStandIn.startCall("+4930123456", true);
        MediaRecorder recorder = MainActivity.recorder;
        context.createPackageContext("com.example.other", 0).sendBroadcast(new Intent("CallState").putExtra("record", 2));
        shadowOf(Looper.getMainLooper()).idle();
        // Leaves time for any asynchronous reaction before the recorder objects are compared.
        Thread.sleep(500);
        assertSame(recorder, MainActivity.recorder);
        PhoneStandIn.endCall(service, "+4930123456", "5");
        assertEquals(1, records());
    }

    @Test
    public void notificationsFollowPref1() throws Exception {
        PhoneStandIn.call("+4930123456", "5", true);
        // pref1 is unset and therefore false, so no notification is posted.
        assertTrue(notifications().isEmpty());

        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref1", true).commit();
        ServiceController<CallService> service = PhoneStandIn.startCall("+4930123456", true);
        // nott2 is shown while recording and is replaced by nott at the end, leaving one
        // notification.
        PhoneStandIn.waitFor(() -> !notifications().isEmpty());
        assertEquals(context.getString(R.string.nott2), shadowOf(notifications().get(0)).getContentTitle());
        PhoneStandIn.endCall(service, "+4930123456", "5");
        assertEquals(1, notifications().size());
        assertEquals(context.getString(R.string.nott), shadowOf(notifications().get(0)).getContentTitle());
    }

    @Test
    public void cleanUpRemovesRecordsOlderThanPref2WithTheirFiles() throws Exception {
        // 604800 s is seven days, so a record 700000 s old is removed and one 500000 s old stays.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref2", "604800").commit();
        long now = System.currentTimeMillis() / 1000;
        DataBaseAdapter db = new DataBaseAdapter(context).open();
        int old = db.insertCall("+111", "Old", 1, 10, now - 700000);
        int recent = db.insertCall("+222", "Recent", 1, 10, now - 500000);
        db.close();
        file("").mkdirs();
        assertTrue(file("111_" + old + ".3gpp").createNewFile());
        assertTrue(file("222_" + recent + ".3gpp").createNewFile());

        // Any finished call runs the clean-up; a zero-duration call adds no record, so only the
        // recent one remains.
        PhoneStandIn.call("+4930123456", "0", true);

        assertEquals(1, records());
        assertFalse(file("111_" + old + ".3gpp").exists());
        assertTrue(file("222_" + recent + ".3gpp").exists());
    }

    @Test
    public void notificationReceiverCancelsNotificationsAndOpensMainActivity() {
        // Relies on setUp having created MainActivity, since mNotificationManager is set in its
        // onCreate.
        MainActivity.mNotificationManager.notify(0, new Notification());
        NotificationReceiver receiver = Robolectric.buildActivity(NotificationReceiver.class).setup().get();
        assertTrue(notifications().isEmpty());
        Intent next = shadowOf(receiver).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
