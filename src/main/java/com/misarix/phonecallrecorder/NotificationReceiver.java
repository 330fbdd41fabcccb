/*
 * Acts as a notification tap target with a blank title: on every resume it clears all
 * notifications through MainActivity's shared manager and opens MainActivity on top of its task.
 */
package com.misarix.phonecallrecorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

public class NotificationReceiver extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Intent it1 = new Intent(this.getApplicationContext(),
				MainActivity.class);
		it1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	// Needs MainActivity.mNotificationManager to be set already.
    	MainActivity.mNotificationManager.cancelAll();
		startActivity(it1);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
