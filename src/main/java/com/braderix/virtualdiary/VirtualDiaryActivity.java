/*
 * Shows the diary tasks for one date and lets the user move that date a day at a time by swiping
 * across the date button. The date lives in four int fields, taken from the current date in
 * onCreate and changed only by next_day and prev_day. Both of those methods then rebuild the list
 * through ListaCompiti, create a new gesture listener and relabel the button, in that order. The
 * options menu passes the current date to AddEvent or RemoveItem. Test helpers schedule an alarm
 * for AlarmClockService and store a timestamp in a private file.
 */
package com.braderix.virtualdiary;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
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

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.StringTokenizer;

public class VirtualDiaryActivity extends Activity implements View.OnClickListener {
    /**
     * mese is 0-based as in Calendar.MONTH (0 is January, 11 is December). giorno_settimana runs
     * from 2 (Monday) to 8 (Sunday), and every weekday step wraps within that range.
     */
    int giorno,mese,anno,giorno_settimana;
    /**
     * Captured when the instance is created and read only in onCreate; later date changes go
     * through the int fields, not through this Calendar.
     */
    Calendar cal= Calendar.getInstance();
    TextView testo;
    float comCoordX; 
    /**
     * Set by TestAlarmClock to the PendingIntent that the alarm fires.
     */
    private PendingIntent pendingIntent;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        //Carico le informazioni relative alla data corrente
        this.giorno=cal.get(Calendar.DAY_OF_MONTH);
        // Calendar numbers Sunday 1 and Monday 2, so the remap below makes the week a contiguous
        // 2..8 range.
        this.mese= cal.get(Calendar.MONTH);
        this.anno= cal.get(Calendar.YEAR);
        this.giorno_settimana=cal.get(Calendar.DAY_OF_WEEK);
        //La domenica e' rappresentata con 8 nel ciclo 2..8
        if (this.giorno_settimana==Calendar.SUNDAY)
            this.giorno_settimana=8;
        CreazioneLista();   //Crea la lista dei compiti per il giorno corrente
        // setGesture must run before setTestoCalendario (called from onStart), because that method
        // attaches gestureListener to the date button.
        setGesture();
    }

    @Override
    public void onStart() {
        super.onStart();
        setTestoCalendario();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding here means the list is read again from storage whenever the activity returns
        // to the foreground, such as after AddEvent or RemoveItem finishes.
        CreazioneLista();   //Quando l'Activity torna in primo piano ricrea tutto
        setGesture();
        setTestoCalendario();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }


    public void next_day() {
        // Cases 0,2,4,6,7,9 are the 31-day months other than December, which has its own case so
        // that the year can roll over. Example: giorno 31, mese 11, anno 2023 becomes 1, 0, 2024.
        switch (this.mese){     //Calcolo della prossima data
            case 0:case 2:case 4:case 6:case 7:case 9: 
                if((this.giorno)==31){
                    this.giorno=1;
                    this.mese++;
                }
                else
                    this.giorno++;
                break;
            case 1:
                // Gregorian leap rule: 2024 and 2000 are leap years, but 1900 is not, so 28
                // February 1900 steps to 1 March.
                if (((this.anno%4)==0 && (this.anno%100)!=0) || (this.anno%400)==0){
                    if(this.giorno==29){
                        this.mese++;
                        this.giorno=1;
                    }
                    else
                        this.giorno++;
                }
                else{
                    if(this.giorno==28){
                        this.mese++;
                        this.giorno=1;
                    }
                    else
                        this.giorno++;
                }
                break;
            case 3:case 5:case 8:case 10:
                if(this.giorno==30){
                    this.giorno=1;
                    this.mese++;
                }
                else
                    this.giorno++;
                break;
            case 11:
                if(this.giorno==31){
                    this.anno++;
                    this.mese=0;
                    this.giorno=1;
                }
                else
                    this.giorno++;
                break;
        }
        // Sunday (8) wraps to Monday (2); otherwise the weekday advances by one.
        if (this.giorno_settimana==8)
            this.giorno_settimana=2;
        else
            this.giorno_settimana++;
            // Runs on every call, after both the date and the weekday have changed, so the list,
            // the listener and the label all match the new day.
            CreazioneLista();   //Ricrea la lista per il nuovo giorno
            setGesture();
            setTestoCalendario();
    }

    public void prev_day() {
        // Each case handles the month being left. Day 1 steps back to the last day of the previous
        // month; otherwise only giorno decreases.
        switch (this.mese){     //Calcolo della data precedente
            case 0:         //Gennaio
                if(this.giorno==1){
                    this.anno--;
                    this.mese=11;
                    this.giorno=31;
                }
                else
                    this.giorno--;
                break;
            // These months follow a 31-day month (January, March, May, July, August, October), so
            // day 1 goes back to day 31.
            case 1:case 3:case 5:case 7:case 8:case 10:
                if(this.giorno==1){
                    this.mese--;
                    this.giorno=31;
                }
                else
                    this.giorno--;
                break;

            case 2:
                // Same leap rule as next_day: 1 March 2024 goes back to 29 February, and 1 March
                // 2023 goes back to 28 February.
                if (((this.anno%4)==0 && (this.anno%100)!=0) || (this.anno%400)==0){
                    if(this.giorno==1){
                        this.mese--;
                        this.giorno=29;
                    }
                    else
                    this.giorno--;
                }
                else if(this.giorno==1){
                        this.mese--;
                        this.giorno=28;
                    }
                    else
                    this.giorno--;
                break;
            case 4:case 6:case 9:case 11:           //Mesi preceduti da un mese con 30 giorni
                if(this.giorno==1){
                    this.giorno=30;
                    this.mese--;
                }
                else
                    this.giorno--;
                break;
        }
        // Monday (2) wraps back to Sunday (8).
        if (this.giorno_settimana==2)
            this.giorno_settimana=8;
        else
            this.giorno_settimana--;
        CreazioneLista();   //Ricrea la lista per il nuovo giorno
        setGesture();
        setTestoCalendario();
    }

    // Restituisce la data attuale.
    // Enumero i mesi dell'anno e i giorni della settimana secondo la struttura del calendario Java
    public String getStringaDataAttuale(){
        String comMese= new String();
        String GSett=new String();
        // Builds a label such as "Dom 5 Maggio 2024" from giorno_settimana 8, giorno 5, mese 4 and
        // anno 2024. The weekday strings carry their own trailing space, and any weekday value
        // outside 2..7 prints as "Dom".
        switch (this.mese)
        {
            case 0:comMese="Gennaio"; break;
            case 1:comMese="Febbraio"; break;
            case 2:comMese="Marzo"; break;
            case 3:comMese="Aprile"; break;
            case 4:
                comMese="Maggio";
                break;
            case 5:comMese="Giugno"; break;
            case 6:comMese="Luglio"; break;
            case 7:comMese="Agosto"; break;
            case 8:comMese="Settembre"; break;
            case 9:comMese="Ottobre"; break;
            case 10:comMese="Novembre"; break;
            case 11:comMese="Dicembre"; break;
            default:comMese="Errore";
        }
        switch (this.giorno_settimana)
        {
            case 2:
                GSett="Lun ";
                break;
            case 3:
                GSett="Mar ";
                break;
            case 4:
                GSett="Mer ";
                break;
            case 5:
                GSett="Gio ";
                break;
            case 6:
                GSett="Ven ";
                break;
            case 7:
                GSett="Sab ";
                break;
            default:
                GSett="Dom ";
        }
        return new StringBuilder(GSett).append(this.giorno).append(" ").append(comMese).append(" ").append(this.anno).toString();
    }

    /*
    Metodo chiamato quando viene cliccato un oggetto
    */
    public void onClick(View v) {
    }

    /** Called when the user presses the menu button */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu, menu);
        setMenuBackground();
        return true;
    }

    /*
     * Called when user selects an option
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
    	// Always returns true, including for item ids that no case handles.
    	switch (item.getItemId())
       	{
       	case R.id.nuovo_item:
       		// AddEvent receives the date as a nested Bundle under "data", while RemoveItem below
       		// receives it as flat int extras. In both, mese stays 0-based.
       		Bundle data= new Bundle();
       		data.putInt("giorno", giorno);
       		data.putInt("mese", mese);
       		data.putInt("anno", anno);
           Intent myIntent = new Intent(VirtualDiaryActivity.this, AddEvent.class);
           // SINGLE_TOP reuses the target activity if it is already on top of the task instead of
           // stacking a second copy.
           myIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    		myIntent.putExtra("data", data);
    		startActivity(myIntent);
    		break;
       	case R.id.cancella_item:
       		ListaCompiti nuovoCompito= new ListaCompiti(giorno,mese,anno);
            String[] arrayData=nuovoCompito.getCompiti(getBaseContext());

            // When ListaCompiti reports no tasks with this placeholder text, a toast is shown and
            // RemoveItem is not started.
            if (arrayData[0].compareTo("Nessun compito presente\n")==0){
            	Toast.makeText(getApplicationContext(), "Nessun file da eliminare", Toast.LENGTH_SHORT).show();
            	break;
            }
            
            Intent myIntent2  = new Intent(VirtualDiaryActivity.this, RemoveItem.class);
            myIntent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The entries are passed as they were just read, so RemoveItem works on the same list
            // that is displayed.
            myIntent2.putExtra("arrayData", arrayData);
    		myIntent2.putExtra("giorno",giorno);
    		myIntent2.putExtra("mese",mese);
    		myIntent2.putExtra("anno",anno);
            startActivity(myIntent2);
        	break;

       	}
       	return true;
     }
    

    /*
     * Sets the background for the menu when the ICON MENU item id is opened
     */
    public void setMenuBackground(){
    	
        // Installs a factory on the activity's LayoutInflater that restyles only icon-menu item
        // views. Returning null for any other name makes the inflater create those views in its
        // default way.
        getLayoutInflater().setFactory( new LayoutInflater.Factory() {
            
            public View onCreateView( String name, Context context, AttributeSet attrs ) {
                if ( name.equalsIgnoreCase( "com.android.internal.view.menu.IconMenuItemView" ) ) {
                    try { // Ask our inflater to create the view
                        LayoutInflater f = getLayoutInflater();
                        // The prefix is null because the name is already fully qualified.
                        final View view = f.createView( name, null, attrs );
                        /* The background gets refreshed each time a new item is added the options menu.
                         * So each time Android applies the default background we need to set our own
                         * background. This is done by posting the background change as a runnable
                         * object */
                        new Handler().post( new Runnable() {
                            public void run () {
                                // sets the background color
                                view.setBackgroundResource( R.drawable.sfondooptionmenu );
                                // sets the text color
                                ( (TextView) view).setTextColor(Color.WHITE);
                            }
                        } );
                        // If creation fails with either caught exception, execution falls through
                        // to return null, and the inflater then builds the item with its default
                        // look.
                        return view;
                    }
                    catch ( InflateException e ) {}
                    
                    catch ( ClassNotFoundException e ) {}
                }
                return null;
            }
        });
    }	
 
    /*
     * Apre il file corrispondente al giorno specificato. Se il file non esiste
     * restituisce un array con "Nessun compito presente".
     * Restituisce il contenuto del file sotto forma di array di stringhe
     */
    public String[] getCompiti(final Context context)
    {
            byte[] buffer2= null;
            String contenutoFile;
            // Shown on every call, before the file is opened.
            Toast.makeText(context, "File Presente", Toast.LENGTH_LONG).show();

            try
            {
                // The file is the one ListaCompiti writes for this date, "giorno_mese_anno.txt".
                FileInputStream fis = context.openFileInput(this.giorno+"_"+this.mese+"_"+this.anno+".txt");
                // Sizes the buffer from available() and fills it with one read. The file name is
                // built from the date, for example giorno 5, mese 4, anno 2024 gives
                // "5_4_2024.txt".
                buffer2= new byte[fis.available()];
                fis.read(buffer2);
                fis.close();
            }
            catch (FileNotFoundException ie) {
            	Toast.makeText(context, "File non trovato. Creazione nuovo file", Toast.LENGTH_LONG).show();
                Log.i("Naza", "File non trovato. Creazione nuovo file");
            	// A missing file yields a one-element placeholder array. Any other IOException
            	// yields null instead.
            	String[] nessuncompito={"Nessun compito presente"};
            	Toast.makeText(context, "File non presente", Toast.LENGTH_LONG).show();
                return nessuncompito;
            }
            catch (IOException e){
            	Toast.makeText(context, "IOException getCompiti", Toast.LENGTH_LONG).show();
                Log.i("Naza", "IOException getCompiti");
                return null;
	    	}
            // Decodes the bytes with the platform default charset.
            contenutoFile = new String(buffer2);
            // StringTokenizer treats each '%' as a delimiter and skips empty tokens, so "a%%b%%"
            // and "a%b" both give ["a", "b"].
            StringTokenizer tokenizer= new StringTokenizer(contenutoFile, "%%");
            
            LinkedList<String> link = new LinkedList<String>();
            while (tokenizer.hasMoreTokens()){
            	link.addLast(tokenizer.nextToken());
            }
            // Copies the tokens into an array in file order.
            String[] stringa= new String [link.size()];
            for (int i=0; i< link.size(); i++){
            	stringa[i]=link.get(i);
            }
            return stringa;	
    }
    
    	/* aggiunge la lista al listView del MainActivity
    	 */
    	public void CreazioneLista(){	
    		// Reads through ListaCompiti, not through this class's getCompiti, so the two readers
    		// can differ in their placeholder text.
    		ListaCompiti nuovoCompito= new ListaCompiti(this.giorno,this.mese,this.anno);
            String[] arrayData=nuovoCompito.getCompiti(getBaseContext());
            
            ListView lista = (ListView) findViewById(R.id.listView1);
    		ArrayAdapter<String> arrayAdapter =      
    		new ArrayAdapter<String>(this, R.layout.row,R.id.RowText,arrayData);
    		lista.setBackgroundDrawable(getResources().getDrawable(R.drawable.backgroundpgm));
    		// A transparent cache colour hint lets the background drawable stay visible while the
    		// list scrolls.
    		lista.setCacheColorHint(Color.TRANSPARENT);
    		lista.setAdapter(arrayAdapter);
    	}
    	
    	
    	/**
    	 * Distances are in touch-event pixels and the velocity is in pixels per second.
    	 */
    	private static final int SWIPE_MIN_DISTANCE = 80;
    	private static final int SWIPE_MAX_OFF_PATH = 300;
    	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
     
    	private GestureDetector gestureDetector;
    	View.OnTouchListener gestureListener;
     
    	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
    		    	     
    		@Override
    		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    			// A fling counts only if its vertical drift is at most 300, its horizontal travel
    			// is over 80, and |velocityX| is over 200. Example: X from 400 to 250 at -900 px/s
    			// calls next_day, while a drift of 350 in Y is ignored.
    			try {
    				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
    					return false;
    		
    				// right to left swipe
    				if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
    					next_day();
    				}  
    				// left to right swipe
    				else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
    					prev_day();
    				}
    			} catch (Exception e) {
    				// nothing
    			}
    			// Returns false even after changing the day. Any exception, including one from the
    			// date change or the list rebuild, is swallowed.
    			return false;
    		}
    	}
    	
    	public void setGesture(){
    		// Gesture detection
    		gestureDetector = new GestureDetector(new MyGestureDetector());
    		gestureListener = new View.OnTouchListener() {
    			public boolean onTouch(View v, MotionEvent event) {
    				// Returning false lets the button process each event itself. As a clickable
    				// view, the button then keeps the later events of the gesture coming to this
    				// listener.
    				if (gestureDetector.onTouchEvent(event))
    					return true;
    				else
    					return false;
    			}
    		};
    	}
    	   
    	public void setTestoCalendario(){
    		// Called after every date change and in onStart and onResume. The click listener
    		// registered here is the activity's empty onClick.
    		Button data =(Button)findViewById(R.id.data);
        	data.setText(getStringaDataAttuale());
        	data.setOnClickListener(this);
        	data.setOnTouchListener(gestureListener);
    	}
    	
    	//Solo di prova, non usare
    	public void TestAlarmClock(){
    		/*
    		 * Create an Intent for the AlarmClockService
    		 */
            Intent mNotificationReceiverIntent = new Intent(VirtualDiaryActivity.this,AlarmClockService.class);
            
            // Request code 0 with no flags. The service is started only when the alarm fires.
            pendingIntent = PendingIntent.getService(this, 0, mNotificationReceiverIntent, 0);
         
            /*
             * Get the AlarmManager Service
             */
            AlarmManager mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
         
            // L'allarme scatta 30 secondi dopo l'ora corrente
            Calendar calendar = Calendar.getInstance();
            // RTC_WAKEUP below uses wall-clock milliseconds and wakes the device at that time.
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.add(Calendar.SECOND, 30);
            // Stores the moment of scheduling together with the 30-second delay.
            SaveCurrentTime(30,"lol");

            mAlarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            
            Toast.makeText(this, "Start Alarm", Toast.LENGTH_SHORT).show();
    	}

    	public void SaveCurrentTime(int set_Time, String message){
    		// Writes a single record, "<millis>&&<set_Time>&&<message>", for example
    		// "<millis>&&30&&lol".
    		String parametri_alarm=new StringBuilder().append(String.valueOf(System.currentTimeMillis())).append("&&").append(set_Time).append("&&").append(message).toString();
        
    		FileOutputStream fos;
    		try {
    			// MODE_PRIVATE replaces any earlier contents, so the file only ever holds the
    			// latest record. On an IOException the failure is reported by a toast and a log
    			// entry.
    			fos = getApplicationContext().openFileOutput("currentTime.dat", Context.MODE_PRIVATE);
    			fos.write(parametri_alarm.getBytes());
    			fos.close();
    		} catch (IOException e) {    			
    			Toast.makeText(getApplicationContext(), "saveCurrentTime IOException", Toast.LENGTH_LONG).show();
    			Log.i("Naza","IOException");
    			}        
    }

    //Solo prova
    	public int getSavedTime(){
    		String contenutoFile;
    		// Reads at most 40000 bytes in one read. Unfilled bytes stay zero and become '\0'
    		// characters at the end of the last token.
    		byte[] buffer= new byte[40000];
    		FileInputStream fis = null;
    		try{
    			fis=openFileInput("currentTime.dat");
    			fis.read(buffer);
    			fis.close();
    		}
    		catch (IOException e){
    			Toast.makeText(getApplicationContext(), "IOException", Toast.LENGTH_LONG).show();
    			// On an IOException the method continues with the all-zero buffer.
    			Log.i("Naza", "RimuoviCompito IOException");
    		}
    		contenutoFile = new String(buffer);
    		// Splits on each '&', so "a&&b" gives ["a", "b"].
    		StringTokenizer tokenizer= new StringTokenizer(contenutoFile, "&&");
    		
    		LinkedList<String> link = new LinkedList<String>();
    		while (tokenizer.hasMoreTokens()){
    			link.addLast(tokenizer.nextToken());
    		}
    		// Returns 0 whatever the file holds.
    		return 0;
    	}
}
