/*
 * Turns Wi-Fi state change broadcasts into status events for the AIR extension. For each
 * WIFI_STATE_CHANGED_ACTION intent, it maps the integer state extra to an event name. It then
 * dispatches that name through the extension context held in a static field of
 * RegisterWifiStateBroadcastReceiverFunction, with the action name as the level. A short toast
 * appears both when it dispatches and when there is no context.
 */
package com.cyraren.ane.android.intent.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.cyraren.ane.android.intent.RegisterWifiStateBroadcastReceiverFunction;

public class WiFiStateChangeBroadcastReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		// Intents with any other action are ignored.
		if( intent.getAction().equals(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION) ) 
		{
	        // A missing extra defaults to WIFI_STATE_UNKNOWN, which leads to the
	        // "WIFI_STATE_UNKNOWN" event.
	        int extraWifiState = intent.getIntExtra(android.net.wifi.WifiManager.EXTRA_WIFI_STATE, 
	        		android.net.wifi.WifiManager.WIFI_STATE_UNKNOWN);

	        // This default also covers any state value that none of the cases below match.
	        String eventName = "WIFI_STATE_UNKNOWN";
	        
	        switch(extraWifiState)
	        {
		        case android.net.wifi.WifiManager.WIFI_STATE_DISABLED:
		        	eventName = "WIFI_STATE_DISABLED";
		        	break;
		        case android.net.wifi.WifiManager.WIFI_STATE_DISABLING:
		        	eventName = "WIFI_STATE_DISABLING";
		        	break;
		        case android.net.wifi.WifiManager.WIFI_STATE_ENABLED:
		        	eventName = "WIFI_STATE_ENABLED";
		        	break;
		        case android.net.wifi.WifiManager.WIFI_STATE_ENABLING:
		        	eventName = "WIFI_STATE_ENABLING";
		        	break;
		        case android.net.wifi.WifiManager.WIFI_STATE_UNKNOWN:
		        	eventName = "WIFI_STATE_UNKNOWN";
		        	break;
		    }
	        
	        // The shared context is read again on every broadcast; while it is null, no event
	        // reaches ActionScript and the change is dropped.
	        if ( RegisterWifiStateBroadcastReceiverFunction.freContext != null ) 
	        {
	        	Toast.makeText(context, "dispatchStatusEventAsync", Toast.LENGTH_SHORT).show();
	        	RegisterWifiStateBroadcastReceiverFunction.freContext.dispatchStatusEventAsync(eventName, "WIFI_STATE_CHANGED_ACTION" );	
	        } else
	        {
	        	Toast.makeText(context, "nulllll", Toast.LENGTH_SHORT).show();
	        }
	        
			
	    }
	}

}
