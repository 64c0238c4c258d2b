/*
 * Checks the Impostazioni buttons. Esporta dati builds a chooser around a send intent that
 * attaches every saved file as an ExportProvider Uri with read permission. The test then opens
 * each Uri through the content resolver and compares names and contents. About and the two
 * remaining buttons are checked by the screen or toast each gives.
 */
package com.braderix.virtualdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	Impostazioni impostazioni = Robolectric.buildActivity(Impostazioni.class).setup().get();

	/** Presses Esporta dati and gives back the files the export carries. */
	ArrayList<Uri> esporta() {
		impostazioni.findViewById(R.id.Esportadati).performClick();
		Intent chooser = shadowOf(impostazioni).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Esporta dati...", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Questo è un file di backup"));
		// The read-grant flag lets the chosen app open the content Uris without holding a
		// permission of its own.
		assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		return send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
	}

	@Test
	public void exportCarriesEverySavedFileForTheChosenAppToRead() throws Exception {
		// With nothing saved, the export carries no files.
		assertTrue(esporta().isEmpty());
		// These save a task file named after the date and a subject file for term 1.
		new ListaCompiti(17, 11, 2026).aggiungiCompito("Storia", impostazioni);
		new ListaMaterie(1).aggiungiMateria(impostazioni, "Matematica");
		HashSet<String> letti = new HashSet<String>();
		for (Uri uri : esporta()) {
			// Each Uri is CONTENT_URI followed by the file name.
			assertEquals("content://com.braderix.virtualdiary.export/" + uri.getLastPathSegment(), uri.toString());
			// openInputStream goes through ExportProvider.openFile, so this reads the saved file
			// itself.
			letti.add(uri.getLastPathSegment() + " " + new String(impostazioni.getContentResolver().openInputStream(uri).readAllBytes()));
		}
		// A set is used because the order of the attached files is not checked; each entry ends
		// with "%%".
		assertEquals(new HashSet<String>(Arrays.asList("17_11_2026.txt Storia%%", "Materie1.txt Matematica%%")), letti);
	}

	@Test
	public void aboutShowsTheAppName() throws Exception {
		impostazioni.findViewById(R.id.About).performClick();
		Activity about = Screens.next(impostazioni).get();
		assertEquals(About.class, about.getClass());
		// The first child of the content view is the text the About layout shows.
		assertEquals("VirtualDiary", ((TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
	}

	@Test
	public void importAndDeleteAreNotImplementedYet() {
		impostazioni.findViewById(R.id.Importadati).performClick();
		assertEquals("Non ancora implementata :P", ShadowToast.getTextOfLatestToast());
		// The reset makes the next check see only the toast from the Cancelladati click.
		ShadowToast.reset();
		impostazioni.findViewById(R.id.Cancelladati).performClick();
		assertEquals("Non ancora implementata :P", ShadowToast.getTextOfLatestToast());
	}
}
