package com.misarix.phonecallrecorder;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.misarix.phonecallrecorder.db.DataBaseAdapter;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Lists the stored calls, newest first and at most one page of 15, and reloads on an "Async"
 * broadcast with refresh set to 1.
 */
public class MainActivity extends Activity {

    public static NotificationManager mNotificationManager;
    public static MediaRecorder recorder;
    /**
     * Keyed by record _id; loadRecords overwrites entries, but only ids decides which rows are
     * listed.
     */
    public static HashMap<Integer, String> recordsName = new HashMap<Integer, String>();
    public static HashMap<Integer, String> recordsPhone = new HashMap<Integer, String>();
    public static HashMap<Integer, String> recordsTime = new HashMap<Integer, String>();
    public static HashMap<Integer, Integer> recordsType = new HashMap<Integer, Integer>();
    private ArrayList<Integer> ids = new ArrayList<Integer>();
    private ItemAdapter adapter;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra("refresh", 0) == 1) {
                loadRecords();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Static and set only here, so it stays null until a MainActivity has been created.
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        adapter = new ItemAdapter(this, R.layout.call_row, ids);
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
        loadRecords();
        // Registered after the first load; only senders holding C.permission can trigger a reload.
        registerReceiver(receiver, new IntentFilter("Async"), C.permission, null);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadRecords() {
        // Refilled in place rather than replaced, since the adapter was built with this list.
        ids.clear();
        DateFormat format = DateFormat.getDateTimeInstance();
        DataBaseAdapter db = new DataBaseAdapter(this);
        db.open();
        // Passing 0 with empty filters gives the newest page.
        Cursor cursor = db.GetLastRecords(0, "", "");
        while (cursor.moveToNext()) {
            Integer id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            recordsName.put(id, cursor.getString(cursor.getColumnIndexOrThrow("name")));
            recordsPhone.put(id, cursor.getString(cursor.getColumnIndexOrThrow("phone")));
            // time is stored in seconds and Date takes milliseconds, so 1000000060 becomes
            // 1000000060000.
            recordsTime.put(id, format.format(new Date(cursor.getLong(cursor.getColumnIndexOrThrow("time")) * 1000)));
            // data1 holds the direction: 0 for outgoing, 1 for incoming.
            recordsType.put(id, cursor.getInt(cursor.getColumnIndexOrThrow("data1")));
            ids.add(id);
        }
        cursor.close();
        db.close();
        adapter.notifyDataSetChanged();
    }
}
