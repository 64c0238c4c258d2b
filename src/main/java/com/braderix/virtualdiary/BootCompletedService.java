package com.braderix.virtualdiary;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.StringTokenizer;

public class BootCompletedService extends Service{
	
	private PendingIntent pendingIntent;
	@Override
	public void onCreate(){
		Toast.makeText(getApplicationContext(), "Accensione pgm", Toast.LENGTH_SHORT).show();
	}
	
	
	@Override
	public IBinder onBind(Intent intent){
		
		return null;
	}

	@Override
	public void onDestroy(){
		
		super.onDestroy();
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		
		// currentTime.dat is expected to start with "startMillis,total,message". It is read in a
		// single call into a 40000-byte buffer, and unused bytes stay zero.
		byte[] buffer=new byte[40000]; // Inizializzo byte array per i dati 
		String contenutoFile; // Stringa per convertire il byte array 
		long startingTime;
		long totalTime; // variabili di tempo.
		long finalTime;
		
		try {
			FileInputStream fis =getApplicationContext().openFileInput("currentTime.dat");
			fis.read(buffer);
			fis.close();
		} catch (IOException e) {
			
			Toast.makeText(getApplicationContext(),"BootCompletedService IOException",Toast.LENGTH_LONG).show();
			Log.i("Naza","BootCompletedService IOException");
			return; // nessuna sveglia salvata
		}
	
		contenutoFile = new String(buffer); // converto il byte array in stringa
		
		StringTokenizer tokenizer=new StringTokenizer(contenutoFile,",");
		
		// The file must begin with the starting time in milliseconds and the alarm's length in
		// seconds, otherwise parseLong or nextToken throws. The third token is read only to consume it.
		startingTime=Long.parseLong(tokenizer.nextToken());	// converto in long la stringa letta
		totalTime=Long.parseLong(tokenizer.nextToken());
		tokenizer.nextToken();

		finalTime=startingTime+totalTime*1000; // secondi in millisecondi
		
		if (System.currentTimeMillis()<finalTime) //controllo che siamo nel tempo prima della scadenza della sveglia
		{
			Intent myintent = new Intent(this,AlarmClockService.class);
			
			// The same target intent and request code 0 are used in both branches. They therefore
			// yield the same PendingIntent, and each set replaces any alarm already scheduled for
			// it.
			pendingIntent = PendingIntent.getService(this, 0, myintent, 0);
			AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
			
			Calendar calendar = Calendar.getInstance(); // inizio del conteggio 
			calendar.setTimeInMillis(System.currentTimeMillis());
		
			// The remaining time is truncated to whole seconds. For example, 90500 ms left gives
			// 90.
			calendar.add(Calendar.SECOND, (int) ((finalTime-System.currentTimeMillis())/1000)); //occhio al cast!
			// MODE_APPEND adds this record after whatever the file already holds. The reader above
			// only parses the first two fields.
			SaveCurrentTime((int) ((finalTime-System.currentTimeMillis())/1000),"Prova"); // salvo il tempo totale impostato
			alarmManager.set(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(),pendingIntent);
			
			Toast.makeText(this, "Start Alarm", Toast.LENGTH_SHORT).show();
		
		
		
		}else{

			// Past the deadline the alarm fires 10 seconds from now, and the saved record is
			// removed.
			Intent myintent = new Intent(this,AlarmClockService.class);
			pendingIntent = PendingIntent.getService(this, 0, myintent, 0);
			AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
			
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
		
			calendar.add(Calendar.SECOND, 10);
			deleteFile("currentTime.dat");
			alarmManager.set(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(),pendingIntent);
		
			Toast.makeText(this, "Start Alarm", Toast.LENGTH_SHORT).show();
			
		}
		
	}
	
	/**
	 * Writes "<now millis>,<set_Time>,<message>", for example "<now>,90,Prova", appended to
	 * currentTime.dat.
	 */
	public void SaveCurrentTime(int set_Time,String message){
		String parametri_alarm;
		parametri_alarm = String.valueOf(System.currentTimeMillis()); // settiamo il valore col tempo attuale...
		parametri_alarm += ","+set_Time+","+message;
		
		// salvo tempo attuale, tempo impostato e messaggio separati da , (virgola)
		
		try {
			FileOutputStream fos =getApplicationContext().openFileOutput("currentTime.dat",Context.MODE_APPEND);
			fos.write(parametri_alarm.getBytes());
			fos.close();
		} catch (IOException e1) {

			Toast.makeText(getApplicationContext(),"saveCurrentTime IOException",Toast.LENGTH_LONG).show();
			Log.i("Naza","IOException");
		}
		
	}

	
	
	@Override
	public boolean onUnbind(Intent intent) {
	    return super.onUnbind(intent);
	}	
	

}
