/*
 * Main menu screen: five buttons either open another activity (the diary, the term chooser for
 * marks, the timetable, the settings) or close this menu. A banner ad is requested once the layout
 * is set. The listeners are fields created with the activity, and onStart looks up the buttons and
 * attaches these same instances every time the screen becomes visible.
 */
package com.braderix.virtualdiary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class MenuManager extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainmenu);
        // Must follow setContentView, because bannerAdmob finds the ad view in the inflated
        // layout.
        bannerAdmob();
    }
    
    @Override
    public void onStart() {
		super.onStart(); 
		
    Button diario = (Button)this.findViewById(R.id.diarioButton);
    diario.setOnClickListener(AscoltaDiario);
    
    Button registro = (Button)this.findViewById(R.id.registroButton);
    registro.setOnClickListener(AscoltaRegistro);
    
    Button orario = (Button)this.findViewById(R.id.orarioButton);
    orario.setOnClickListener(AscoltaOrario);

    Button impostazioni = (Button)this.findViewById(R.id.impostazioniButton);
    impostazioni.setOnClickListener(AscoltaImpostazioni);
    
    Button esci = (Button)this.findViewById(R.id.esciButton);
    esci.setOnClickListener(AscoltaEsci);
    }
    
    View.OnClickListener AscoltaDiario = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent IntentDiario = new Intent(MenuManager.this, VirtualDiaryActivity.class);
			startActivity(IntentDiario);
		} 
	};
    
	View.OnClickListener AscoltaRegistro = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The term chooser leads on to MarksManager with the selected term.
			Intent IntentRegistro = new Intent(MenuManager.this, Quadrimestri.class);
			startActivity(IntentRegistro);
		}
	};
	
	View.OnClickListener AscoltaOrario = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent IntentOrario = new Intent(MenuManager.this, TimeManager.class);
			startActivity(IntentOrario);
		}
	};
	
	View.OnClickListener AscoltaEsci = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
        	// Closes only this menu screen.
        	MenuManager.this.finish();
        	}
	};
	
	View.OnClickListener AscoltaImpostazioni = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent IntentImpostazioni = new Intent(MenuManager.this, Impostazioni.class);
			startActivity(IntentImpostazioni);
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
	
	
    public void bannerAdmob(){
        // The mainmenu layout must contain a view with id adView; the request carries no targeting
        // options.
        AdView adView = (AdView)this.findViewById(R.id.adView);
        adView.loadAd(new AdRequest());
    }

}
