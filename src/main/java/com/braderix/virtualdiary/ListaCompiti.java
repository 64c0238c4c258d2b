package com.braderix.virtualdiary;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.LinkedList;
import java.util.StringTokenizer;

/**
 * Tasks of one day, kept in the app's private file day_month_year.txt (for example 3_11_2013.txt,
 * with no zero padding), each task followed by "%%".
 */
public class ListaCompiti implements Serializable {
	int giorno;
	int mese ;
	int anno;
	
	/**
	 * Istanzia la classe con la data passata come parametro
	 * @param int giorno
	 * @param int mese
	 * @param int anno
	 * */
	public ListaCompiti (int giorno, int mese, int anno){
		this.giorno= giorno;
		this.mese= mese;
		this.anno= anno;
	}
	
	/**
	 * Aggiunge un compito alla memoria interna
	 * @param String compito
	 * @param Context context del chiamante
	 * @return void
	 * */
	public void aggiungiCompito(String Compito, Context context){
			// The "%%" terminator is what the readers split on. Task text must not contain '%',
			// because every single '%' counts as a separator when the file is read back.
			Compito+="%%";
			Toast.makeText( context, "Evento Salvato!", Toast.LENGTH_SHORT).show(); 
			try {
				// MODE_APPEND adds to the end of the file, so repeated calls keep earlier tasks in
				// the order they were added.
				FileOutputStream fos = context.openFileOutput(giorno+"_"+mese+"_"+anno+".txt",context.MODE_APPEND);
				fos.write(Compito.getBytes());
				fos.close();
			} catch (IOException e) {
				Toast.makeText(context, "aggiungiCompito IOException", Toast.LENGTH_LONG).show();
				Log.i("Naza", "IOException");
			}		
	}
	
	/**
	 * Cancella il compito in posizione index
	 * @param index indica il numero di compito da eliminare
	 * @param context context del chiamate
	 * @return boolean
	 * */
	public boolean rimuoviCompito(int index, Context context){
		FileInputStream fis;
		//Caricamento dei compito dal file indicato e inserimento dello stesso in memoriaINTERNA
		byte[] buffer = new byte[40000];
		try {
			fis= context.openFileInput(giorno+"_"+mese+"_"+anno+".txt");
			fis.read(buffer);
			fis.close();
		} catch (IOException e) {
			Toast.makeText(context, "IOException", Toast.LENGTH_LONG).show();
			Log.i("Naza", "RimuoviCompito IOException");
			return false;
		}		
		//Stringa di appoggio per facilitare lo split
		String contenutoFile= new String(buffer);
		// The second argument is a set of characters, not a string: any run of '%' splits, and
		// empty items are skipped.
		StringTokenizer tokenizer= new StringTokenizer(contenutoFile,"%%");
		
		//Split della stringa indicando % come separatore.
		LinkedList<String> link= new LinkedList<String>();
		while(tokenizer.hasMoreTokens()){
			link.addLast(tokenizer.nextToken());
		}
		link.remove(link.size()-1); // l'ultimo token è la parte vuota del buffer
		
		// index is zero-based over the split items; an index outside them throws
		// IndexOutOfBoundsException.
		link.remove(index);
		
		//Stringa di appoggio che conterrà i compiti rimasti da riscrivere nel file.
		String stringa="";
		for (int i = 0; i < link.size(); i++) {
			stringa+= link.get(i)+"%%";
		}
		
		try {
			// MODE_PRIVATE truncates the file, so the rebuilt list replaces its whole content.
			FileOutputStream fos= context.openFileOutput(giorno+"_"+mese+"_"+anno+".txt",context.MODE_PRIVATE);
			fos.write(stringa.getBytes());
			fos.close();
		} catch (IOException e) {
			Toast.makeText(context, "aggiungiCompito IOException", Toast.LENGTH_LONG).show();
			Log.i("Naza", "IOException");
		}
		
		return true;
	}
	
	/**
	 * Carica i compiti delegati alla data giorno-mese-anno dalla memoria interna dell'applicativo
	 * @param Context context del chiamate
	 * @return String[]
	 * */
	public String[] getCompiti(Context context){		
		//Caricamento dei compito dal file indicato e inserimento dello stesso in memoriaINTERNA
		byte[] buffer2= new byte[40000];
		try {
			FileInputStream fis = context.openFileInput(giorno+"_"+mese+"_"+anno+".txt");
			Log.i("Byte leggibili", String.valueOf(fis.available()));
			fis.read(buffer2);
			fis.close();
		} catch (FileNotFoundException e) {
			String[] nessuncompito={"Nessun compito presente\n"};
             return  nessuncompito;
		} catch (IOException e) {
			Toast.makeText(context, "IOException getCompiti", Toast.LENGTH_LONG).show();
			Log.i("Naza", "IOException getCompiti");
			return null;
		}					
		
		//Stringa di appoggio per facilitare lo split
		String contenutoFile= new String(buffer2);
		StringTokenizer tokenizer= new StringTokenizer(contenutoFile,"%%");
					
		/*Split della stringa indicando % come separatore. 
		 * In un linkedlist verranno salvati tutti i compiti letti dal file.*/
		LinkedList<String> link= new LinkedList<String> ();
		while(tokenizer.hasMoreTokens()){
			link.addLast(tokenizer.nextToken());		
		}
		
		link.remove(link.size()-1);
					
		//Vettore di appoggio che conterrà il contenuto del Compito da restituire al chiamante.
		String[] stringa= new String[link.size()];
		for (int i = 0; i < link.size(); i++) {
			stringa[i]=link.get(i);
		}
		return stringa;
	}
	
	/** Elimina il file corrente dalla memoria del dispositivo
	 * @param context context del chiamate
	 * @return void*/
	public void delete(Context context){
		context.deleteFile(giorno+"_"+mese+"_"+anno+".txt");
	}
}
