/*
 * Stores the timetable entries of one day in an app-private file named after the day plus ".txt",
 * with each entry followed by "%%". aggiungiOrario appends one entry and getOrari reads the file
 * back into an array. rimuoviOrario rewrites the file without the entry at a given index, and
 * delete removes the file. Reads take at most 40000 bytes in a single read call.
 */
package com.braderix.virtualdiary;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.StringTokenizer;

public class OrarioScolastico {
	String giorno;

	public OrarioScolastico(String giorno){ 
		this.giorno=giorno;
	}  
    
	public void aggiungiOrario(String Orario, Context context){
	    	
	    	FileOutputStream fos;
	    	String stringa = Orario+"%%";
	    	Toast.makeText(context, "Evento Salvato!", Toast.LENGTH_SHORT).show();
	    	try {
				// MODE_APPEND creates the file on first use and otherwise writes at its end.
				fos = context.openFileOutput(giorno+".txt", Context.MODE_APPEND);
				fos.write(stringa.getBytes());
				fos.close();
	    	} catch (IOException e) { 
	    		Toast.makeText(context, "aggiungiOrario IOException", Toast.LENGTH_LONG).show();
				Log.i("Naza","IOException");
			}
	    }
	  
	public boolean rimuoviOrario(int value, Context context){
	    	
	    	byte[] buffer = new byte[40000];
	    	
	    	FileInputStream fis;
	    	try {
	    		fis = context.openFileInput(giorno+".txt");
				fis.read(buffer);
				fis.close();
			} catch (IOException e1) {
				Toast.makeText(context, "IOException", Toast.LENGTH_LONG).show();
				Log.i("Naza","RimuoviOrario IOException");
				return false;
			}
	    	String contenutoFile = new String(buffer);
	    	
	    	
	    	// StringTokenizer treats each '%' as a delimiter and skips empty tokens, so "%%" acts
	    	// as one separator and a '%' inside an entry would split it.
	    	StringTokenizer st = new StringTokenizer(contenutoFile, "%%");
	        LinkedList<String> link = new LinkedList<String>();
	        
	        while (st.hasMoreTokens()){
	        	link.addLast(st.nextToken());
	        }
	        link.remove(link.size()-1); // l'ultimo token è la parte vuota del buffer
	        // value counts the remaining entries from 0; an index outside them throws
	        // IndexOutOfBoundsException, which is not caught here.
	        link.remove(value);
	        String stringa = "";
	        for(int i=0; i< link.size();i++){
    			stringa=stringa +link.get(i)+"%%";
    		}
	    	
	    	FileOutputStream fos;
	    	try {
				// riscrive il file con gli orari rimasti
				fos = context.openFileOutput(giorno+".txt", Context.MODE_PRIVATE);
				fos.write(stringa.getBytes());
				fos.close();
	    	} catch (IOException e) { Toast.makeText(context, "aggiungiOrario IOException", Toast.LENGTH_LONG).show();
				Log.i("Naza","IOException");}
	    	
		// Returns false only when reading fails; a failed rewrite is reported by toast and still
		// returns true.
		return true;
	    	
	    }
	 
	  public String[] getOrari(Context context){
		   byte[] buffer2 = new byte[40000];
		   
		   FileInputStream fis;
		   
	    	try {
	    		fis = context.openFileInput(giorno+".txt");
	    		Log.i("Byte leggibili",String.valueOf(fis.available()));
				fis.read(buffer2);
				fis.close();
	    	} catch (FileNotFoundException e) {
	    		// A missing file gives a one-entry placeholder, while any other read failure
	    		// returns null, so callers must handle both.
	    		String[] nessunOrario = {"Nessun Orario presente\n"}; 
	    		return nessunOrario;
			}catch (IOException e) {
				Toast.makeText(context, "IOException getCompiti", Toast.LENGTH_LONG).show();
				Log.i("Naza","IOException getCompiti");
	    		return null;
			}
			
	    	// Example: "9:00 Art%%10:00 Math%%" followed by zero bytes yields three tokens, the
	    	// last made of zero bytes; dropping it leaves two entries. An existing but empty file,
	    	// as left by removing its only entry, yields an empty array.
	    	String contenutoFile = new String(buffer2);
	    	
	    	StringTokenizer st = new StringTokenizer(contenutoFile, "%%");
	        LinkedList<String> link = new LinkedList<String>();
	        
	        while (st.hasMoreTokens()){
	           link.addLast(st.nextToken());
	         }
	        // l'ultimo token è la parte vuota del buffer
	        link.remove(link.size()-1);
	        String[] stringa = new String [link.size()];
	        for(int i=0; i< link.size();i++){
	            stringa[i]=link.get(i);
	    		}
	    		return stringa;
	    }
	    
	    public void delete(Context context){
	    	context.deleteFile(giorno+".txt");
	    }
}
