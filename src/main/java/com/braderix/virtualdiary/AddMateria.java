/*
 * Adds a subject to the list of the period given by the "Quad" extra, which defaults to 0. A click
 * hands the typed name to ListaMaterie, shows a confirmation toast and closes the activity.
 */
package com.braderix.virtualdiary;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class AddMateria extends Activity{
	private EditText nomeMateria;
	Button addmateria;
	ListaMaterie Lm;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		
		// Built once in onCreate, so every click in this activity writes to the same period.
		Lm = new ListaMaterie(getIntent().getIntExtra("Quad", 0));
		
		setContentView(R.layout.addmateria);
	}
	
	@Override
	public void onStart(){
		super.onStart();
		
		nomeMateria = (EditText) findViewById(R.id.nomemateria);
		addmateria = (Button) findViewById(R.id.materia2);
		addmateria.setOnClickListener(aggiungiMateria);
		
	}

	

	public void esciActivity() {
		finish();
		
	}
	
	View.OnClickListener aggiungiMateria= new View.OnClickListener() {
		

		@Override
		public void onClick(View view) {
			// The name is passed exactly as typed, with no trimming.
			Lm.aggiungiMateria(getApplicationContext(),nomeMateria.getText().toString());
			Toast.makeText(getApplicationContext(), "    "+nomeMateria.getText() + " aggiunta",Toast.LENGTH_SHORT).show();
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
