/*
 * Drives the TimeManager timetable screen under Robolectric. Entries are added through its options
 * menu and add screen, the day is changed by flinging the day button, and checked entries are
 * deleted through the remove screen. Each check reads the rows of listView1 and compares them with
 * expected strings. After each change, the tests pause and resume the controller before reading
 * rows.
 */
package com.braderix.virtualdiary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TimetableTest {
	/**
	 * Expected rows for an entry at 8:30, matched exactly, blank line and spaces included.
	 */
	static final String STORIA = " \n  8:30  Storia \n", MATEMATICA = " \n  8:30  Matematica \n";
	ActivityController<TimeManager> orario = Robolectric.buildActivity(TimeManager.class).setup();

	String giorno() {
		return ((Button) orario.get().findViewById(R.id.data)).getText().toString();
	}

	/**
	 * The add screen must receive the day shown as its "giorno" extra. The start time is fixed at
	 * 8:30, so every added row matches STORIA or MATEMATICA in shape.
	 */
	void addOrario(String nome) throws Exception {
		Screens.menu(orario.get(), R.id.new_materia);
		Activity add = Screens.next(orario.get()).get();
		assertEquals(giorno(), add.getIntent().getStringExtra("giorno"));
		((EditText) add.findViewById(R.id.nomeorario)).setText(nome);
		((TimePicker) add.findViewById(R.id.orario_inizio)).setHour(8);
		((TimePicker) add.findViewById(R.id.orario_inizio)).setMinute(30);
		// Clicking materia2 saves the entry.
		add.findViewById(R.id.materia2).performClick();
		// The rows are read only after this pause and resume.
		orario.pause().resume();
	}

	@Test
	public void entriesAreAddedToTheDayShown() throws Exception {
		assertEquals("Lunedì", giorno());
		assertArrayEquals(new String[] {"Nessun Orario presente\n"}, Screens.rows(orario.get(), R.id.listView1));
		addOrario("Storia");
		addOrario("Matematica");
		assertArrayEquals(new String[] {STORIA, MATEMATICA}, Screens.rows(orario.get(), R.id.listView1));
	}

	@Test
	public void flingsMoveThroughTheWeekWrappingAtItsEnds() throws Exception {
		addOrario("Storia");
		Button data = (Button) orario.get().findViewById(R.id.data);
		// Flinging with 400, 50 moves one day forward, from Lunedì to Martedì; 50, 400 moves one
		// day back.
		Screens.fling(data, 400, 50);
		assertEquals("Martedì", giorno());
		assertArrayEquals(new String[] {"Nessun Orario presente\n"}, Screens.rows(orario.get(), R.id.listView1));
		Screens.fling(data, 50, 400);
		// Back on Lunedì, Storia shows again, so entries stay with the day they were added to.
		assertArrayEquals(new String[] {STORIA}, Screens.rows(orario.get(), R.id.listView1));
		// Going back from Lunedì wraps to Sabato, and forward from Sabato wraps to Lunedì, so the
		// week runs Lunedì to Sabato.
		Screens.fling(data, 50, 400);
		assertEquals("Sabato", giorno());
		Screens.fling(data, 400, 50);
		assertEquals("Lunedì", giorno());
	}

	@Test
	public void removeOrarioDeletesTheCheckedEntriesOfALongList() throws Exception {
		addOrario("Storia");
		addOrario("Matematica");
		// Twenty more entries make 22 on Lunedì, more than the screen shows at once.
		for (int i = 0; i < 20; i++) new OrarioScolastico("Lunedì").aggiungiOrario("ora " + i, orario.get());
		Screens.menu(orario.get(), R.id.cancella_materia);
		Activity remove = Screens.next(orario.get()).get();
		// Position 21 is the last entry, "ora 19"; position 1 is Matematica. After both are
		// deleted, 20 rows remain: Storia first, "ora 18" last.
		Screens.tap(remove, R.id.listView2, 21);
		Screens.tap(remove, R.id.listView2, 1);
		Screens.menu(remove, R.id.elimina);
		orario.pause().resume();
		String[] rimasti = Screens.rows(orario.get(), R.id.listView1);
		assertEquals(20, rimasti.length);
		assertEquals(STORIA, rimasti[0]);
		assertEquals("ora 18", rimasti[19]);

		// The same entries through OrarioScolastico alone: the file keeps only what is left.
		assertTrue(new OrarioScolastico("Lunedì").rimuoviOrario(0, orario.get()));
		// Removing index 0 drops Storia, leaving the 19 rows after it.
		assertArrayEquals(Arrays.copyOfRange(rimasti, 1, 20), new OrarioScolastico("Lunedì").getOrari(orario.get()));
	}
}
