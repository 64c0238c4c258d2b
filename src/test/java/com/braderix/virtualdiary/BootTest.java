/*
 * Checks the boot path end to end under Robolectric. The boot broadcast's receiver starts
 * BootCompletedService, which reads the alarm saved in currentTime.dat as "start ms,seconds,text".
 * The service then sets one RTC_WAKEUP alarm whose PendingIntent starts AlarmClockService. The
 * boot helper writes that file, runs the service and checks that single alarm, and each timing
 * test then looks at when it fires and what is left in the file.
 */
package com.braderix.virtualdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class BootTest {
	Application app = RuntimeEnvironment.getApplication();
	AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

	@Test
	public void bootBroadcastStartsTheServiceByItsAction() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idling the main looper delivers the broadcast, so the receiver's toast and service start
		// are visible to the asserts below.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Boot completed", ShadowToast.getTextOfLatestToast());
		Intent service = shadowOf(app).getNextStartedService();
		// The service is started by an action, not by a class; resolveService checks that the
		// manifest maps that action to BootCompletedService.
		assertEquals("BootCompletedService.class", service.getAction());
		assertEquals(BootCompletedService.class.getName(), app.getPackageManager().resolveService(service, 0).serviceInfo.name);
	}

	/** Saves currentTime.dat as "<now - ago>,60,Prova", boots the service and gives back its alarm. */
	ScheduledAlarm boot(long ago) throws Exception {
		FileOutputStream fos = app.openFileOutput("currentTime.dat", Context.MODE_PRIVATE);
		fos.write(((System.currentTimeMillis() - ago) + ",60,Prova").getBytes());
		fos.close();
		Robolectric.buildService(BootCompletedService.class, new Intent()).create().startCommand(0, 1);
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
		ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// The alarm's PendingIntent must target AlarmClockService, the screen-less service that
		// shows the toast.
		assertEquals(AlarmClockService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		return alarm;
	}

	@Test
	public void savedAlarmIsRearmedForTheTimeLeft() throws Exception {
		ScheduledAlarm alarm = boot(10000);
		// Saved 10 s ago for 60 s leaves 50 s, so the trigger should be about now + 50000 ms; the
		// 2000 ms delta covers the time the test itself takes.
		assertEquals(System.currentTimeMillis() + 50000.0, alarm.getTriggerAtMs(), 2000.0);
		String saved = new Scanner(app.openFileInput("currentTime.dat")).nextLine();
		// The file is expected to hold the old record followed directly by a new one with 49 or 50
		// seconds left, depending on whether a second has passed.
		assertTrue(saved.matches("\\d+,60,Prova\\d+,(49|50),Prova"));
	}

	@Test
	public void expiredAlarmGoesOffInTenSecondsAndIsForgotten() throws Exception {
		ScheduledAlarm alarm = boot(120000);
		// Saved 120 s ago for 60 s, the alarm is already past: it is expected 10 s ahead, and the
		// file is deleted.
		assertEquals(System.currentTimeMillis() + 10000.0, alarm.getTriggerAtMs(), 2000.0);
		assertFalse(app.getFileStreamPath("currentTime.dat").exists());
	}

	@Test
	public void withNoSavedAlarmTheServiceSetsNone() {
		// Robolectric gives each test a fresh files folder, so currentTime.dat is absent here and
		// the service is expected to report the read failure and set nothing.
		Robolectric.buildService(BootCompletedService.class, new Intent()).create().startCommand(0, 1);
		assertEquals("BootCompletedService IOException", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(alarms).getNextScheduledAlarm());
	}

	@Test
	public void alarmClockServiceTellsTheUserAndStops() {
		AlarmClockService service = Robolectric.buildService(AlarmClockService.class, new Intent()).create().startCommand(0, 1).get();
		assertEquals("Sveglia!", ShadowToast.getTextOfLatestToast());
		// isStoppedBySelf confirms the service called stopSelf after its toast.
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
