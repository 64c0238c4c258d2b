/*
 * Lets the user add a text entry to the diary for one date. The date comes from the "data" bundle
 * extra in onCreate. onStart fills the event-type spinner and finds the subject, description and
 * button views. A click builds one formatted entry and hands it to ListaCompiti for that date,
 * then closes the activity.
 */
package com.braderix.virtualdiary;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Spinner;

import java.io.File;

public class AddEvent extends Activity {
	
	Button aggiungiEvento;
	Spinner tipo_Evento;
	
	MultiAutoCompleteTextView materia;
	
	EditText descrizione;
	File compito;
	
	int giorno ;
	int mese ;
	int anno;
	
	byte[] serial;
	

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addevent);
		
        // The caller must put a Bundle under "data"; without it getBundleExtra returns null and
        // this line throws. A missing key inside the bundle reads as 0.
        giorno = getIntent().getBundleExtra("data").getInt("giorno");
        mese = getIntent().getBundleExtra("data").getInt("mese");
        anno = getIntent().getBundleExtra("data").getInt("anno");
		
	}
	
	@Override
	public void onStart(){
		super.onStart();
		// The views are bound here rather than in onCreate, so the click listener may use them
		// only once onStart has run.
		String[] spinner1= getResources().getStringArray(R.array.Spinner1);
		tipo_Evento=(Spinner) findViewById(R.id.spinner1);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, spinner1);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		tipo_Evento.setAdapter(adapter);
		
		
		materia = (MultiAutoCompleteTextView) findViewById(R.id.multiAutoCompleteTextView1);
		descrizione = (EditText) findViewById(R.id.editText1);
		aggiungiEvento = (Button) findViewById(R.id.button1);
		aggiungiEvento.setOnClickListener(ascolta_aggiungi);
		
	}
	
	

    View.OnClickListener ascolta_aggiungi = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            
            // Spinner1 must not be empty, or getSelectedItem returns null and toString throws.
            String testo = tipo_Evento.getSelectedItem().toString();
            ListaCompiti nuovo_compito = new ListaCompiti(giorno,mese,anno);
            
            // The entry is formatted as type, subject, then indented description. For example
            // "Verifica", "Storia", "cap. 3" becomes "    Verifica di Storia:\n\n    cap. 3\n".
            nuovo_compito.aggiungiCompito("    "+testo+" di "+materia.getText()+":\n\n    "+descrizione.getText()+"\n",getBaseContext());

            esciActivity();
        }
    };



	public void esciActivity() {
		finish();
		
	}


}
