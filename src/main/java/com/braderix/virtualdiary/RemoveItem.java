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
 * Screen for deleting the tasks of one date. The date comes from the "giorno", "mese" and "anno"
 * int extras, and each one is 0 when the extra is absent.
 */
public class RemoveItem extends Activity{
	Intent myIntent3;
	int giorno;
	int mese;
	int anno;
	
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.delete);
		 
		 myIntent3 = getIntent();
		 giorno = myIntent3.getIntExtra("giorno", 0);
		 mese = myIntent3.getIntExtra("mese", 0);
		 anno = myIntent3.getIntExtra("anno", 0);
		 
		 CreazioneLista();
	}
	/**
	 * The lifecycle overrides below only call super and add no behaviour.
	 */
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
    	// Every branch returns true, including unmatched ids, so the selection is always reported
    	// as handled.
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
    		// i is a position in the adapter, the same as in the stored task array.
    		for(int i=0; i<lista.getCount(); i++){
    			if(lista.isItemChecked(i)){
    				daEliminare.addLast(String.valueOf(i));
    			}
    		}
    		int id_eliminare[] = new int[daEliminare.size()];
    		for(int i=0; i<daEliminare.size(); i++){
    			id_eliminare[i] = Integer.parseInt(daEliminare.get(i));
    		}
    		// Storage is rewritten in full: read everything, keep the rows whose index is
    		// unselected, delete, then re-add the survivors in their original order. For example,
    		// {"A","B","C"} with boxes 0 and 2 checked gives id_eliminare {0,2} and leaves {"B"}.
    		ListaCompiti LC = new ListaCompiti(giorno,mese,anno);
    		String arrayCompiti[] = LC.getCompiti(this.getApplicationContext());
    		boolean scrivere;
    		LinkedList<String> daScrivere = new LinkedList<String>();
    		for(int i=0; i<arrayCompiti.length; i++){
    			scrivere = true;
    			for(int j=0; j<id_eliminare.length; j++){
    				Log.i("id_eliminare",String.valueOf(id_eliminare[j]));
    				if(i==id_eliminare[j])
    					scrivere=false;
    			}
    			if(scrivere)
    				daScrivere.addLast(arrayCompiti[i]);
    		}
    		// The kept tasks are already held in daScrivere, so deleting here loses only the
    		// selected ones.
    		LC.delete(this.getApplicationContext());
    		for(int i=0; i<daScrivere.size(); i++){
    			LC.aggiungiCompito(daScrivere.get(i), this.getApplicationContext());
    		}
    		
    		// If rows remain, the list is rebuilt from the rewritten storage; if none remain, the
    		// screen closes.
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
			public View onCreateView(String name, Context context, AttributeSet attrs) {
				// Only icon-menu item views are built here. For any other name, or when creation
				// throws, null is returned so the inflater creates the view itself.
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
	 * "compiti" e, tramite quest'ultimo, setta la listView
	 */
	public void CreazioneLista(){
		 ListView lista= (ListView)findViewById(R.id.listView2);
		 
		 ListaCompiti LC = new ListaCompiti(giorno,mese,anno);
		 String arrayData[] = LC.getCompiti(this.getApplicationContext());
		 
		 ArrayAdapter<String> arrayAdapter = 
			        new ArrayAdapter<String>(this, R.layout.row2, R.id.CheckBoxRow, arrayData);
		 lista.setBackgroundDrawable(getResources().getDrawable(R.drawable.backgroundpgm));
		 lista.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		 // A transparent cache hint keeps the background drawable visible while the list scrolls.
		 lista.setCacheColorHint(Color.TRANSPARENT);
		 lista.setAdapter( arrayAdapter );
	}
}
