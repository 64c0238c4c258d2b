package com.braderix.virtualdiary;

import android.content.Context;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves and loads one file per date, named "giorno_mese_anno.txt". setparametri must run first, or
 * the name is "0_0_0.txt".
 */
public class ListSaverLoader {

	int giorno;
	int mese;
	int anno;
	
	byte[] serial; // conterrà la lista
	
	public void setparametri(int giorno, int mese,int anno){
		this.giorno=giorno;
		this.mese=mese;
		this.anno=anno;
	}

	public void SalvaLista(Context context){
		
		FileOutputStream out = null;
		try {		// eseguo il salvataggio del file 
		    // MODE_PRIVATE replaces the whole file with the current contents of serial, which must
		    // be set beforehand.
		    out = context.openFileOutput(giorno+"_"+mese+"_"+anno+".txt",Context.MODE_PRIVATE);
		    out.write(serial);
		    out.flush();

		} catch (IOException e) {
		    Toast.makeText(context, "IOException Writing", Toast.LENGTH_LONG).show();
			return; // il file non è stato salvato
		} finally { // chiudo il file alla fine del salvataggio
		    if (out != null) {
		        try {
		                out.close();
		        } catch (IOException e) {
				    Toast.makeText(context, "Stream Closing Error", Toast.LENGTH_LONG).show();
					
		        }
		    }
		}
		Toast.makeText(context, "Evento Salvato!", Toast.LENGTH_LONG).show();
		
	}
	
	public byte[] CaricaLista(Context context){
		FileInputStream in = null;
		// The array is always 400000 bytes whatever the file size. Bytes past the file's end stay
		// zero, so callers must ignore the trailing zeros.
		serial = new byte[400000];// inizializzo un byte array a 400000 (per stare sul sicuro) byte
		File file = context.getFileStreamPath(giorno+"_"+mese+"_"+anno+".txt");
		if(file.exists()){ // Controllo se il file esiste
			try { // provo a leggere il file con nome datata
				in = context.openFileInput(giorno+"_"+mese+"_"+anno+".txt"); 
				in.read(serial);
			} catch (IOException e) { 
			    Toast.makeText(context, "IOException Reading", Toast.LENGTH_LONG).show();

			}finally {  // chiudo sempre l'input stream
			    try {
			        in.close();
			    } catch (IOException e) {
					
			    	Toast.makeText(context, "Stream Closing Error", Toast.LENGTH_LONG).show();
			    }

			}
	    Toast.makeText(context, "Lettura Avvenuta!", Toast.LENGTH_LONG).show();
		}else{
			// Returns null when no file exists for the date; callers must handle it.
			return null;
		}
		return serial;
		
	}
	
}
