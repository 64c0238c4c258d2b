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
 * Screen for deleting the marks of one subject. The subject comes from the "Materia" string extra
 * and the list from the "Quad" int extra, which is 0 when absent.
 */
public class RemoveVoto extends Activity{
	
	int position;
	String materia;
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.delete);
		 Intent myIntent = getIntent();
		 materia = myIntent.getStringExtra("Materia");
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
    	// The method returns true for every item id, whether or not it is handled here.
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
    		
    		// The adapter position i is recorded and later compared with positions in the stored
    		// mark arrays.
    		for(int i=0; i<lista.getCount(); i++){
    			if(lista.isItemChecked(i))
    				daEliminare.addLast(String.valueOf(i));
    		}
    		int id_eliminare[] = new int[daEliminare.size()];
    		for(int i=0; i<daEliminare.size(); i++){
    			id_eliminare[i] = Integer.parseInt(daEliminare.get(i));
    		}
    		Intent myIntent = getIntent();
    		int quadMat = myIntent.getIntExtra("Quad",0);
    		ListaVoti LV = new ListaVoti(quadMat);
    		// arrayVoti holds the rows shown on screen and arraySoloVoti a parallel list. Both are
    		// read with the same index i, so arraySoloVoti needs at least as many entries as
    		// arrayVoti.
    		String arrayVoti[] = LV.getVoti(this.getApplicationContext(), materia);
    		String arraySoloVoti[] = LV.getSoloVoti(this.getApplicationContext(), materia);
    		boolean scrivere;
    		LinkedList<String> daScrivere = new LinkedList<String>();
    		LinkedList<String> daScrivereSolo = new LinkedList<String>();
    		for(int i=0; i<arrayVoti.length; i++){
    			scrivere = true;
    			for(int j=0; j<id_eliminare.length; j++){
    				Log.i("id_eliminare",String.valueOf(id_eliminare[j]));
    				if(i==id_eliminare[j])
    					scrivere=false;
    			}
    			// Each kept entry and its parallel value move together, so the two lists stay the
    			// same length and order. For example, marks {a,b,c} with box 1 checked keep pairs
    			// 0 and 2.
    			if(scrivere){
    				daScrivere.addLast(arrayVoti[i]);
    				daScrivereSolo.addLast(arraySoloVoti[i]);
    			}
    		}
    			
    		// Both stores are cleared before the kept pairs are re-added, so neither store keeps
    		// rows that were deleted.
    		LV.delete(this.getApplicationContext(), materia);
    		LV.deleteSoloVoti(this.getApplicationContext(), materia);
    		for(int i=0; i<daScrivere.size(); i++){
    			// Each call writes one entry together with its matching parallel value.
    			LV.aggiungiVoti(this.getApplicationContext(), materia, daScrivere.get(i), daScrivereSolo.get(i));
    		}
    		// If marks remain, the list is rebuilt; if none remain, the screen closes.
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
						// A null prefix means the full class name in name is used as is.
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
	 * dei voti della materia e, tramite quest'ultimo, setta la listView
	 */
	public void CreazioneLista(){
		 ListView lista= (ListView)findViewById(R.id.listView2);
		 
		 Intent myIntent3 = getIntent();
		 int quadMat = myIntent3.getIntExtra("Quad",0);
		 
		 ListaVoti LV = new ListaVoti(quadMat);
		 String arrayData[] = LV.getVoti(this.getApplicationContext(), materia);
		 
		 ArrayAdapter<String> arrayAdapter = 
			        new ArrayAdapter<String>(this, R.layout.row2, R.id.CheckBoxRow, arrayData);
		 lista.setBackgroundDrawable(getResources().getDrawable(R.drawable.backgroundpgm));
		 lista.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		 lista.setCacheColorHint(Color.TRANSPARENT);
		 lista.setAdapter( arrayAdapter );
	}
}
