package com.misarix.phonecallrecorder.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Environment;

import com.misarix.phonecallrecorder.C;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBaseAdapterTest {

    private DataBaseAdapter db;

    @Before
    public void setUp() {
        db = new DataBaseAdapter(RuntimeEnvironment.getApplication()).open();
    }

    @After
    public void tearDown() {
        db.close();
    }

    private List<Integer> ids(Cursor cursor) {
        List<Integer> ids = new ArrayList<Integer>();
        while (cursor.moveToNext()) {
            ids.add(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
        }
        cursor.close();
        return ids;
    }

    private File file(String name) {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + C.folder + name);
    }

    @Test
    public void settingsKeepOneValuePerId() {
        // An id that was never saved reads as an empty string.
        assertEquals("", db.getSetting(1));
        db.saveSetting(1, "a");
        // Saving again replaces the value, so each id keeps one.
        db.saveSetting(1, "b");
        db.saveSetting(2, "c");
        assertEquals("b", db.getSetting(1));
        assertEquals("c", db.getSetting(2));
    }

    @Test
    public void recordsArePagedNewestFirstAndFiltered() {
        for (int i = 1; i <= 20; i++) {
            // Ids start at 1 and rise in insertion order.
            assertEquals(i, (int) db.insertCall("+49301" + i, "Name" + i, 1, 10, 1000L + i));
        }
        List<Integer> page = ids(db.GetLastRecords(0, "", ""));
        // A page holds 15 rows: with 20 records, page 0 runs from id 20 down to 6.
        assertEquals(15, page.size());
        assertEquals(20, (int) page.get(0));
        assertEquals(6, (int) page.get(14));
        // The first argument is the lowest id already listed; 6 gives the ids below it, and 0
        // starts at the newest.
        assertEquals(List.of(5, 4, 3, 2, 1), ids(db.GetLastRecords(6, "", "")));
        // Filters match anywhere in the phone ("30117" in +4930117) or in the name ("me12" in
        // Name12).
        assertEquals(List.of(17), ids(db.GetLastRecords(0, "30117", "")));
        assertEquals(List.of(12), ids(db.GetLastRecords(0, "me12", "")));
        // "Name1" also matches Name10 to Name19, but only ids below 10 qualify.
        assertEquals(List.of(1), ids(db.GetLastRecords(10, "Name1", "")));
    }

    @Test
    public void deletingRemovesRowsAndFiles() throws Exception {
        int first = db.insertCall("+555", "A", 1, 10, 1000L);
        int second = db.insertCall("+666", "B", 0, 10, 1001L);
        file("").mkdirs();
        assertTrue(file("555_" + first + ".3gpp").createNewFile());
        assertTrue(file("666_" + second + ".3gpp").createNewFile());

        // The name passed keeps the '+', yet the file without it is the one removed.
        db.deleteCall(first, "+555_" + first + ".3gpp");
        assertEquals(List.of(second), ids(db.GetLastRecords(0, "", "")));
        assertFalse(file("555_" + first + ".3gpp").exists());
        assertTrue(file("666_" + second + ".3gpp").exists());

        db.deleteAllRecords();
        assertTrue(ids(db.GetLastRecords(0, "", "")).isEmpty());
        // Deleting all records also removes the whole recordings folder.
        assertFalse(file("").exists());
    }
}
