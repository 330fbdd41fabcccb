package com.misarix.phonecallrecorder;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app with Robolectric as its host: launches MainActivity, lets the phone stand-in
 * play one call (-Dcall.number, -Dcall.duration in seconds, -Dcall.name, -Dcall.direction
 * incoming or outgoing) and prints the rows that the list shows (name, phone, time, arrow:
 * ic_arrow_green incoming, ic_arrow_blue outgoing). Run by the README's start command; its name
 * keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // By default this is one incoming 42-second call from a contact named Ada.
        String number = System.getProperty("call.number", "+4930123456");
        String duration = System.getProperty("call.duration", "42");
        String name = System.getProperty("call.name", "Ada");
        // Any call.direction other than "outgoing" counts as incoming.
        boolean incoming = !"outgoing".equals(System.getProperty("call.direction", "incoming"));

        // install empties the contacts, so addContact must come after it.
        PhoneStandIn.install();
        PhoneStandIn.addContact(number, name);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("MainActivity started; the phone " + (incoming ? "rings from " : "dials ") + number);
        // Returns only after the service has been destroyed and the main looper idled, so the list
        // is already reloaded.
        PhoneStandIn.call(number, duration, incoming);

        ListView list = activity.findViewById(R.id.listView);
        System.out.println("Recorded calls: " + list.getAdapter().getCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println("  " + MainActivityTest.row(list, i).replace("|", " | "));
        }
    }
}
