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
 * Marks of one term per subject, kept in two parallel "%%"-separated files:
 * materia+quadrimestre+".txt" holds the full entry, and materia+quadrimestre+"int.txt" holds the
 * mark with its type.
 */
public class ListaVoti {	
	int quadrimestre;	
	
	ListaVoti(int quadrimestre){
		this.quadrimestre=quadrimestre;
	}
	
	/** Aggiunge un voto al file "materia".txt e al file "materia"int.txt di una specifica materia
	 * @param Context context del chiamante
	 * @param String materia
	 * @param String voto
	 * @param String solovoto voto con la sua tipologia (Scritto, Pratico, Recupero o Orale)
	 * @return boolean operationSuccess
	 * */
	public boolean aggiungiVoti(Context context, String materia, String voto, String solovoto){
		// Always returns true. Write errors are only shown and logged.
		boolean operationSuccess=true;
		
		voto+="%%";
		solovoto+="%%";
		
		try {
			// Each file is appended on its own, so a failure in one does not stop the write to the
			// other.
			FileOutputStream fos = context.openFileOutput(materia+quadrimestre+".txt",context.MODE_APPEND);
			fos.write(voto.getBytes());
			fos.close();
		} catch (IOException e) {
			Toast.makeText(context, "aggiungiCompito IOException", Toast.LENGTH_LONG).show();
			Log.i("Naza", "IOException");
		}	
		try {
			// getMedie reads these entries as a number, '?' separators, then one of Orale,
			// Scritto, Pratico or Recupero, for example "7.5??Scritto%%".
			FileOutputStream fos = context.openFileOutput(materia+quadrimestre+"int.txt",context.MODE_APPEND);
			fos.write(solovoto.getBytes());
			fos.close();
		} catch (IOException e) {
			Toast.makeText(context, "aggiungiCompito IOException", Toast.LENGTH_LONG).show();
			Log.i("Naza", "IOException");
		}	
		return operationSuccess;
	}
	
	/** Rimuove un voto dal file "materia".txt  alla posizione index
	 * @param int index
	 * @param Context context del chiamante
	 * @param String materia
	 * @return boolean operationSuccess
	 * */
	public boolean rimuoviVoto(int index, Context context, String materia){
		boolean operationSuccess= true;
		
		FileInputStream fis;
		//Caricamento dei compito dal file indicato e inserimento dello stesso in memoriaINTERNA
		byte[] buffer = new byte[40000];
		try {
			fis= context.openFileInput(materia+quadrimestre+".txt");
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
		
		// Only the ".txt" file changes here. The entry at the same position in the "int.txt" file
		// is removed by rimuoviSoloVoto.
		link.remove(index);
		
		//Stringa di appoggio che conterrà i voti rimasti da riscrivere nel file.
		String stringa="";
		for (int i = 0; i < link.size(); i++) {
			stringa+= link.get(i)+"%%";
		}
		
		try {
			// MODE_PRIVATE replaces the file with the remaining entries.
			FileOutputStream fos= context.openFileOutput(materia+quadrimestre+".txt",context.MODE_PRIVATE);
			fos.write(stringa.getBytes());
			fos.close();
		} catch (IOException e) {
			Toast.makeText(context, "aggiungiCompito IOException", Toast.LENGTH_LONG).show();
			Log.i("Naza", "IOException");
		}
		
		return operationSuccess;
	}
	
	/** Rimuove solo il voto dal file "materia"int.txt  alla posizione index
	 * @param int index
	 * @param Context context del chiamante
	 * @param String materia
	 * @return boolean operationSuccess
	 * */
	public boolean rimuoviSoloVoto(int index, Context context, String materia){
		boolean operationSuccess= true;		
		
		FileInputStream fis;
		//Caricamento dei compito dal file indicato e inserimento dello stesso in memoriaINTERNA
		byte[] buffer = new byte[40000];
		try {
			fis= context.openFileInput(materia+quadrimestre+"int.txt");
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
		
		link.remove(index);
		
		//Stringa di appoggio che conterrà i voti rimasti da riscrivere nel file.
		String stringa="";
		for (int i = 0; i < link.size(); i++) {
			stringa+= link.get(i)+"%%";
		}
		
		try {
			FileOutputStream fos= context.openFileOutput(materia+quadrimestre+"int.txt",context.MODE_PRIVATE);
			fos.write(stringa.getBytes());
			fos.close();
		} catch (IOException e) {
			Toast.makeText(context, "aggiungiCompito IOException", Toast.LENGTH_LONG).show();
			Log.i("Naza", "IOException");
		}
		
		return operationSuccess;
	}
	
	/** Carica un voto dal file "materia".txt  alla posizione index
	 * @param int index
	 * @param Context context del chiamante
	 * @param String materia
	 * @return String
	 * */
	public String getVoto(int index, Context context, String materia){
		FileInputStream fis;
		//Caricamento dei compito dal file indicato e inserimento dello stesso in memoriaINTERNA
		byte[] buffer = new byte[40000];
		String nessunamateria="Nessun voto";
		try {
			fis= context.openFileInput(materia+quadrimestre+".txt");
			fis.read(buffer);
			fis.close();
		} catch (FileNotFoundException e) {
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
		return link.get(index);
	}
	
	/**
	 * Carica i voti della materia dal file "materia".txt
	 * @param Context context del chiamate
	 * @param String materia
	 * @return String[]
	 * */
	public String[] getVoti(Context context,String materia){		
		//Caricamento dei compito dal file indicato e inserimento dello stesso in memoriaINTERNA
		byte[] buffer2= new byte[40000];
		try {
			FileInputStream fis = context.openFileInput(materia+quadrimestre+".txt");
			Log.i("Byte leggibili", String.valueOf(fis.available()));
			fis.read(buffer2);
			fis.close();
		} catch (FileNotFoundException e) {
			String[] nessuncompito={"Nessun voto presente\n"};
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
		 * In un linkedlist verranno salvati tutti i voti letti dal file.*/
		LinkedList<String> link= new LinkedList<String> ();
		while(tokenizer.hasMoreTokens()){
			link.addLast(tokenizer.nextToken());		
		}
		
		link.remove(link.size()-1);
					
		//Vettore di appoggio che conterrà i voti da restituire al chiamante.
		String[] stringa= new String[link.size()];
		for (int i = 0; i < link.size(); i++) {
			stringa[i]=link.get(i);
		}
		return stringa;
	}
	
	/**
	 * Carica il solo voto dal file "materia"int.txt
	 * @param Context context
	 * @return String[]
	 * @param String materia
	 * */
	public String[] getSoloVoti(Context context,String materia){		
		//Caricamento dei compito dal file indicato e inserimento dello stesso in memoriaINTERNA
		byte[] buffer2= new byte[40000];
		try {
			FileInputStream fis = context.openFileInput(materia+quadrimestre+"int.txt");
			Log.i("Byte leggibili", String.valueOf(fis.available()));
			fis.read(buffer2);
			fis.close();
		} catch (FileNotFoundException e) {
			String[] nessuncompito={"Nessun voto presente\n"};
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
		 * In un linkedlist verranno salvati tutti i voti letti dal file.*/
		LinkedList<String> link= new LinkedList<String> ();
		while(tokenizer.hasMoreTokens()){
			link.addLast(tokenizer.nextToken());		
		}
		
		link.remove(link.size()-1);
					
		//Vettore di appoggio che conterrà i voti da restituire al chiamante.
		String[] stringa= new String[link.size()];
		for (int i = 0; i < link.size(); i++) {
			stringa[i]=link.get(i);
		}
		return stringa;
	}
	
	/**
	 * Computes the per-type and overall averages from the "int.txt" file of the subject.
	 */
	public  String[] getMedie(Context c, String materia) {
		//Caricamento dei compito dal file indicato e inserimento dello stesso in memoriaINTERNA
		byte[] buffer2= new byte[40000];
		String[] medie;
		try {
			FileInputStream fis = c.openFileInput(materia+quadrimestre+"int.txt");
			Log.i("Byte leggibili", String.valueOf(fis.available()));
			fis.read(buffer2);
			fis.close();
		} catch (FileNotFoundException e) {
			// Seven placeholders, the same length as the computed result, so indexes 0 to 6 hold a
			// string either way.
			String[] nessuncompito=new String[7];
			for (int i = 0; i < nessuncompito.length; i++) {
				nessuncompito[i]= "Nessun voto presente\n";
			}
             return  nessuncompito;
		} catch (IOException e) {
			Toast.makeText(c, "IOException getCompiti", Toast.LENGTH_LONG).show();
			Log.i("Naza", "IOException getCompiti");
			return null;
		}					
		
		//Stringa di appoggio per facilitare lo split
		String contenutoFile= new String(buffer2);
		StringTokenizer tokenizer= new StringTokenizer(contenutoFile,"%%");
		LinkedList<String> Orale= new LinkedList<String>();
		LinkedList<String> Scritto= new LinkedList<String>();
		LinkedList<String> Pratico= new LinkedList<String>();
		LinkedList<String> Recupero= new LinkedList<String>();
		LinkedList<String> link= new LinkedList<String>();
		
		while(tokenizer.hasMoreTokens()){
			link.addLast(tokenizer.nextToken());	
		}
		link.remove(link.size()-1);
		
		//fino a questo punto abbiamo suddiviso in posizioni le stringhe tokenizzate dei voti. Adesso dobbiamo ulteriormente dividere voto da tipologia
		for (int i = 0; i < link.size(); i++) {
			// '?' acts as a character set, so "7??Orale" and "7?Orale" both give "7" and "Orale".
			// An entry without a type throws NoSuchElementException, and a mark that is not a
			// number throws NumberFormatException below.
			StringTokenizer tok= new StringTokenizer(link.get(i),"??");
			String voto= tok.nextToken();
			String tipologia= tok.nextToken();
			// Types are matched case-sensitively; an entry with any other type is ignored.
			if(tipologia.compareTo("Orale")==0){
				Orale.addLast(voto);
			}
			else if(tipologia.compareTo("Scritto")==0){
				Scritto.addLast(voto);
			}
			else if(tipologia.compareTo("Pratico")==0){
				Pratico.addLast(voto);
			}
			else if(tipologia.compareTo("Recupero")==0){
				Recupero.addLast(voto);
			}
		}
		
		/** Calcolo delle medie delle diverse tipologie di voti. Per ogni tipologia vengono inizializzati due float: SommaX, dove X indica 
		 * la tipologia di voto, e mediaX per memorizzare la media dei voti aventi tipologia X. Carichiamo le somme tramite for che percorrono 
		 * i linkedlist sopra dichiarati. Successivamente dividiamo la SommaX per il .size() del correlativo linkedlist. Se la SommaX
		 * è diversa da zero incrementiamo il contatore che rappresenta il numero di medie attendibili calcolate e sommiamo a SommaTotale la mediaX 
		 * ottenuta.
		 * Alla fine calcoliamo la media generale memorizzata in mediaTotale, dividendo SommaTotale per ctr_medie*/
		/**Somma delle medie di tipologia e numero di medie calcolate*/
		float SommaTotale=0.0f;
		int ctr_medie=0;
		 
		/**Inizializzo la SommaOrale e la mediaOrale*/
		float SommaOrale= 0.0f;
		float mediaOrale=0;
		 
		/**IN CASO DI PRESENZA DI VOTI ORALI SOMMIAMO IN SommaOrale I VOTI ORALI E NE CALCOLIAMO LA MEDIA*/
		if(Orale.size()!=0){
			for (int i = 0; i < Orale.size(); i++) 
			 	SommaOrale+=Float.parseFloat(Orale.get(i));
			mediaOrale=SommaOrale/Orale.size();
		}
		 
		/**IN CASO DI VOTI ASSOCIATI ALLA TIPOLOGIA "ORALE" INCREMENTIAMO IL CONTAORE CTRMEDIE*/
		if(SommaOrale!=0){ 
			SommaTotale+=mediaOrale;
			ctr_medie++;
		}
		 
		float SommaScritto= 0.0f;
		float mediaScritto=0.0f;
		if(Scritto.size()!=0){
			for (int i = 0; i < Scritto.size();i++)
			 SommaScritto+=Float.parseFloat(Scritto.get(i));
			  mediaScritto=SommaScritto/Scritto.size();
		}
		if(SommaScritto!=0){
			 SommaTotale+=mediaScritto;
			 ctr_medie++;
		}
		 
		float SommaPratico=0.0f;
		float mediaPratico=0.0f;
		if(Pratico.size()!=0){
			for (int i = 0; i < Pratico.size();i++)
			SommaPratico+=Float.parseFloat(Pratico.get(i));
			 mediaPratico=SommaPratico/Pratico.size();
		}	
		if(SommaPratico!=0){
		  SommaTotale+=mediaPratico;
		  ctr_medie++;
		}
		 
		float SommaRecupero=0.0f;
		float mediaRecupero=0.0f;
		if(Recupero.size()!=0){
			for (int i = 0; i < Recupero.size();i++)
			 SommaRecupero+=Float.parseFloat(Recupero.get(i));
			 mediaRecupero=SommaRecupero/Recupero.size();
		}
		if(SommaRecupero!=0){
			SommaTotale+=mediaRecupero;
			ctr_medie++;
		}
		   
		// This is the average of the per-type averages, not of all marks. For example, Orale 6 and
		// 8 give 7, Scritto 5 gives 5, and the overall result is (7+5)/2 = 6 regardless of how
		// many marks each type has.
		float mediaTotale=0.0f; 
		if(ctr_medie!=0)
		mediaTotale=SommaTotale/ctr_medie;
		 
		/**COMPONIAMO LE STRINGHE DELLE MEDIE CALCOLATE*/
		medie=new String[7];
		medie[0]= "Orale: "+String.valueOf(mediaOrale);
		medie[1]= "Scritto: "+String.valueOf(mediaScritto);          
		medie[2]= "Pratico: "+String.valueOf(mediaPratico);        
		medie[3]= "Recupero: "+String.valueOf(mediaRecupero);
		if(mediaTotale==0)
		medie[4]="Totale: Nessun Voto presente";
		else
		medie[4]="Totale: "+String.valueOf(mediaTotale);
		medie[5]=materia+": "+String.valueOf(mediaTotale);
		medie[6]=String.valueOf(mediaTotale);
		 
		return medie;
	}
	
	/** Elimina il file corrente dalla memoria del dispositivo
	 * @param Context context del chiamate
	 * @param String materia da eliminare
	 * */
	public void delete(Context context,String materia){
		// Deletes only the ".txt" file; the "int.txt" file is removed by deleteSoloVoti.
		context.deleteFile(materia+quadrimestre+".txt");
	}
	
	/** Elimina il file corrente dalla memoria del dispositivo
	 * @param Context context del chiamate
	 * @param String materia da eliminare
	 * */
	public void deleteSoloVoti(Context context,String materia){
		context.deleteFile(materia+quadrimestre+"int.txt");
	}
}
