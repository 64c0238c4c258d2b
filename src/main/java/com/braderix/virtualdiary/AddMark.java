/*
 * Records a grade for one subject. onCreate fills a grade-type spinner and a grade-value spinner
 * from resources, and onStart attaches the button listener. A click reads the date picker and both
 * spinners, then builds two strings: a display line and a compact "value??type" pair. It shows a
 * toast chosen by the grade's value. It saves both strings through ListaVoti for the "Quad" period
 * unless the "Materia" extra is the placeholder "Nessuna Materia". The activity then closes in
 * either case.
 */
package com.braderix.virtualdiary;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.Toast;

	public class AddMark extends Activity{

	    Spinner tipo_Voto;
	    Spinner valore_Voto;
	    
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			setContentView(R.layout.addmark);
			
	        String[] spinner2= getResources().getStringArray(R.array.Spinner2);
			tipo_Voto=(Spinner) findViewById(R.id.spinner2);
			ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, spinner2);
			adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			tipo_Voto.setAdapter(adapter1);
			

	        String[] spinner3= getResources().getStringArray(R.array.Spinner3);
			valore_Voto=(Spinner) findViewById(R.id.spinner3);
			ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, spinner3);
			adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			valore_Voto.setAdapter(adapter2);
					
		

			
		}
		
		@Override
		public void onStart(){
			super.onStart();
		
		Button aggiungi = (Button) findViewById(R.id.button1); 
        aggiungi.setOnClickListener(ascolta_aggiungi);
	
		}
		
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
        
			
	  View.OnClickListener ascolta_aggiungi=new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
	        
	        // The value is parsed with Float.parseFloat below, so every Spinner3 entry must be a
	        // number such as "7.5". Otherwise a NumberFormatException is thrown before anything is
	        // saved.
	        String testo = valore_Voto.getSelectedItem().toString();
	        String tipologia = tipo_Voto.getSelectedItem().toString();

	        // The picker is looked up at click time, so the date is whatever it shows when the
	        // button is pressed.
	        DatePicker datatore = (DatePicker) findViewById(R.id.datePicker1);
	        // DatePicker restituisce il mese a partire da 0
	        String data = datatore.getDayOfMonth()+"/"+(datatore.getMonth()+1)+"/"+datatore.getYear();
	      

	        // With value "7.5" and type "Orale", voto is "    <date> Orale: 7.5" and solovoto
	        // becomes "7.5??Orale".
	        String voto="    " + data + " " +tipologia+": "+ testo ;
	        String Materia= getIntent().getStringExtra("Materia");
	        // A missing "Quad" extra falls back to period 0.
	        ListaVoti Listavoti=new ListaVoti(getIntent().getIntExtra("Quad", 0)); 

	        // The bands are: below 5, from 5 up to but not including 6, exactly 6, above 6 and
	        // below 9, from 9 up to but not including 10, and 10 or more. So 6.5 gives "Non male"
	        // and 9.5 gives "Bellissimo voto!". The exact test against 6 matches an entry like "6"
	        // or "6.0".
	        if (Float.parseFloat(testo) < 5) {
		    	
			Toast.makeText(getApplicationContext(), "Che votaccio...", Toast.LENGTH_LONG).show();
				 }
		    else if (Float.parseFloat(testo) < 6) {
		    	
			Toast.makeText(getApplicationContext(), "Mancava poco al 6. Peccato!", Toast.LENGTH_LONG).show();
				 }
		    else if (Float.parseFloat(testo) == 6) {
		    	
			Toast.makeText(getApplicationContext(), "Scampato pericolo!", Toast.LENGTH_LONG).show();
				 }
		    else if (Float.parseFloat(testo) < 9) {
		    	
			Toast.makeText(getApplicationContext(), "Non male, complimenti!", Toast.LENGTH_LONG).show();
				 }
		    else if (Float.parseFloat(testo) < 10) {
			Toast.makeText(getApplicationContext(), "Bellissimo voto!", Toast.LENGTH_LONG).show();
				 }
		    else  {
			Toast.makeText(getApplicationContext(), "100%! Hai pagato i professori?", Toast.LENGTH_LONG).show();
				 }

	        // Comparing from the literal keeps a null Materia from throwing here.
	        if(!"Nessuna Materia".equals(Materia)){
	        	String solovoto=testo + "??" + tipologia;
	        	Listavoti.aggiungiVoti(getApplicationContext(),Materia, voto,solovoto);
	        }

            else{
	        	Toast.makeText(getApplicationContext(), "Nessuna Materia presente", Toast.LENGTH_SHORT).show();
            }
    	// Both branches end here, so the activity closes whether or not a grade was stored.
    	esciActivity();
	        }


	};



	public void esciActivity() {
		finish();
		
	}
	}
