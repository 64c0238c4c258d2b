/*
 * Settings screen with four buttons, wired in onStart. Import and delete only show a "not
 * implemented" toast. Export shares every entry of the app's private files directory through a
 * chooser as ExportProvider content Uris. About opens the About activity. The context field is set
 * in onStart and read by the export listener.
 */
package com.braderix.virtualdiary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class Impostazioni extends Activity {
	
	Context context;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.impostazioni);
		
	}
	
	@Override
	public void onStart(){
		super.onStart();
		
		// The export listener reads this field, and onStart always runs before the user can press
		// a button.
		context = getApplicationContext(); 
		
		Button importadati;
		Button esportadati;
		Button cancelladati;
		Button about;
		
		importadati = (Button) findViewById(R.id.Importadati); 
		esportadati = (Button) findViewById(R.id.Esportadati);
		cancelladati = (Button) findViewById(R.id.Cancelladati);
		about = (Button) findViewById(R.id.About);
		
		importadati.setOnClickListener(ascolta_importadati);
		esportadati.setOnClickListener(ascolta_esportadati);
		cancelladati.setOnClickListener(ascolta_cancelladati);
		about.setOnClickListener(ascolta_about);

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
	public void onStop(){
		super.onStop();
		
		}
	@Override
	public void onRestart(){
		super.onRestart();
		
		}
	
	
	
	 /**
	  * Shows a toast only; no data is imported.
	  */
	 View.OnClickListener ascolta_importadati=new View.OnClickListener() {

		    public void onClick(View v) {
		    	
		    	Toast.makeText(getApplicationContext(), ("Non ancora implementata :P"), Toast.LENGTH_SHORT ).show();	
	
		    }
		};

		
	 View.OnClickListener ascolta_esportadati=new View.OnClickListener() {

		    public void onClick(View v) {
		    
		    	
		    	// Only the top-level entries of the files directory are listed, and each name is
		    	// used as-is.
		    	File[] files = context.getFilesDir().listFiles();
		        
		      
		    	
		    	// SEND_MULTIPLE carries all files as an EXTRA_STREAM list of ExportProvider Uris,
		    	// which the receiving app may read, plus a fixed text body.
		    	Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
		        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        // This grant lets the chosen app read the content Uris the intent carries.
		        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		        emailIntent.setType("text/plain");
		       
		        
		        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Questo è un file di backup di VirtualDiary."); 
		        ArrayList<Uri> uris=new ArrayList<Uri>();
		        for (int i=0;i<files.length;i++){
		        	// Each file name is appended as an encoded path segment, so "notes.txt"
		        	// becomes CONTENT_URI followed by "/notes.txt".
		        	uris.add(Uri.withAppendedPath(ExportProvider.CONTENT_URI, files[i].getName()));
		        }
		         
		        emailIntent.putParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM, uris);
		        // A chooser titled "Esporta dati..." is shown on every export.
		        startActivity(Intent.createChooser(emailIntent,"Esporta dati..."));

		    }
		    
		};
		
		
	 /**
	  * Shows a toast only; nothing is deleted.
	  */
	 View.OnClickListener ascolta_cancelladati=new View.OnClickListener() {

		    public void onClick(View v) {
		    	
		    	Toast.makeText(getApplicationContext(), ("Non ancora implementata :P"), Toast.LENGTH_SHORT ).show();	
	
		    }
		};

		
	 View.OnClickListener ascolta_about=new View.OnClickListener() {

		    public void onClick(View v) {
		    	
		    	// Opens the About activity by explicit class.
		    	Intent about = new Intent(Impostazioni.this,About.class);
		    	startActivity(about);
	
		    }
		};
		

}
