/*
 * Records phone-call audio in a background service and files each finished recording under the
 * call's number and database row. A start command, or a "CallState" broadcast with record=1, runs
 * startRecord, which writes into a temp file on its own thread. A broadcast with record=2 runs
 * stopRecord, which stops the recorder and then calls handleAudio. handleAudio reads the newest
 * call-log row, stores the call in the database, renames the temp file and stops the service. The
 * static fields carry number, direction and recording state between these worker threads, and the
 * shared recorder lives in MainActivity.
 */
package com.misarix.phonecallrecorder;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v4.app.NotificationCompat;
import android.util.SparseArray;
import android.widget.Toast;

import com.misarix.phonecallrecorder.db.DataBaseAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CallService extends Service {

    /**
     * Static so the start and stop threads and later service instances see the same call state;
     * recording gates both startRecord and stopRecord.
     */
    private static String phoneNumber;
    private static Context ci;
    private static Boolean recording = false;
    private static Integer callID;
    private static int isIncoming;
    IntentFilter filter = new IntentFilter();
    Context context;
    DataBaseAdapter db;
    NotificationCompat.Builder builder;
    FileOutputStream outputStream;
    ArrayList<String> trimVideos;
    String filePath;
    int videoLength;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // Only record values 1 and 2 start or stop a recording; any broadcast, including other
            // values, still reaches the database cleanup below.
            if (bundle.getInt("record") == 1) {
                startRecord(intent.getExtras().getString("number"), intent.getExtras().getInt("type"), context);
            } else if (bundle.getInt("record") == 2) {
                stopRecord(intent.getExtras().getString("number"), intent.getExtras().getInt("type"), context);
            }

            // Clean Database
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            Integer timeCheck = preferences.getInt("timeCheck", 0);
            // timeCheck holds epoch seconds, so cleanup runs at most once per hour. With the
            // default pref2, rows older than now − 2,592,000 seconds are handed to cleanUp, e.g.
            // now 3,000,000 gives a cutoff of 408,000.
            if (timeCheck < (int) (System.currentTimeMillis() / 1000)) {
                String pref2 = preferences.getString("pref2", "2592000");
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("timeCheck", (int) (System.currentTimeMillis() / 1000) + 3600);
                editor.commit();
                DataBaseAdapter db = new DataBaseAdapter(context);
                db.open();
                db.cleanUp((int) (System.currentTimeMillis() / 1000) - Integer.valueOf(pref2));
                db.close();
            }

        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // retriveCallSummary queries through this field, so it must be set before any stop reaches
        // handleAudio.
        if (context == null) {
            context = getApplicationContext();
        }
        recording = false;
        // Recording begins as soon as the service starts. The receiver is registered afterwards,
        // with C.permission required of senders, so only later broadcasts can stop it.
        startRecord(intent.getExtras().getString("number"), intent.getExtras().getInt("type"), context);
        filter.addAction("CallState");
        registerReceiver(receiver, filter, C.permission, null);
        // The system does not restart the service after killing it, so a recording in progress at
        // that point is not resumed.
        return START_NOT_STICKY;
    }

    public void onDestroy() {
        // Also runs after stopSelf in handleFail or handleAudio, so the receiver is removed once a
        // call has been handled.
        unregisterReceiver(receiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Stores the context, number and direction in the statics before the thread starts, because
     * handleAudio later reads isIncoming from there.
     */
    private void startRecord(String number, int type, Context c) {
        ci = c;
        phoneNumber = number;
        isIncoming = type;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Looper.myLooper();
                // Gives this worker thread a Looper, which Toast in handleFail needs when it is
                // shown from a non-UI thread.
                Looper.prepare();
                if (!recording) {


                    MainActivity.mNotificationManager = (NotificationManager) ci.getSystemService(Context.NOTIFICATION_SERVICE);
                    // C.folder is joined directly to file names below, so those files sit inside
                    // this folder only when C.folder ends with a slash.
                    File CheckDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + C.folder);
                    if (!CheckDirectory.exists()) {
                        CheckDirectory.mkdir();
                    }
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + C.folder + "temp." + "3gpp";
                    final File tempFile = new File(path);
                    // Any leftover temp file from an earlier call is removed, because every
                    // recording is written to the same temp path.
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }
                    // Plus signs are stripped here; handleAudio puts a single "+" back when it
                    // stores the number.
                    phoneNumber = phoneNumber.replaceAll("\\+", "");

                    int index = 0;
                    if (index >= 0) {

                        MainActivity.recorder = new MediaRecorder();
                        MainActivity.recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_CALL);
                        MainActivity.recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                        MainActivity.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);


                        try {
                            // The stream is kept in a field so that stopRecord or handleFail can
                            // close it.
                            outputStream = new FileOutputStream(path);
                            MainActivity.recorder.setOutputFile(outputStream.getFD());
                        } catch (IllegalStateException e1) {
                            e1.printStackTrace();
                            handleFail();
                        } catch (IOException e) {
                            e.printStackTrace();
                            handleFail();
                        }


                        try {
                            MainActivity.recorder.prepare();
                            MainActivity.recorder.start();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                            handleFail();
                        } catch (IOException e) {
                            e.printStackTrace();
                            handleFail();
                        } catch (Exception e) {
                            e.printStackTrace();
                            handleFail();
                        } catch (Error e) {
                            e.printStackTrace();
                            handleFail();
                        }


                        // Stays false when handleFail has cleared the recorder, which makes a
                        // later stop request do nothing.
                        recording = MainActivity.recorder != null;
                    }
                    SharedPreferences notPreference = PreferenceManager.getDefaultSharedPreferences(ci);
                    if (notPreference.getBoolean("pref1", false) == true) {
                        postNotification(ci.getResources().getString(R.string.nott2), ci.getResources().getString(R.string.noth), ci, 1);
                    }
                }
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
    }

    /**
     * Shows an error toast, drops the shared recorder, closes the output stream and ends the
     * service.
     */
    private void handleFail() {
        Toast.makeText(ci, ci.getResources().getString(R.string.handlefail), Toast.LENGTH_LONG).show();
        MainActivity.recorder = null;
        recording = false;
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        stopSelf();
    }

    private void stopRecord(String number, int type, Context c) {
        ci = c;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Looper.myLooper();
                Looper.prepare();
                // Stops only when a recording was actually started. A stop when nothing is
                // recording does nothing, and stopSelf is not called.
                if (recording && MainActivity.recorder != null) {
                    try {
                        MainActivity.recorder.stop();
                    } catch (RuntimeException e) {
                        // stop throws when no audio was recorded, as on a very short call
                        e.printStackTrace();
                    }
                    MainActivity.recorder.release();
                    try {
                        outputStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }

                    recording = false;
                    MainActivity.recorder = null;

                    try {
                        // Pauses two seconds before handleAudio reads the newest call-log entry.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    handleAudio();
                }
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
    }


    private void handleAudio() {


        SparseArray<String> callSummary = retriveCallSummary();

        phoneNumber = callSummary.get(0);
        String name = getContactDisplayNameByNumber(phoneNumber);
        // A duration of "0" leaves the temp file unfiled and only clears notifications. Any other
        // value is parsed as the call length in seconds.
        if (!(callSummary.get(1).equals("0"))) {
            SharedPreferences notPreference = PreferenceManager.getDefaultSharedPreferences(ci);
            if (notPreference.getBoolean("pref1", false) == true) {
                postNotification(ci.getResources().getString(R.string.nott), ci.getResources().getString(R.string.noth), ci, 2);
            }

            db = new DataBaseAdapter(ci);
            db.open();
            // The returned row id becomes part of the file name. For example, number "123" and id
            // 42 give C.folder + "123_42.3gpp".
            callID = db.insertCall("+" + phoneNumber, name, isIncoming, Integer.valueOf(callSummary.get(1)), System.currentTimeMillis() / 1000);


            String pathFrom = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + C.folder + "temp." + "3gpp";
            String pathTo = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + C.folder + phoneNumber + "_" + String.valueOf(callID) + "." + "3gpp";
            File fileFrom = new File(pathFrom);
            File fileTo = new File(pathTo);
            fileFrom.renameTo(fileTo);


            db.close();
            Intent i = new Intent("Async");
            i.putExtra("refresh", 1);
            // Tells listeners of "Async" to refresh, so the new entry can appear in the list.
            ci.sendBroadcast(i);
        } else {
            if (MainActivity.mNotificationManager != null) {
                MainActivity.mNotificationManager.cancelAll();
            }
        }
        // Runs in both branches, so each completed stop ends the service.
        stopSelf();
    }

    private SparseArray<String> retriveCallSummary() {
        StringBuffer sb = new StringBuffer();
        Uri calls = CallLog.Calls.CONTENT_URI;
        // No sort order is given, so moveToLast picks the last row in the provider's default
        // order. That row is taken as the call that just ended.
        Cursor managedCursor = context.getContentResolver().query(calls, null, null, null, null);
        int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
        int duration = managedCursor.getColumnIndex(CallLog.Calls.DURATION);
        SparseArray<String> callSummary = new SparseArray<String>();
        // Key 0 holds the number without "+", and key 1 holds the duration string. Both stay ""
        // when the call log has no rows.
        callSummary.put(0, "");
        callSummary.put(1, "");

        if (managedCursor.moveToLast()) {
            String phNumber = managedCursor.getString(number);
            String callDuration = managedCursor.getString(duration);
            sb.append("\nPhone Number:--- " + phNumber + " \nCall duration in sec :--- "
                    + callDuration);
            sb.append("\n----------------------------------");
            callSummary.put(0, phNumber.replaceAll("\\+", ""));
            callSummary.put(1, callDuration);
        }
        managedCursor.close();
        return callSummary;
    }

    private void postNotification(String msg, String from, Context c, int step) {

        String _msg = "";

        // The displayed text comes only from step: 1 shows the recording-in-progress string and 2
        // the finished string. The msg and from arguments are not read.
        switch (step) {
            case 1: // recording..
                _msg = ci.getResources().getString(R.string.nott2);
                break;
            case 2: // recording done
                _msg = ci.getResources().getString(R.string.nott);
                break;
            default:
                break;
        }

        // Cancels everything and reposts under id 0, so this code shows at most one notification
        // at a time.
        if (MainActivity.mNotificationManager != null) {
            MainActivity.mNotificationManager.cancelAll();
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(c);
        mBuilder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(_msg)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(_msg))
                .setContentText(_msg);

        mBuilder.setTicker(_msg);

        Intent it1 = new Intent(c, MainActivity.class);
        it1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent contentIntent = PendingIntent.getActivity(c, 0, it1, 0);
        mBuilder.setContentIntent(contentIntent);

        // Depends on MainActivity.mNotificationManager, which startRecord sets before any
        // notification is posted.
        MainActivity.mNotificationManager.notify(0, mBuilder.build());
    }


    /**
     * Looks the number up through the contacts PhoneLookup filter and returns the first match's
     * display name, or "" when there is no match.
     */
    public String getContactDisplayNameByNumber(String number) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        String name = "";

        ContentResolver contentResolver = getContentResolver();
        Cursor contactLookup = contentResolver.query(uri, new String[]{BaseColumns._ID,
                ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);

        try {
            if (contactLookup != null && contactLookup.getCount() > 0) {
                contactLookup.moveToNext();
                name = contactLookup.getString(contactLookup.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
            }
        } finally {
            if (contactLookup != null) {
                contactLookup.close();
            }
        }

        return name;
    }
}
