/*
 * Adds a timetable entry for the weekday named by the "giorno" extra. A click reads the start time
 * from the TimePicker and the name from the text field. It formats them into one line, hands the
 * line to OrarioScolastico and closes the activity.
 */
package com.braderix.virtualdiary;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

public class AddOrario extends Activity{
	private EditText nomeOrario;
	Button addOrario;
	OrarioScolastico OS;
	
	TimePicker orarioInizio;
	int ora_inizio, minuti_inizio;

	String giorno;
	String orario;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Without the "giorno" extra this is null, and that null is what OrarioScolastico
		// receives.
		giorno=getIntent().getStringExtra("giorno");
		OS = new OrarioScolastico(giorno);
		
		setContentView(R.layout.addorario);
		
		// These stay zero only until onClick reads the picker.
		ora_inizio=0;
		minuti_inizio=0;
		
	}
	
	@Override
	public void onStart(){
		super.onStart();
		
		nomeOrario = (EditText) findViewById(R.id.nomeorario);
		addOrario = (Button) findViewById(R.id.materia2);
		addOrario.setOnClickListener(aggiungiOrario);
		
		// The picker is bound in onStart, before any click can read it.
		orarioInizio = (TimePicker) findViewById(R.id.orario_inizio);
		
	}
	
	

	public void esciActivity() {
		finish();
		
	}
	
	View.OnClickListener aggiungiOrario= new View.OnClickListener() {
		

		@Override
		public void onClick(View view) {
					
			// The picked start time and the name are stored, wrapped as " \n  <ora>:<minuti>  <name> \n".
			// For example 8:30 and "Storia" become " \n  8:30  Storia \n".
			ora_inizio=orarioInizio.getCurrentHour();
			minuti_inizio=orarioInizio.getCurrentMinute();
			// Neither hour nor minutes are zero-padded, so 8:05 is written as "8:5".
			orario="  "+ora_inizio+":"+minuti_inizio+"  "+nomeOrario.getText().toString();
			OS.aggiungiOrario(" \n" + orario+" \n",getApplicationContext());
			Toast.makeText(getApplicationContext(),nomeOrario.getText() + " aggiunta",Toast.LENGTH_SHORT).show();
			esciActivity();
		}
	};
	
	@Override
	public void onResume(){
		super.onResume();
		
	}
	@Override
	public void onPause(){
		super.onPause();
		
	}
	@Override
	public void onRestart(){
		super.onRestart();
		
	}
	@Override
	public void onStop(){
		super.onStop();
		
		}

}
