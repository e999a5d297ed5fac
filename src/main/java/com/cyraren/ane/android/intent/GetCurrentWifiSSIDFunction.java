package com.cyraren.ane.android.intent;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

/**
 * Returns the SSID of the network Wi-Fi is connected to, without the double quotes Android puts
 * around it, so that it matches the names EnableNetworkBySSID takes.
 */
public class GetCurrentWifiSSIDFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		WifiManager wifiManager = (WifiManager) context.getActivity().getSystemService(Context.WIFI_SERVICE);
		String clearSSID = wifiManager.getConnectionInfo().getSSID();
		// Each end is checked on its own, so a name with only one quote loses just that one; e.g.
		// "Home" in quotes becomes Home.
		if (clearSSID.startsWith("\"")) {
			clearSSID = clearSSID.replaceFirst("\"", "");
		}
		if (clearSSID.endsWith("\"")) {
			clearSSID = clearSSID.substring(0,clearSSID.length()-1);
		}

		FREObject returnValue = null;
		try {
			returnValue = FREObject.newObject(clearSSID);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}

		return returnValue;
	}

}
