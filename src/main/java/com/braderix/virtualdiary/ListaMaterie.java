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

/**
 * Subject list of one term, kept in the private file "Materie"+quadrimestre+".txt" (for example
 * Materie2.txt), with entries separated by "%%".
 */
public class ListaMaterie {
	int quadrimestre;	
	
	ListaMaterie(int quadrimestre){
		this.quadrimestre=quadrimestre;
	}
	
	/**
	 * Aggiunge un Materia alla memoria interna
	 * @param Context context del chiamante
	 * @param String materia
	 * */
	public void aggiungiMateria(Context context, String materia){
		// Subject names must not contain '%', since every '%' splits entries when the file is read
		// back.
		materia+="%%";
		try {
			FileOutputStream fos = context.openFileOutput("Materie"+quadrimestre+".txt",context.MODE_APPEND);
			fos.write(materia.getBytes());
			fos.close();
		} catch (IOException e) {
			Toast.makeText(context, "aggiungiCompito IOException", Toast.LENGTH_LONG).show();
			Log.i("Naza", "IOException");
		}		
	}
	
	/**
	 * Cancella la Materia in posizione index indicata
	 * @param int index
	 * @param Context context del chiamante
	 * @return boolean operationSuccess()
	 * */
	public boolean rimuoviMateria(int index, Context context){
		FileInputStream fis;
		//Caricamento dei compito dal file indicato e inserimento dello stesso in memoriaINTERNA
		byte[] buffer = new byte[40000];
		// Only the first 40000 bytes are read. If reading fails, nothing is removed.
		try {
			fis= context.openFileInput("Materie"+quadrimestre+".txt");
			fis.read(buffer);
			fis.close();
		} catch (IOException e) {
			Toast.makeText(context, "IOException", Toast.LENGTH_LONG).show();
			Log.i("Naza", "RimuoviCompito IOException");
			return false;
		}		
		//Stringa di appoggio per facilitare lo split
		String contenutoFile= new String(buffer);
		StringTokenizer tokenizer= new StringTokenizer(contenutoFile,"%%");
		
		//Split della stringa indicando % come separatore.
		LinkedList<String> link= new LinkedList<String>();
		while(tokenizer.hasMoreTokens()){
			link.addLast(tokenizer.nextToken());
		}
		link.remove(link.size()-1); // l'ultimo token è la parte vuota del buffer
		
		// Zero-based position in the order the subjects were added; an index out of range throws
		// IndexOutOfBoundsException.
		link.remove(index);
		
		//Stringa di appoggio che conterrà le materie rimaste da riscrivere nel file.
		String stringa="";
		for (int i = 0; i < link.size(); i++) {
			stringa+= link.get(i)+"%%";
		}
		
		try {
			// MODE_PRIVATE overwrites the file with the rebuilt list.
			FileOutputStream fos= context.openFileOutput("Materie"+quadrimestre+".txt",context.MODE_PRIVATE);
			fos.write(stringa.getBytes());
			fos.close();
		} catch (IOException e) {
			Toast.makeText(context, "aggiungiCompito IOException", Toast.LENGTH_LONG).show();
			Log.i("Naza", "IOException");
		}
		
		return true;
	}
	
	/**
	 * Carica Un Materia
	 * @param int index
	 * @param Context context del chiamante
	 * @return String
	 * */
	public String getMateria(int index,Context context){
		FileInputStream fis;
		//Caricamento dei compito dal file indicato e inserimento dello stesso in memoriaINTERNA
		byte[] buffer = new byte[40000];
		String nessunamateria="Nessuna Materia";
		try {
			fis= context.openFileInput("Materie"+quadrimestre+".txt");
			fis.read(buffer);
			fis.close();
		} catch (FileNotFoundException e) {
             // A missing file returns "Nessuna Materia" instead of throwing.
             return nessunamateria;
		} catch (IOException e) {
			Toast.makeText(context, "IOException", Toast.LENGTH_LONG).show();
			Log.i("Naza", "RimuoviCompito IOException");
		}		
		//Stringa di appoggio per facilitare lo split
		String contenutoFile= new String(buffer);
		StringTokenizer tokenizer= new StringTokenizer(contenutoFile,"%%");
		
		//Split della stringa indicando % come separatore.
		LinkedList<String> link= new LinkedList<String>();
		while(tokenizer.hasMoreTokens()){
			link.addLast(tokenizer.nextToken());
		}
		// The trailing token made of the buffer's unused zero bytes is still in this list. An
		// index equal to the subject count returns that token rather than throwing.
		return link.get(index);
	}
	
	/**
	 * Carica le materie del quadrimestre dalla memoria interna dell'applicativo
	 * @param Context context del chiamate
	 * @return String[]
	 * */
	public String[] getMaterie(Context context){		
		//Caricamento dei compito dal file indicato e inserimento dello stesso in memoriaINTERNA
		byte[] buffer2= new byte[40000];
		try {
			FileInputStream fis = context.openFileInput("Materie"+quadrimestre+".txt");
			Log.i("Byte leggibili", String.valueOf(fis.available()));
			fis.read(buffer2);
			fis.close();
		} catch (FileNotFoundException e) {
			String[] nessuncompito={"Nessuna materia presente\n"};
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
		 * In un linkedlist verranno salvate tutte le materie lette dal file.*/
		LinkedList<String> link= new LinkedList<String> ();
		while(tokenizer.hasMoreTokens()){
			link.addLast(tokenizer.nextToken());		
		}
		
		link.remove(link.size()-1);
					
		//Vettore di appoggio che conterrà le materie da restituire al chiamante.
		String[] stringa= new String[link.size()];
		for (int i = 0; i < link.size(); i++) {
			stringa[i]=link.get(i);
		}
		return stringa;
	}

	/** Elimina il file corrente dalla memoria del dispositivo
	 * @param Context context del chiamante
	 * */
	public void delete(Context context){
		context.deleteFile("Materie"+quadrimestre+".txt");
	}
}
