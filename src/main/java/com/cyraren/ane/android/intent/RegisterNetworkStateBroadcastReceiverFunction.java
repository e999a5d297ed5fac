/*
 * Registers a new receiver for WifiManager.NETWORK_STATE_CHANGED_ACTION on the application
 * context. The calling context is stored in a static field.
 */
package com.cyraren.ane.android.intent;

import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.cyraren.ane.android.intent.broadcastreceiver.NetworkStateChangeBroadcastReceiver;

public class RegisterNetworkStateBroadcastReceiverFunction implements FREFunction {

	/**
	 * Overwritten on each call, so it holds the most recent caller's context.
	 */
	public static FREContext freContext;
	
	@Override
	public FREObject call(FREContext fREContext, FREObject[] args) {
	
		freContext = fREContext;
		
		NetworkStateChangeBroadcastReceiver networkStateChangeBroadcastReceiver = new NetworkStateChangeBroadcastReceiver();
		
		IntentFilter intentFilter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		// Every call registers one more receiver instance.
		freContext.getActivity().getApplicationContext().registerReceiver(networkStateChangeBroadcastReceiver,intentFilter);
		
		return null;
	}

}
