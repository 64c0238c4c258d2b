package com.braderix.virtualdiary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * Screen for deleting the timetable entries of one day. The day comes from the "giorno" string
 * extra, which is null when absent, and is passed on unchanged.
 */
public class RemoveOrario extends Activity{
	Intent myIntent3;
	String giorno;
	
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.delete);
		 
		 myIntent3 = getIntent();
		 giorno = myIntent3.getStringExtra("giorno");
		 
		 CreazioneLista();
	}
	@Override
	public void onStart(){
		super.onStart();
	}
	@Override
	public void onPause(){
		super.onPause();
	}
	@Override
	public void onResume(){
		super.onResume();
	}
	@Override
	public void onRestart(){
		super.onRestart();
	}
	
	// crea il menu
	@Override
	 public boolean onCreateOptionsMenu(Menu menu){
		super.onCreateOptionsMenu(menu);
	    getMenuInflater().inflate(R.menu.menu2, menu);
	    setMenuBackground();
	    return true;
	    	
	}
	// in base all'opzione scelta, seleziona tutto, deseleziona tutto, elimina quello che è checkato
	@SuppressWarnings("deprecation")
	@Override
    public boolean onOptionsItemSelected(MenuItem item){	
    	// Each option returns true, even for ids not handled here.
    	switch(item.getItemId()){
    	case R.id.seleziona_tutti:
    		ListView lista = (ListView)findViewById(R.id.listView2);
    		// Every row of the adapter is checked, including those scrolled off screen.
    		for(int i=0; i<lista.getCount(); i++){
				lista.setItemChecked(i, true);
			}
    		break;
    	case R.id.deseleziona_tutti:
    		lista = (ListView)findViewById(R.id.listView2);
    		for(int i=0; i<lista.getCount(); i++){
    			lista.setItemChecked(i, false);
    		}
    		break;
    	case R.id.elimina:
    		LinkedList<String> daEliminare = new LinkedList<String>();
    		lista = (ListView)findViewById(R.id.listView2);
    		
    		// The indices recorded here are adapter positions, the same as in the stored timetable
    		// array.
    		for(int i=0; i<lista.getCount(); i++){
    			if(lista.isItemChecked(i))
    				daEliminare.addLast(String.valueOf(i));
    		}
    		
    		int id_eliminare[] = new int[daEliminare.size()];
    		for(int i=0; i<daEliminare.size(); i++){
    			id_eliminare[i] = Integer.parseInt(daEliminare.get(i));
    		}
    		// The stored timetable is read again here rather than taken from the adapter, and it
    		// is then rewritten without the selected indices. For example, {"8:00","9:00"} with
    		// box 0 checked leaves {"9:00"}.
    		OrarioScolastico OS = new OrarioScolastico(giorno);
    		String arrayOrari[] = OS.getOrari(this.getApplicationContext());
    		boolean scrivere;
    		LinkedList<String> daScrivere = new LinkedList<String>();
    		for(int i=0; i<arrayOrari.length; i++){
    			scrivere = true;
    			for(int j=0; j<id_eliminare.length; j++){
    				Log.i("id_eliminare",String.valueOf(id_eliminare[j]));
    				if(i==id_eliminare[j])
    					scrivere=false;
    			}
    			if(scrivere)
    				daScrivere.addLast(arrayOrari[i]);
    		}
    		// The survivors are copied first, so this delete removes only what was selected.
    		OS.delete(this.getApplicationContext());
    		for(int i=0; i<daScrivere.size(); i++){
    			OS.aggiungiOrario(daScrivere.get(i), this.getApplicationContext());
    		}
    		// If entries remain, the list is reloaded; if none remain, the activity finishes.
    		if(daScrivere.size()!=0)
    			CreazioneLista();
    		else{
    			finish();
    		}
    		
    		break;
    	}
    	return true;
    }
    /**
     * Settaggio dello sfondo delle voci del menu
     */
    public void setMenuBackground(){
    	getLayoutInflater().setFactory(new LayoutInflater.Factory(){

			@Override
			public View onCreateView(String name, Context context,
					AttributeSet attrs) {
				// Names other than the icon-menu item view, and creation failures, fall through to
				// null so that default inflation applies.
				if (name.equalsIgnoreCase("com.android.internal.view.menu.IconMenuItemView")){
				try { // Ask our inflater to create the view
						LayoutInflater f = getLayoutInflater();
						final View view = f.createView(name, null, attrs); 
				/*
				* The background gets refreshed each time a new item is added the options menu. 
				* So each time Android applies the default background we need to set our own
				* background. This is done by posting the background change as a runnable
				* object */
				new Handler().post(new Runnable() {
					public void run() { // sets the background color
						view.setBackgroundResource(R.drawable.sfondooptionmenu);
						/* sets the text color */
						((TextView) view).setTextColor(Color.WHITE);
					}
					});
					return view;
					}
				catch (InflateException e) {} 
				catch (ClassNotFoundException e) {}
				}
				return null;
			}
    		
    	});
    }
	/**
	 * Creazione ListView construendo un adapter che prende gli elementi dall'array di stringhe
	 * degli orari e, tramite quest'ultimo, setta la listView
	 */
	public void CreazioneLista(){
		 ListView lista= (ListView)findViewById(R.id.listView2);
		 OrarioScolastico OS = new OrarioScolastico(giorno);
		 String arrayData[] = OS.getOrari(this.getApplicationContext());
		 
		 ArrayAdapter<String> arrayAdapter = 
			        new ArrayAdapter<String>(this, R.layout.row2, R.id.CheckBoxRow, arrayData);
		 lista.setBackgroundDrawable(getResources().getDrawable(R.drawable.backgroundpgm));
		 lista.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		 lista.setCacheColorHint(Color.TRANSPARENT);
		 lista.setAdapter( arrayAdapter );
	}
}
