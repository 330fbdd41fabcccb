package com.misarix.phonecallrecorder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.BaseColumns;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Stand-in for the phone, which the app runs on and does not hold: its call log and contacts,
 * served as a ContentProvider registered for CallLog.AUTHORITY and ContactsContract.AUTHORITY,
 * and its part of a call, the phone-state broadcasts and the start of the service the app asks
 * for. Used by the tests and by AppStart alike.
 */
public class PhoneStandIn extends ContentProvider {

    /**
     * Each entry is {number, duration in seconds as text}, returned in the order added.
     */
    private static final List<String[]> calls = new ArrayList<String[]>();
    /**
     * Keyed by digits only, so "+49 30 123456" and "4930123456" find the same contact.
     */
    private static final Map<String, String> contacts = new HashMap<String, String>();

    /** Registers the call log and the contacts, both empty. */
    public static void install() {
        calls.clear();
        contacts.clear();
        // One provider class serves both authorities; query tells them apart by the URI's
        // authority.
        Robolectric.setupContentProvider(PhoneStandIn.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(PhoneStandIn.class, ContactsContract.AUTHORITY);
    }

    public static void addContact(String number, String name) {
        contacts.put(digits(number), name);
    }

    /** Rings (incoming) or dials (outgoing), picks up and starts the service that the app asks for. */
    public static ServiceController<CallService> startCall(String number, boolean incoming) throws Exception {
        // An incoming number travels with RINGING and an outgoing one with NEW_OUTGOING_CALL;
        // CallReceiver needs either before OFFHOOK.
        if (incoming) {
            phoneState(TelephonyManager.EXTRA_STATE_RINGING, number);
        } else {
            send(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number));
        }
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        // Robolectric only records the startService intent, so the service is built and started
        // here by hand.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<CallService> service = Robolectric.buildService(CallService.class, started).create().startCommand(0, 1);
        // CallService.recording is a private static flag; once it turns true, the recorder has
        // started.
        Field recording = CallService.class.getDeclaredField("recording");
        recording.setAccessible(true);
        waitFor(() -> (Boolean) recording.get(null));
        return service;
    }

    /**
     * Hangs up, writes the call to the call log, waits until the service has stopped itself and
     * destroys it, as the phone does.
     */
    public static void endCall(ServiceController<CallService> service, String number, String duration) throws Exception {
        // Logged before IDLE, so the service finds the call's duration when the call ends.
        calls.add(new String[]{number, duration});
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        // stopSelf alone does not run onDestroy under Robolectric; destroy does, as the system
        // would.
        service.destroy();
        // Delivers whatever the service posted to the main looper while stopping.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void call(String number, String duration, boolean incoming) throws Exception {
        endCall(startCall(number, incoming), number, duration);
    }

    private static void phoneState(String state, String number) {
        send(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
    }

    private static void send(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls every 50 ms up to 200 times, about 10 s, then checks once more before failing.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
        }
        if (!condition.call()) {
            throw new AssertionError("waited 10 s for the app in vain");
        }
    }

    private static String digits(String number) {
        return number.replaceAll("[^0-9]", "");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The call log gives every call, oldest first; PhoneLookup gives the contact with that number. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (CallLog.AUTHORITY.equals(uri.getAuthority())) {
            MatrixCursor cursor = new MatrixCursor(new String[]{CallLog.Calls.NUMBER, CallLog.Calls.DURATION});
            for (String[] call : calls) {
                cursor.addRow(call);
            }
            return cursor;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{BaseColumns._ID, ContactsContract.PhoneLookup.DISPLAY_NAME});
        // For PhoneLookup the number is the URI's last segment, reduced to digits like the keys.
        String name = contacts.get(digits(uri.getLastPathSegment()));
        if (name != null) {
            // _id is always 1; an unknown number gives an empty cursor.
            cursor.addRow(new Object[]{1, name});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
