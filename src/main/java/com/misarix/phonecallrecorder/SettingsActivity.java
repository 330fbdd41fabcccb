package com.misarix.phonecallrecorder;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Shows the preferences that CallService reads: pref1 (notifications) and pref2 (clean-up
 * period in seconds).
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences go to the default SharedPreferences, where CallService reads pref1 and
        // pref2.
        addPreferencesFromResource(R.xml.preferences);
    }
}
