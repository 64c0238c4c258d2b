package com.braderix.virtualdiary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helper: opens and drives the app's screens the way a user does. */
class Screens {
	/** Starts, as the system would, the activity that from has just asked for. */
	@SuppressWarnings("unchecked")
	static ActivityController<Activity> next(Activity from) throws ClassNotFoundException {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<?> cls = Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity((Class<Activity>) cls, intent).setup();
	}

	/** Opens the activity's options menu, as the menu key does, and picks the item. */
	static void menu(Activity activity, int itemId) {
		activity.openOptionsMenu();
		shadowOf(Looper.getMainLooper()).idle();
		activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().findItem(itemId));
	}

	/** The texts the list shows, read from its row views. */
	static String[] rows(Activity activity, int listId) {
		ListView list = (ListView) activity.findViewById(listId);
		list.measure(0, 0);
		list.layout(0, 0, 480, 4000);
		String[] rows = new String[list.getChildCount()];
		for (int i = 0; i < rows.length; i++)
			rows[i] = ((TextView) list.getChildAt(i)).getText().toString();
		return rows;
	}

	static CheckBox row(Activity activity, int listId, int position) {
		rows(activity, listId);
		return (CheckBox) ((ListView) activity.findViewById(listId)).getChildAt(position);
	}

	/** Scrolls the list to the row, as the screen shows only some rows of a long list, and taps it. */
	static void tap(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
	}

	/** A quick horizontal swipe across the view, right to left when from is larger than to. */
	static void fling(View view, float from, float to) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (from + to) / 2, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, to, 10, 0));
	}
}
