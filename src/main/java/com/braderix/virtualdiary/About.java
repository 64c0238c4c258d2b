package com.braderix.virtualdiary;

import android.app.Activity;
import android.os.Bundle;

/**
 * Information screen opened from Impostazioni: it shows the app's name.
 */
public class About extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
