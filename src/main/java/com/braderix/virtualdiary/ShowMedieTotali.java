package com.braderix.virtualdiary;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

/**
 * Lists the average of every subject of the term in the "Quad" extra, and shows on the title the
 * term's average: the mean of the subjects' averages, leaving out the subjects with no marks.
 */
public class ShowMedieTotali extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		int quadrimestre = getIntent().getIntExtra("Quad", 0);
		String[] materie = new ListaMaterie(quadrimestre).getMaterie(getApplicationContext());
		ListaVoti listaVoti = new ListaVoti(quadrimestre);

		String[] righe = new String[materie.length];
		float somma = 0.0f;
		int ctr_medie = 0;
		for (int i = 0; i < materie.length; i++) {
			String[] medie = listaVoti.getMedie(getApplicationContext(), materie[i]);
			righe[i] = medie[5];
			// A subject with no marks holds the "Nessun voto presente" text instead of a number.
			try {
				somma += Float.parseFloat(medie[6]);
				ctr_medie++;
			} catch (NumberFormatException e) {}
		}

		Button titolo = (Button) findViewById(R.id.data);
		if (ctr_medie != 0)
			titolo.setText("Media totale: " + somma / ctr_medie);
		else
			titolo.setText("Media totale: Nessun voto presente");
		ListView lista = (ListView) findViewById(R.id.listView1);
		lista.setBackgroundDrawable(getResources().getDrawable(R.drawable.backgroundpgm));
		lista.setAdapter(new ArrayAdapter<String>(this, R.layout.row, R.id.RowText, righe));
	}
}
