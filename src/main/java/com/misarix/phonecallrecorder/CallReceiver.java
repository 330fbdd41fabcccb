package com.misarix.phonecallrecorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * Follows the phone's call states: starts CallService when a call goes off hook and tells it
 * through "CallState" when the call ends. A receiver lives for one broadcast only, so the number
 * and direction it remembers between broadcasts are static.
 */
public class CallReceiver extends BroadcastReceiver {

    /**
     * Kept from the RINGING or NEW_OUTGOING_CALL broadcast until OFFHOOK and IDLE, from which this
     * receiver reads no number.
     */
    private static String number;
    /**
     * 0 for outgoing and 1 for incoming; the list shows ic_arrow_blue for 0 and ic_arrow_green for
     * 1.
     */
    private static int type;

    @Override
    public void onReceive(Context context, Intent intent) {
        // An outgoing call announces its number here before going off hook and never passes
        // through RINGING.
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            type = 0;
            return;
        }
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            type = 1;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            Intent service = new Intent(context, CallService.class);
            // Null when no RINGING or outgoing broadcast came first, so the service gets an empty
            // string instead.
            service.putExtra("number", number == null ? "" : number);
            service.putExtra("type", type);
            context.startService(service);
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            // Ends the recording; only senders holding C.permission, as this app does, are heard
            // by CallService.
            Intent i = new Intent("CallState");
            i.putExtra("record", 2);
            i.putExtra("number", number);
            i.putExtra("type", type);
            context.sendBroadcast(i);
        }
    }
}
