/*
 * Term chooser: two buttons open the marks screen for the first or second term. Each puts 1 or 2
 * into the "Quad" extra, which MarksManager reads as its term number and passes on to the screens
 * it opens. The listeners are created with the activity and attached in onStart.
 */
package com.braderix.virtualdiary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Quadrimestri extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quadrimestri);  
	}
	@Override
	public void onStart() {
		super.onStart(); 
		Button primoQuad = (Button)this.findViewById(R.id.primoQButton);
		
		primoQuad.setOnClickListener(PrimoQuadListener);
	    Button secondoQuad = (Button)this.findViewById(R.id.secondoQButton);
	    secondoQuad.setOnClickListener(SecondoQuadListener);
	}
	View.OnClickListener PrimoQuadListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent Intent1Quad = new Intent(Quadrimestri.this, MarksManager.class);
			// This number selects which term's subjects and marks MarksManager loads.
			Intent1Quad.putExtra("Quad", 1);
			startActivity(Intent1Quad);
		}
	};
    
	View.OnClickListener SecondoQuadListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent Intent2Quad = new Intent(Quadrimestri.this, MarksManager.class);
			Intent2Quad.putExtra("Quad", 2);
			startActivity(Intent2Quad);
		}
	};
	@Override
	public void onResume() {
	    super.onResume();
	}
	@Override
	public void onRestart() {
	    super.onRestart();
	}
	@Override
	public void onStop() {
	    super.onStop();
	}
}
