/*
 * Registers a new receiver for WifiManager.WIFI_STATE_CHANGED_ACTION on the application context.
 * The calling context is kept in a static field.
 */
package com.cyraren.ane.android.intent;

import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.cyraren.ane.android.intent.broadcastreceiver.WiFiStateChangeBroadcastReceiver;

public class RegisterWifiStateBroadcastReceiverFunction implements FREFunction {

	/**
	 * Replaced on each call, so it always holds the latest caller's context.
	 */
	public static FREContext freContext;
	
	@Override
	public FREObject call(FREContext fREContext, FREObject[] args) {
		
		freContext = fREContext;
		
		WiFiStateChangeBroadcastReceiver wiFiStateChangeBroadcastReceiver = new WiFiStateChangeBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
		// Every call registers an additional receiver instance.
		freContext.getActivity().getApplicationContext().registerReceiver(wiFiStateChangeBroadcastReceiver,intentFilter);
		
		return null;
	}
	
	
	
}
