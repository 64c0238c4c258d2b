/*
 * Round-trips the two persistence helpers: ListSaverLoader's raw bytes for a given date, and
 * SerializerDeserializer's ListaCompiti.
 */
package com.braderix.virtualdiary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SaveLoadTest {
	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void listSaverLoaderLoadsWhatItSaved() {
		ListSaverLoader saver = new ListSaverLoader();
		saver.setparametri(3, 11, 2013);
		// Nothing has been saved for that date yet, so loading gives null.
		assertNull(saver.CaricaLista(context));
		saver.serial = "a%%".getBytes();
		saver.SalvaLista(context);
		assertArrayEquals("a%%".getBytes(), Arrays.copyOf(saver.CaricaLista(context), 3));
		// The loaded array is longer than the three bytes saved, and the byte after them must be
		// 0.
		assertEquals(0, saver.serial[3]);
	}

	@Test
	public void taskListSurvivesSerialization() {
		SerializerDeserializer serializer = new SerializerDeserializer();
		serializer.setContext(context);
		serializer.Serializza_Lista(new ListaCompiti(3, 11, 2013));
		ListaCompiti lista = serializer.Deserializza_Lista(serializer.serial);
		// Only the date fields are compared after the round trip.
		assertArrayEquals(new int[] {3, 11, 2013}, new int[] {lista.giorno, lista.mese, lista.anno});
	}
}
