package com.braderix.virtualdiary;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

/**
 * The alarm that goes off: started by the AlarmManager alarm that BootCompletedService sets, it
 * tells the user and stops.
 */
public class AlarmClockService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		Toast.makeText(getApplicationContext(), "Sveglia!", Toast.LENGTH_LONG).show();
		stopSelf();
	}
}
