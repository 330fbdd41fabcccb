package com.misarix.phonecallrecorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.misarix.phonecallrecorder.db.DataBaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The duration is fixed at 10; time is in seconds since the epoch.
     */
    static void insertCall(String phone, String name, int type, long time) {
        DataBaseAdapter db = new DataBaseAdapter(RuntimeEnvironment.getApplication());
        db.open();
        db.insertCall(phone, name, type, 10, time);
        db.close();
    }

    /** The texts and the arrow's resource name of the list's row at position, as the adapter draws them. */
    static String row(ListView list, int position) {
        android.view.View view = list.getAdapter().getView(position, null, list);
        ImageView arrow = view.findViewById(R.id.callType);
        return ((TextView) view.findViewById(R.id.callName)).getText() + "|"
                + ((TextView) view.findViewById(R.id.callPhone)).getText() + "|"
                + ((TextView) view.findViewById(R.id.callTime)).getText() + "|"
                + list.getResources().getResourceEntryName(shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void listsStoredCallsNewestFirstAndReloadsOnAsync() {
        insertCall("+111", "Ada", 1, 1000000000L);
        // Bob is 60 s newer than Ada, so Bob is listed first.
        insertCall("+222", "Bob", 0, 1000000060L);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);

        DateFormat format = DateFormat.getDateTimeInstance();
        assertEquals(2, list.getAdapter().getCount());
        // The expected text multiplies the stored seconds by 1000, just as MainActivity does.
        assertEquals("Bob|+222|" + format.format(new Date(1000000060000L)) + "|ic_arrow_blue", row(list, 0));
        assertEquals("Ada|+111|" + format.format(new Date(1000000000000L)) + "|ic_arrow_green", row(list, 1));

        insertCall("+333", "Cy", 1, 1000000120L);
        // A broadcast from the app itself holds C.permission, so the activity reloads.
        activity.sendBroadcast(new Intent("Async").putExtra("refresh", 1));
        // Receivers run on the main looper, which must be idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getCount());
        // The first 8 characters are the name and phone; the time depends on the locale.
        assertEquals("Cy|+333|", row(list, 0).substring(0, 8));
    }
}
