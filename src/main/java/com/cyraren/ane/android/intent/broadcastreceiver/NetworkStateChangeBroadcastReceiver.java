package com.cyraren.ane.android.intent.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import com.cyraren.ane.android.intent.RegisterNetworkStateBroadcastReceiverFunction;

/**
 * Turns Wi-Fi network state broadcasts into status events on the context kept by
 * RegisterNetworkStateBroadcastReceiverFunction.
 */
public class NetworkStateChangeBroadcastReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		// Other actions delivered to this receiver are ignored.
		if( intent.getAction().equals(android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION) ) 
		{
			NetworkInfo networkInfo = intent.getParcelableExtra(android.net.wifi.WifiManager.EXTRA_NETWORK_INFO);

			// The code is the state's name, e.g. "CONNECTED"; UNKNOWN when the extra is missing.
			String eventName = "UNKNOWN";
			if ( networkInfo != null ) eventName = networkInfo.getState().name();

			// Until registration has set the context the event is dropped.
			if ( RegisterNetworkStateBroadcastReceiverFunction.freContext != null ) 
			{
				// The state name is the code and the fixed action name the level, e.g. code
				// CONNECTED, level NETWORK_STATE_CHANGED_ACTION.
				RegisterNetworkStateBroadcastReceiverFunction.freContext.dispatchStatusEventAsync(eventName, "NETWORK_STATE_CHANGED_ACTION" );
			}
		}
	}

}
