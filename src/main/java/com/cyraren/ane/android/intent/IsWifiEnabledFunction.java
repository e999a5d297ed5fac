/*
 * Returns whether the Wi-Fi radio is enabled, as the system WifiManager reports it, wrapped in a
 * Boolean FREObject for ActionScript.
 */
package com.cyraren.ane.android.intent;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class IsWifiEnabledFunction implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		WifiManager wifiManager = (WifiManager) context.getActivity().getSystemService(Context.WIFI_SERVICE);
		boolean isEnabled = wifiManager.isWifiEnabled();
		
		FREObject returnValue = null;
		try {
			// If wrapping fails the caller receives null instead of a Boolean.
			returnValue = FREObject.newObject(isEnabled);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		return returnValue;
	}

}
