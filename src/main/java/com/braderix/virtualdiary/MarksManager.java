/*
 * Shows the marks of one subject within one term: the term number arrives in the "Quad" extra, and
 * Mposition indexes the subject on screen. Each refresh runs setTitolo first, which reloads the
 * subject names into ListaMaterie and clamps Mposition. It then runs CreazioneLista, which loads
 * that subject's marks into the list view. Horizontal flings on the title button move Mposition
 * forward or back with wrap-around, and options menu entries open other screens with the term and
 * the current subject name; onStart and onResume refresh again, so changes made there show on
 * return.
 */
package com.braderix.virtualdiary;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class MarksManager extends Activity implements View.OnClickListener{
	/**
	 * Subject names from the last setTitolo call; next_materia and prev_materia wrap around using
	 * its length.
	 */
	String[] ListaMaterie;
    //quadrimestre
	int quadrimestre;
    
    private PendingIntent pendingIntent;
    
    /**
     * Index of the subject on screen, kept across onStart and onResume and set to 0 only when the
     * activity is created.
     */
    int Mposition;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
        
		 // Quadrimestri sends 1 or 2; without the extra the term is 0.
		 quadrimestre= this.getIntent().getIntExtra("Quad",0);
    
		 Mposition=0;
	}
	
	@Override
	public void onStart() {	
			super.onStart();
			
			setTitolo();
		    CreazioneLista();
		    setGesture();
	}
	
	   /**
	    * By now setGesture has run in onStart, so this second setTitolo attaches the listener
	    * created there to the title button.
	    */
	   @Override
	   public void onResume() {
		   super.onResume();
		   setTitolo();
		   CreazioneLista();	
		   setGesture();
	   }
	   @Override
	   public void onPause() {
	       super.onPause();
	   }
	   @Override
	   public void onRestart() {
	       super.onRestart();
	   }
	   //ferma l'activity (diventa non visibile)
	   @Override
	   public void onStop() {
	       super.onStop();
	   }
	   //mostra i voti della materia corrente
	   public void CreazioneLista (){

		   // The subject name is fetched again from storage and a new adapter is built on every
		   // call, so the list shows what is stored now.
		   ListaVoti ListVoti = new ListaVoti(quadrimestre);
	       ListaMaterie ListMaterie = new ListaMaterie(quadrimestre);
		   String[] arrayData = ListVoti.getVoti(getApplicationContext(),ListMaterie.getMateria(Mposition, getApplicationContext()));
	       ListView lista = (ListView) findViewById(R.id.listView1);
	        // Riferimento all'array adapter passando il layout della riga
	       ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,R.layout.row, R.id.RowText, arrayData);
                        
	        // A transparent cache colour hint keeps the background drawable visible
	        // while the list scrolls.
	        lista.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.backgroundpgm));
	        lista.setCacheColorHint(Color.TRANSPARENT);
	        // Ora setto l'adapter al listView
	        lista.setAdapter(arrayAdapter);
	    }  
	   
	  public void setTitolo(){
		  ListaMaterie  lista_materie   = new ListaMaterie (quadrimestre);
			
		  ListaMaterie=lista_materie.getMaterie(getApplicationContext());
		  // The list may have shrunk since the last refresh, for example after RemoveMateria.
		  Mposition=Math.min(Mposition, ListaMaterie.length-1);
		  
	      Button data = (Button)this.findViewById(R.id.data);
		  
	      // Only a real subject gets the swipe listener; with a null entry the button shows the
	      // placeholder and flings do nothing.
	      if (ListaMaterie[Mposition]!=null){
		  data.setText(ListaMaterie[Mposition]);
	  	  data.setOnTouchListener(gestureListener);
		  } else data.setText("Nessuna materia presente");
		  
		  data.setOnClickListener(this);
	  }
	  @Override
	  public	void onClick(View v){
	  }
	  public void next_materia(){
		   
		   // With three subjects, position 2 wraps to 0; the refresh then redraws the title and
		   // the marks.
		   if (Mposition==ListaMaterie.length-1)
			   Mposition=0;
		   else Mposition=Mposition+1;
		   setTitolo();
		   CreazioneLista();
	   }
	  public void prev_materia(){
		   
		   // With three subjects, position 0 wraps back to 2.
		   if (Mposition==0)
			   Mposition=ListaMaterie.length-1;
		   else Mposition=Mposition-1;
		   setTitolo();
		   CreazioneLista();
	   }
	  
		/**
		 * A swipe needs more than 80 pixels of horizontal travel, at most 300 pixels of vertical
		 * drift, and a horizontal speed above 200 pixels per second.
		 */
		private static final int SWIPE_MIN_DISTANCE = 80;
		private static final int SWIPE_MAX_OFF_PATH = 300;
		private static final int SWIPE_THRESHOLD_VELOCITY = 200;
		float comCoordX;
		private GestureDetector gestureDetector;

		
	    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
	        @Override
	        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
	            try {
	                // Example: a fling from x 400 to x 250 with 50 pixels of vertical drift and
	                // velocityX -900 travels 150 pixels left, so next_materia runs; the same fling
	                // drifting 350 pixels vertically is ignored.
	                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
	                    return false;
	                // Right to left
	                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
	                	next_materia();
	                else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
	                	prev_materia();
	            } catch (Exception e) {	 }
	            return false;
	        }
	    }    	
		
	    View.OnTouchListener gestureListener;
	    /**
	     * A new detector is created on each call, and the listener forwards every touch event of
	     * its view into it.
	     */
	    public void setGesture(){
	    	gestureDetector= new GestureDetector(new MyGestureDetector());
			gestureListener = new View.OnTouchListener() {
	            @Override
	            public boolean onTouch(View v, MotionEvent event) {
	                return gestureDetector.onTouchEvent(event);
	            }
	        };
		}
	  
	   @Override
	   public boolean onCreateOptionsMenu(Menu menu) {
		   super.onCreateOptionsMenu(menu);
		   getMenuInflater().inflate(R.menu.menu3, menu);
		   
		   setMenuBackground();  
				  
		   return true;
	   }
	   
	   @Override
	   public boolean onOptionsItemSelected (MenuItem item){
	    	
		   Intent myIntent;
		   
		   switch (item.getItemId()) {
		    	// Mark screens get the term and the current subject name; subject screens further
		    	// down get only the term.
		    	case R.id.nuovo_voto: 
		    		myIntent = new Intent(this, AddMark.class);
		   			myIntent.putExtra("Quad", quadrimestre);
		   			myIntent.putExtra("Materia", new ListaMaterie(quadrimestre).getMateria (Mposition, getApplicationContext()));
		    		startActivity(myIntent);
		    		break;
		        case R.id.elimina_voto:
		   		 	myIntent = new Intent(this, RemoveVoto.class);
		   		 	myIntent.putExtra("Quad", quadrimestre);
		   		 	myIntent.putExtra("Materia", new ListaMaterie(quadrimestre).getMateria (Mposition, getApplicationContext()));
		   		 	// FLAG_ACTIVITY_SINGLE_TOP reuses the target if it is already at the top of
		   		 	// the stack instead of starting another copy.
		   		 	myIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		   		 	startActivity(myIntent);
		   		 	break;
		   			case R.id.nuova_materia:
	   	    		 	myIntent = new Intent(this, AddMateria.class);
	   	    		 	myIntent.putExtra("Quad", quadrimestre);
	   	    	    	myIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	   	    		 	startActivity(myIntent);
	   	    		 	break;
	   	    	case R.id.elimina_materia:
	   		 		myIntent = new Intent(this, RemoveMateria.class);
	   		 		myIntent.putExtra("Quad", quadrimestre);
		   	    	myIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	   		 		startActivity(myIntent);
	   		 		break; 
	   	    	case R.id.media_materia:
	   	    		String materia = new ListaMaterie(quadrimestre).getMateria (Mposition, getApplicationContext());
	   		 		// The averages screens open only when the subject name differs from "Nessuna
	   		 		// Materia"; otherwise a short toast appears.
	   		 		if (materia.compareTo("Nessuna Materia")!=0){
	   		 			myIntent = new Intent(this, ShowMediaMateria.class);
	   		 			myIntent.putExtra("Quad", quadrimestre);
	   		 			myIntent.putExtra("Materia", materia);
			   	    	myIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	   		 			startActivity(myIntent);
	   		 		} else Toast.makeText(this.getApplicationContext(), "Nessuna materia presente!", Toast.LENGTH_SHORT).show();
		   		 	 break;
	   	    	case R.id.media_totale:
	   	    		String materia2 = new ListaMaterie(quadrimestre).getMateria (Mposition, getApplicationContext()); 
		   		 		if (materia2.compareTo("Nessuna Materia")!=0){
		   		 			myIntent = new Intent(this, ShowMedieTotali.class);
		   		 			myIntent.putExtra("Quad", quadrimestre);
		   		 			myIntent.putExtra("Materia", materia2);
		   		 		   	myIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		   		 			startActivity(myIntent);
		   		 		} else Toast.makeText(this.getApplicationContext(), "Nessuna materia presente!", Toast.LENGTH_SHORT).show();
	   		 	 break;
		    }
		   return true;
	   }
	   
	   // imposta sfondo e colore del testo delle voci del menu opzioni
	   public void setMenuBackground(){
	        // The factory handles only the internal icon menu item view; returning null for other
	        // names, or after a caught exception, lets the inflater create the view as usual.
	        LayoutInflater.Factory factory = new LayoutInflater.Factory() {
	            @Override
	            public View onCreateView(String name, Context context, AttributeSet attr) { 
	                if ( name.equalsIgnoreCase( "com.android.internal.view.menu.IconMenuItemView" ) ) {
	                    try {
	                        final View view = getLayoutInflater().createView( name, null, attr );
	                        // Posting defers the background and white text until after
	                        // onCreateView has returned the view and the current inflation has
	                        // finished.
	                        new Handler().post(new Runnable(){
	                           @Override
	                           public void run() {
	                              view.setBackgroundResource( R.drawable.sfondooptionmenu );
	                              ((TextView)view).setTextColor(Color.WHITE);
	                           }
	                        });
	                        return view;
	                    } catch ( InflateException e ) {
	                    } catch ( ClassNotFoundException e ) {}
	                }
	                return null;
	            }   
	        };
	        getLayoutInflater().setFactory(factory );     
	    }
}
