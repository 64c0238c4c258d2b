package com.braderix.virtualdiary;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.Arrays;

/**
 * Shows the averages of the subject in the "Materia" extra for the term in the "Quad" extra: one
 * line per type of mark and the "Totale" line.
 */
public class ShowMediaMateria extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		String materia = getIntent().getStringExtra("Materia");
		String[] medie = new ListaVoti(getIntent().getIntExtra("Quad", 0)).getMedie(getApplicationContext(), materia);

		Button titolo = (Button) findViewById(R.id.data);
		titolo.setText(materia);
		// medie[0] to medie[3] are the averages per type, medie[4] the "Totale" line.
		ListView lista = (ListView) findViewById(R.id.listView1);
		lista.setBackgroundDrawable(getResources().getDrawable(R.drawable.backgroundpgm));
		lista.setAdapter(new ArrayAdapter<String>(this, R.layout.row, R.id.RowText, Arrays.copyOfRange(medie, 0, 5)));
	}
}
