/*
 * Exercises Registro: the term picker, the marks screen of one term, its add and remove screens
 * for subjects and marks, and the two averages screens. marks holds the controller of the marks
 * screen opened last. addMateria and addMark finish on another screen, then pause and resume that
 * screen so it reloads from the files. Assertions compare what the screens show with what
 * ListaMaterie and ListaVoti read back. That includes both files a mark is kept in: the display
 * rows, and the "value??type" records the averages use.
 */
package com.braderix.virtualdiary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MarksTest {
	ActivityController<Activity> marks;

	/** Registro's term picker, then the marks screen of the chosen term. */
	Activity open(int termButton) throws Exception {
		Activity quadrimestri = Robolectric.buildActivity(Quadrimestri.class).setup().get();
		quadrimestri.findViewById(termButton).performClick();
		// next starts the marks screen from the intent the term button sent, so its "Quad" extra
		// is the one the tests check.
		marks = Screens.next(quadrimestri);
		return marks.get();
	}

	String titolo() {
		// The title button shows the subject on screen, or "Nessuna materia presente\n" when the
		// term has none.
		return ((Button) marks.get().findViewById(R.id.data)).getText().toString();
	}

	void addMateria(String nome) throws Exception {
		Screens.menu(marks.get(), R.id.nuova_materia);
		Activity add = Screens.next(marks.get()).get();
		((EditText) add.findViewById(R.id.nomemateria)).setText(nome);
		add.findViewById(R.id.materia2).performClick();
		// Resuming reloads the subjects, so the new one can appear on the title.
		marks.pause().resume();
	}

	/** Adds a mark to the subject shown; tipo is the Spinner2 position. */
	void addMark(int tipo, float valore) throws Exception {
		// Spinner2's position picks the type (0 is Orale and 1 is Scritto, as the rows below
		// show). Spinner3 holds marks in half steps from 1, so 7 is position 12 and 4.5 is
		// position 7. updateDate takes a 0-based month, so 9 is shown as 10.
		Screens.menu(marks.get(), R.id.nuovo_voto);
		Activity add = Screens.next(marks.get()).get();
		((Spinner) add.findViewById(R.id.spinner2)).setSelection(tipo);
		((Spinner) add.findViewById(R.id.spinner3)).setSelection((int) ((valore - 1) * 2));
		((DatePicker) add.findViewById(R.id.datePicker1)).updateDate(2026, 9, 5);
		add.findViewById(R.id.button1).performClick();
		// The add screen is expected to close even when the mark is refused for lack of a subject.
		assertTrue(add.isFinishing());
		marks.pause().resume();
	}

	@Test
	public void eachTermKeepsItsOwnSubjects() throws Exception {
		// Each term button passes its number, 1 or 2, as the "Quad" extra.
		assertEquals(1, open(R.id.primoQButton).getIntent().getIntExtra("Quad", 0));
		assertEquals("Nessuna materia presente\n", titolo());
		addMateria("Matematica");
		assertEquals("Matematica", titolo());
		assertEquals(2, open(R.id.secondoQButton).getIntent().getIntExtra("Quad", 0));
		// A subject added in term 1 is not listed in term 2.
		assertEquals("Nessuna materia presente\n", titolo());
	}

	@Test
	public void subjectsAreAddedFlungThroughAndRemoved() throws Exception {
		open(R.id.primoQButton);
		addMateria("Matematica");
		addMateria("Storia");
		Button data = (Button) marks.get().findViewById(R.id.data);
		// With Matematica shown first, a forward fling moves to Storia and a second one wraps back
		// to Matematica; the backward fling then wraps to Storia.
		Screens.fling(data, 400, 50);
		assertEquals("Storia", titolo());
		Screens.fling(data, 400, 50);
		assertEquals("Matematica", titolo());
		Screens.fling(data, 50, 400);
		assertEquals("Storia", titolo());

		// Removing the subject shown leaves the screen on one that still exists.
		Screens.menu(marks.get(), R.id.elimina_materia);
		Activity remove = Screens.next(marks.get()).get();
		// Row 1 is Storia, the subject shown.
		Screens.tap(remove, R.id.listView2, 1);
		Screens.menu(remove, R.id.elimina);
		assertArrayEquals(new String[] {"Matematica"}, Screens.rows(remove, R.id.listView2));
		marks.pause().resume();
		// After the removal the title falls back to Matematica, which still exists.
		assertEquals("Matematica", titolo());

		// A list longer than the screen: the row tapped after scrolling is the one removed.
		ListaMaterie materie = new ListaMaterie(1);
		// Matematica plus M0 to M19 gives 21 rows, more than one screen holds.
		for (int i = 0; i < 20; i++) materie.aggiungiMateria(marks.get(), "M" + i);
		Screens.menu(marks.get(), R.id.elimina_materia);
		remove = Screens.next(marks.get()).get();
		// Position 20 is M19, the last row, reached only after scrolling.
		Screens.tap(remove, R.id.listView2, 20);
		Screens.menu(remove, R.id.elimina);
		String[] rimaste = materie.getMaterie(remove);
		assertEquals(20, rimaste.length);
		// With M19 gone, 20 subjects remain and M18 is last.
		assertEquals("M18", rimaste[19]);
		// Index 0 is Matematica, so the rest must move up by one.
		assertTrue(materie.rimuoviMateria(0, remove));
		assertArrayEquals(Arrays.copyOfRange(rimaste, 1, 20), materie.getMaterie(remove));
		Screens.menu(remove, R.id.seleziona_tutti);
		Screens.menu(remove, R.id.elimina);
		// Emptying the list closes the remove screen.
		assertTrue(remove.isFinishing());
	}

	@Test
	public void marksAreListedWithTheirDateAndNeedASubject() throws Exception {
		open(R.id.primoQButton);
		addMark(1, 7);
		// A mark needs a subject: the toast says there is none, and the list keeps the no-marks
		// row.
		assertEquals("Nessuna Materia presente", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(new String[] {"Nessun voto presente\n"}, Screens.rows(marks.get(), R.id.listView1));

		addMateria("Matematica");
		addMark(1, 7);
		// The toast depends on the mark: 7 is praised, 4.5 is not.
		assertEquals("Non male, complimenti!", ShadowToast.getTextOfLatestToast());
		addMark(0, 4.5f);
		assertEquals("Che votaccio...", ShadowToast.getTextOfLatestToast());
		// Rows carry the date and the type name, and follow the order in which the marks were
		// added.
		assertArrayEquals(new String[] {"    5/10/2026 Scritto: 7", "    5/10/2026 Orale: 4.5"},
				Screens.rows(marks.get(), R.id.listView1));
	}

	@Test
	public void removingAMarkKeepsTheOtherInBothFiles() throws Exception {
		open(R.id.primoQButton);
		addMateria("Matematica");
		addMark(0, 6);
		addMark(1, 8);
		ListaVoti voti = new ListaVoti(1);
		// Raw entries go straight into both files: "v0" to "v19" as display rows and "10??Pratico"
		// as the records.
		for (int i = 0; i < 20; i++) voti.aggiungiVoti(marks.get(), "Matematica", "v" + i, "10??Pratico");
		Screens.menu(marks.get(), R.id.elimina_voto);
		Activity remove = Screens.next(marks.get()).get();
		// Row 1 is Scritto 8, and removing it must drop its record from both files.
		Screens.tap(remove, R.id.listView2, 1);
		Screens.menu(remove, R.id.elimina);
		String[] rimasti = voti.getVoti(remove, "Matematica");
		assertEquals(21, rimasti.length);
		assertEquals("    5/10/2026 Orale: 6", rimasti[0]);
		assertEquals("v0", rimasti[1]);
		assertEquals("6??Orale", voti.getSoloVoti(remove, "Matematica")[0]);
		// Left are Orale 6 and twenty Pratico 10, whose type means are 6 and 10, giving a total of
		// (6 + 10) / 2 = 8.0.
		assertEquals("Totale: 8.0", voti.getMedie(remove, "Matematica")[4]);

		// The same through ListaVoti alone, one file after the other.
		assertTrue(voti.rimuoviVoto(0, remove, "Matematica"));
		// The two files are edited separately, each by its own index.
		assertTrue(voti.rimuoviSoloVoto(0, remove, "Matematica"));
		assertArrayEquals(Arrays.copyOfRange(rimasti, 1, 21), voti.getVoti(remove, "Matematica"));
		// With Orale 6 gone only Pratico 10 is left, so the total is 10.0.
		assertEquals("Totale: 10.0", voti.getMedie(remove, "Matematica")[4]);
	}

	@Test
	public void subjectAverageGivesEachTypeAndTheirMean() throws Exception {
		open(R.id.primoQButton);
		Screens.menu(marks.get(), R.id.media_materia);
		// Without a subject the averages screen is not opened; a toast is shown instead.
		assertEquals("Nessuna materia presente!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(marks.get()).getNextStartedActivity());

		addMateria("Matematica");
		addMark(0, 6);
		addMark(0, 8);
		addMark(1, 5);
		Screens.menu(marks.get(), R.id.media_materia);
		Activity media = Screens.next(marks.get()).get();
		assertEquals("Matematica", ((Button) media.findViewById(R.id.data)).getText().toString());
		// Orale 6 and 8 average 7.0 and Scritto 5 gives 5.0. Types without marks show 0.0 but are
		// left out of Totale, which is (7 + 5) / 2 = 6.0.
		assertArrayEquals(new String[] {"Orale: 7.0", "Scritto: 5.0", "Pratico: 0.0", "Recupero: 0.0", "Totale: 6.0"},
				Screens.rows(media, R.id.listView1));
	}

	@Test
	public void termAverageIsTheMeanOfTheSubjectsWithMarks() throws Exception {
		open(R.id.primoQButton);
		addMateria("Matematica");
		addMark(0, 6);
		addMateria("Storia");
		addMateria("Arte");
		// Moves from Matematica to Storia, so the next mark goes to Storia.
		Screens.fling(marks.get().findViewById(R.id.data), 400, 50);
		addMark(1, 8);
		Screens.menu(marks.get(), R.id.media_totale);
		Activity totali = Screens.next(marks.get()).get();
		assertEquals("Media totale: 7.0", ((Button) totali.findViewById(R.id.data)).getText().toString());
		// Matematica 6.0 and Storia 8.0 give (6 + 8) / 2 = 7.0; Arte has no marks, shows the
		// no-marks row and is not counted.
		assertArrayEquals(new String[] {"Matematica: 6.0", "Storia: 8.0", "Nessun voto presente\n"},
				Screens.rows(totali, R.id.listView1));
	}
}
