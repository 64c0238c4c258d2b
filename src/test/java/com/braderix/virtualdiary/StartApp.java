/*
 * Starts the package's launch activity under Robolectric and prints the text of each view in its
 * content tree. The activity class comes from the package manager's launch intent, not from a
 * fixed class. The test then clicks diarioButton and prints the screen that Screens.next returns
 * for the menu. It asserts nothing; its only output is standard out.
 */
package com.braderix.virtualdiary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher does and prints what its screens show: the main menu, then the
 * diary that Diario opens. Run it by name: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<?> launcher = Class.forName(launch.getComponent().getClassName());
		// The cast from the looked-up Class is unchecked, hence the annotation; setup() takes the
		// activity through its start-up lifecycle so the views exist before they are read.
		Activity menu = Robolectric.buildActivity((Class<Activity>) launcher, launch).setup().get();
		System.out.println("== " + launcher.getSimpleName());
		show(menu.findViewById(android.R.id.content));

		menu.findViewById(R.id.diarioButton).performClick();
		Activity diary = Screens.next(menu).get();
		System.out.println("== Diario: " + diary.getClass().getSimpleName());
		show(diary.findViewById(android.R.id.content));
	}

	/**
	 * The ListView test comes before the ViewGroup one: a ListView is itself a ViewGroup, and its
	 * children are only the rows laid out, while getItemAtPosition reads every adapter item. A
	 * Button is a TextView, so it prints its label. Other views print nothing.
	 */
	static void show(View view) {
		if (view instanceof TextView)
			System.out.println("[" + ((TextView) view).getText() + "]");
		else if (view instanceof ListView)
			for (int i = 0; i < ((ListView) view).getCount(); i++)
				System.out.println("  " + ((ListView) view).getItemAtPosition(i));
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				show(((ViewGroup) view).getChildAt(i));
	}
}
