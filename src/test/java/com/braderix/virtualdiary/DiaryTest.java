/*
 * Drives the diary through its screens as a user would: the launcher menu, the day view and its
 * date flings, and the add and remove task screens. It checks the rows shown against what
 * ListaCompiti reads back from its files. Screens supplies the menu, fling, tap and row helpers; a
 * fling from x 400 to 50 moves one day forward, and one from 50 to 400 moves one day back. Dates
 * use 0-based months, as Calendar does, so month 11 is Dicembre.
 */
package com.braderix.virtualdiary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DiaryTest {
	/**
	 * The only row the diary and ListaCompiti give for a day with no tasks.
	 */
	static final String NESSUNO = "Nessun compito presente\n";

	@Test
	public void launcherMenuOpensEverySectionAndEsciCloses() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.braderix.virtualdiary");
		assertEquals(MenuManager.class.getName(), launch.getComponent().getClassName());
		MenuManager menu = Robolectric.buildActivity(MenuManager.class, launch).setup().get();
		// Buttons and the activities they open are paired by index.
		int[] buttons = {R.id.diarioButton, R.id.registroButton, R.id.orarioButton, R.id.impostazioniButton};
		Class<?>[] opened = {VirtualDiaryActivity.class, Quadrimestri.class, TimeManager.class, Impostazioni.class};
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			// getNextStartedActivity takes each started intent off the queue, so every click is
			// checked against its own activity.
			assertEquals(opened[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
		assertEquals("Esci", ((Button) menu.findViewById(R.id.esciButton)).getText().toString());
		menu.findViewById(R.id.esciButton).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void diaryOpensOnTodayAndFlingsStepAcrossMonthsYearsAndLeapDays() {
		VirtualDiaryActivity diary = Robolectric.buildActivity(VirtualDiaryActivity.class).setup().get();
		Button data = (Button) diary.findViewById(R.id.data);
		Calendar oggi = Calendar.getInstance();
		// The title reads "<weekday> <day> <month> <year>", so only the year at the end and the
		// day of month between spaces are checked against today.
		assertTrue(data.getText().toString().endsWith(" " + oggi.get(Calendar.YEAR)));
		assertTrue(data.getText().toString().contains(" " + oggi.get(Calendar.DAY_OF_MONTH) + " "));
		assertArrayEquals(new String[] {NESSUNO}, Screens.rows(diary, R.id.listView1));

		// The task for 1 Gennaio 2027 is saved before the fling, so the day the fling reaches has
		// a row to show.
		new ListaCompiti(1, 0, 2027).aggiungiCompito("Capodanno", diary);
		// From Thursday 31 Dicembre 2026 a forward fling must roll over both the month and the
		// year.
		stepTo(diary, 31, 11, 2026, 5, true);
		assertEquals("Ven 1 Gennaio 2027", data.getText().toString());
		assertArrayEquals(new String[] {"Capodanno"}, Screens.rows(diary, R.id.listView1));
		// A left-to-right fling goes back one day, to a date with no tasks.
		Screens.fling(data, 50, 400);
		assertEquals("Gio 31 Dicembre 2026", data.getText().toString());
		assertArrayEquals(new String[] {NESSUNO}, Screens.rows(diary, R.id.listView1));

		// 1 Marzo 2028 back one day lands on 29 Febbraio, as 2028 is a leap year; 2100 is
		// divisible by 100 but not by 400, so it has no 29 Febbraio, while 2000 does.
		stepTo(diary, 1, 2, 2028, 4, false);
		assertEquals("Mar 29 Febbraio 2028", data.getText().toString());
		stepTo(diary, 28, 1, 2100, 1, true);
		assertEquals("Lun 1 Marzo 2100", data.getText().toString());
		stepTo(diary, 1, 2, 2100, 2, false);
		assertEquals("Dom 28 Febbraio 2100", data.getText().toString());
		stepTo(diary, 28, 1, 2000, 2, true);
		assertEquals("Mar 29 Febbraio 2000", data.getText().toString());
	}

	/** Puts the diary on the given day and flings once on its date. */
	static void stepTo(VirtualDiaryActivity diary, int giorno, int mese, int anno, int giorno_settimana, boolean avanti) {
		// The date fields are set directly, with giorno_settimana in Calendar.DAY_OF_WEEK
		// numbering (Sunday is 1), so any day can be reached without many flings.
		diary.giorno = giorno;
		diary.mese = mese;
		diary.anno = anno;
		diary.giorno_settimana = giorno_settimana;
		Screens.fling(diary.findViewById(R.id.data), avanti ? 400 : 50, avanti ? 50 : 400);
	}

	@Test
	public void addedTasksAreListedInOrderOnTheirDayOnly() throws Exception {
		ActivityController<VirtualDiaryActivity> controller = Robolectric.buildActivity(VirtualDiaryActivity.class).setup();
		VirtualDiaryActivity diary = controller.get();
		addTask(diary, "Storia", "capitolo 3");
		// Pausing and resuming runs onResume, which is expected to reload the day's list with the
		// task just added.
		controller.pause().resume();
		addTask(diary, "Fisica", "esercizi");
		controller.pause().resume();
		// Spinner position 1 gives the "Verifica di" heading, and tasks are listed in the order
		// they were added.
		assertArrayEquals(new String[] {"    Verifica di Storia:\n\n    capitolo 3\n", "    Verifica di Fisica:\n\n    esercizi\n"},
				Screens.rows(diary, R.id.listView1));
		// The screen rows must be exactly what getCompiti returns for the day shown.
		assertArrayEquals(Screens.rows(diary, R.id.listView1), diary.getCompiti(diary));

		// The next day has none of today's tasks.
		Screens.fling(diary.findViewById(R.id.data), 400, 50);
		assertArrayEquals(new String[] {NESSUNO}, Screens.rows(diary, R.id.listView1));
	}

	static void addTask(VirtualDiaryActivity diary, String materia, String descrizione) throws Exception {
		Screens.menu(diary, R.id.nuovo_item);
		Activity add = Screens.next(diary).get();
		((Spinner) add.findViewById(R.id.spinner1)).setSelection(1);
		((EditText) add.findViewById(R.id.multiAutoCompleteTextView1)).setText(materia);
		((EditText) add.findViewById(R.id.editText1)).setText(descrizione);
		add.findViewById(R.id.button1).performClick();
		// Saving is expected to close the add screen.
		assertTrue(add.isFinishing());
	}

	@Test
	public void removeItemChecksClearsAndDeletesTheCheckedTasks() throws Exception {
		VirtualDiaryActivity diary = Robolectric.buildActivity(VirtualDiaryActivity.class).setup().get();
		Screens.menu(diary, R.id.cancella_item);
		// With no tasks the remove screen is not opened; a toast is shown instead.
		assertEquals("Nessun file da eliminare", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(diary).getNextStartedActivity());

		ListaCompiti lista = new ListaCompiti(diary.giorno, diary.mese, diary.anno);
		// Twenty tasks make the remove list longer than one screen.
		for (int i = 0; i < 20; i++) lista.aggiungiCompito("T" + i, diary);
		Screens.menu(diary, R.id.cancella_item);
		Activity remove = Screens.next(diary).get();
		// rows lays the list out 4000 pixels tall, so all twenty rows exist as children.
		assertEquals(20, Screens.rows(remove, R.id.listView2).length);
		Screens.menu(remove, R.id.seleziona_tutti);
		// Select all must reach row 19, the last one.
		assertTrue(Screens.row(remove, R.id.listView2, 19).isChecked());
		Screens.menu(remove, R.id.deseleziona_tutti);
		assertFalse(Screens.row(remove, R.id.listView2, 0).isChecked());

		// The list is longer than the screen: rows are found by their place in it, scrolled or not.
		Screens.tap(remove, R.id.listView2, 1);
		// Together with the tap on position 1, this checks T1 and T18.
		Screens.tap(remove, R.id.listView2, 18);
		Screens.menu(remove, R.id.elimina);
		String[] rimasti = lista.getCompiti(diary);
		// Of twenty tasks, deleting T1 and T18 leaves 18; T2 moves to index 1 and T19 to index 17.
		assertEquals(18, rimasti.length);
		assertEquals("T2", rimasti[1]);
		assertEquals("T19", rimasti[17]);
		assertArrayEquals(rimasti, Screens.rows(remove, R.id.listView2));
		// The remove screen stays open while any tasks remain.
		assertFalse(remove.isFinishing());

		// The same list through ListaCompiti alone: the file keeps only the tasks left.
		assertTrue(lista.rimuoviCompito(0, diary));
		// Index 0 is T0, so the file must then hold rimasti[1] to rimasti[17].
		assertArrayEquals(Arrays.copyOfRange(rimasti, 1, 18), lista.getCompiti(diary));

		Screens.menu(remove, R.id.seleziona_tutti);
		Screens.menu(remove, R.id.elimina);
		// Deleting the last tasks closes the remove screen, and the day reads as empty again.
		assertTrue(remove.isFinishing());
		assertArrayEquals(new String[] {NESSUNO}, lista.getCompiti(diary));
	}
}
