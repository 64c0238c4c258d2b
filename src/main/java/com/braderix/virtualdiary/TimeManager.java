package com.braderix.virtualdiary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

/**
 * Weekly timetable: shows the entries of one school day at a time; horizontal swipes on the title
 * button move to the next or previous day, wrapping at the ends of the week.
 */
public class TimeManager extends Activity {
	String[] Giorni;
	int Gposition;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timetable);
		Giorni = getResources().getStringArray(R.array.Giorni);
		Gposition = 0;

		final GestureDetector gestureDetector = new GestureDetector(new MyGestureDetector());
		findViewById(R.id.data).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilt on every return, so entries added or removed by AddOrario and RemoveOrario appear.
		CreazioneLista();
	}

	//mostra il giorno corrente e i suoi orari
	public void CreazioneLista() {
		((Button) findViewById(R.id.data)).setText(Giorni[Gposition]);
		String[] arrayData = new OrarioScolastico(Giorni[Gposition]).getOrari(getApplicationContext());
		ListView lista = (ListView) findViewById(R.id.listView1);
		lista.setBackgroundDrawable(getResources().getDrawable(R.drawable.backgroundpgm));
		lista.setCacheColorHint(Color.TRANSPARENT);
		lista.setAdapter(new ArrayAdapter<String>(this, R.layout.row, R.id.RowText, arrayData));
	}

	// passo 1 va al giorno dopo, -1 a quello prima; ai capi della settimana si ricomincia dall'altro
	public void cambiaGiorno(int passo) {
		Gposition = (Gposition + passo + Giorni.length) % Giorni.length;
		CreazioneLista();
	}

	private static final int SWIPE_MIN_DISTANCE = 80;
	private static final int SWIPE_MAX_OFF_PATH = 300;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;

	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH || Math.abs(velocityX) <= SWIPE_THRESHOLD_VELOCITY)
				return false;
			// Right to left
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE)
				cambiaGiorno(1);
			else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE)
				cambiaGiorno(-1);
			return false;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu4, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent myIntent;
		switch (item.getItemId()) {
		case R.id.new_materia:
			myIntent = new Intent(this, AddOrario.class);
			break;
		case R.id.cancella_materia:
			myIntent = new Intent(this, RemoveOrario.class);
			break;
		default:
			return true;
		}
		myIntent.putExtra("giorno", Giorni[Gposition]);
		startActivity(myIntent);
		return true;
	}
}
