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
 * Screen for deleting subjects from the list picked by the "Quad" int extra, which is 0 when
 * absent.
 */
public class RemoveMateria extends Activity{
	
	int position;
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.delete);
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
    	// Every branch returns true, so any item id counts as handled.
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
    		
    		// The adapter position i is stored and matched later against positions in the stored
    		// subject array.
    		for(int i=0; i<lista.getCount(); i++){
    			if(lista.isItemChecked(i))
    				daEliminare.addLast(String.valueOf(i));
    		}
    		int id_eliminare[] = new int[daEliminare.size()];
    		for(int i=0; i<daEliminare.size(); i++){
    			id_eliminare[i] = Integer.parseInt(daEliminare.get(i));
    		}
    		// "Quad" is read from the same launching intent as in CreazioneLista, so the rewrite
    		// targets the list that is on screen.
    		Intent myIntent = getIntent();
    		int quadMat = myIntent.getIntExtra("Quad",0);
    		ListaMaterie LM = new ListaMaterie(quadMat);
    		String arrayMaterie[] = LM.getMaterie(this.getApplicationContext());
    		boolean scrivere;
    		LinkedList<String> daScrivere = new LinkedList<String>();
    		// Survivors keep their original order. For example, subjects {"X","Y","Z"} with box 1
    		// checked leave {"X","Z"}.
    		for(int i=0; i<arrayMaterie.length; i++){
    			scrivere = true;
    			for(int j=0; j<id_eliminare.length; j++){
    				Log.i("id_eliminare",String.valueOf(id_eliminare[j]));
    				if(i==id_eliminare[j])
    					scrivere=false;
    			}
    			if(scrivere)
    				daScrivere.addLast(arrayMaterie[i]);
    		}
    		// Everything is deleted and the survivors are written back one by one, so the order of
    		// these two steps must stay as it is.
    		LM.delete(this.getApplicationContext());
    		for(int i=0; i<daScrivere.size(); i++){
    			LM.aggiungiMateria(this.getApplicationContext(), daScrivere.get(i));
    		}
    		// An empty result closes the screen instead of showing an empty list.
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
				if (name.equalsIgnoreCase("com.android.internal.view.menu.IconMenuItemView")){
					try { // Ask our inflater to create the view
					LayoutInflater f = getLayoutInflater();
					// A null prefix makes createView treat name as the full class name.
					final View view = f.createView(name, null, attrs); 
					/*
					* The background gets refreshed each time a new item is added the options menu. 
					* So each time Android applies the default background we need to set our own
					* background. This is done by posting the background change as a runnable
					* object */
					new Handler().post(new Runnable() {
					// This runs after the view has been returned and set up, and the cast assumes
					// the menu item view is a TextView.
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
	 * delle materie e, tramite quest'ultimo, setta la listView
	 */
	public void CreazioneLista(){
		 ListView lista= (ListView)findViewById(R.id.listView2);
		 Intent myIntent = getIntent();
		 int quadMat = myIntent.getIntExtra("Quad",0);
		 ListaMaterie LM = new ListaMaterie(quadMat);
		 String arrayData[] = LM.getMaterie(this.getApplicationContext());
		 
		 ArrayAdapter<String> arrayAdapter = 
			        new ArrayAdapter<String>(this, R.layout.row2, R.id.CheckBoxRow, arrayData);
		 lista.setBackgroundDrawable(getResources().getDrawable(R.drawable.backgroundpgm));
		 lista.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		 lista.setCacheColorHint(Color.TRANSPARENT);
		 lista.setAdapter( arrayAdapter );
	}
}
