package com.braderix.virtualdiary;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

/**
 * Classe che permette di serializzare e dis-serializzare la classe dei compiti
 * 
 */
public class SerializerDeserializer {
	/**
	 * setContext must be called before either method, because every Toast uses this context.
	 */
	Context context;
	byte[] serial;
	public void setContext(Context cont){
		context = cont;
	}
	/**
	 * Deserializza la lista.
	 * Legge l'oggetto serializzato tramite un ObjectInputStream e lo casta dentro a un oggetto di tipo
	 * ListaCompiti. Tale funzione ritorna tale oggetto con i dati ripristinati.
	 * 
	 * @param serializedLista byte serializzati della lista
	 * @return lista compiti deserializzata
	 */
	public ListaCompiti Deserializza_Lista(byte[] serializedLista) {
		// When reading throws, only the error is shown and null is returned.
		Object lista = null ;
		
		try {
			ObjectInputStream Obj = new ObjectInputStream(new ByteArrayInputStream(serializedLista));
			
			lista = Obj.readObject();
			
			Obj.close();
		} catch (IOException e) {
			Toast.makeText(context, "Deserialize Object Error" , Toast.LENGTH_LONG).show();
			return null;
		} catch (ClassNotFoundException e) {
			Toast.makeText(context, "Class Not Found Exception" , Toast.LENGTH_LONG).show();
			return null;
		}
		
		Toast.makeText(context, "Deserializzazione Avvenuta!" , Toast.LENGTH_LONG).show();
		
		// The cast throws ClassCastException if the stream holds another type, while null passes
		// through.
		return (ListaCompiti) lista;
	}
	/**
	 * Serializza la lista.
	 * Scrive l'oggetto in un ByteArrayOutputStream attraverso un ObjectOutputStream
	 * e salva i byte ottenuti in serial.
	 * 
	 * @param object da serializzare
	 */
	
	public void Serializza_Lista(Object object) {
		// serial is cleared first, so a failed write leaves it null instead of holding an earlier
		// call's bytes.
		serial = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		
		try {
			ObjectOutput Obj = new ObjectOutputStream(bos);
			Obj.writeObject(object);
			// Closing flushes the object stream into bos before toByteArray reads it.
			Obj.close();
			serial = bos.toByteArray();
		} catch (IOException ex) {
			Toast.makeText(context, "Serialize Object Error" , Toast.LENGTH_LONG).show();
			Log.e("serializeObject", "error", ex);
			return;
	    }
		Toast.makeText(context, "Serializzazione avvenuta" , Toast.LENGTH_LONG).show();
	}
}
