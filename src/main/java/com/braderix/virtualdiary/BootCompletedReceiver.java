package com.braderix.virtualdiary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class BootCompletedReceiver extends BroadcastReceiver{

	public void onReceive(Context context, Intent bootintent) {

	    Toast.makeText(context, "Boot completed", Toast.LENGTH_SHORT).show();
	    
	    //Per avviare il servizio all'accensione del device:
	    Intent mServiceIntent = new Intent();
	    // The intent names the action and this app's package, with no component. The service
	    // therefore starts only if that exact action is declared for it in this app.
	    mServiceIntent.setAction("BootCompletedService.class");
	    mServiceIntent.setPackage(context.getPackageName());
	    context.startService(mServiceIntent);
	   
	    
	}

}
