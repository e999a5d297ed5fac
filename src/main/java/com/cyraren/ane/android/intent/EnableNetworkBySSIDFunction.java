/*
 * Asks the system to connect to one saved Wi-Fi network chosen by name and reports whether the
 * request was accepted. The first argument is compared with each configured SSID after stripping
 * surrounding quotes, and the first match is enabled with disableOthers true. The result is a
 * Boolean FREObject that stays false when no SSID was given, Wi-Fi is off, or no saved network
 * matches.
 */
package com.cyraren.ane.android.intent;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import java.util.List;

public class EnableNetworkBySSIDFunction implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		String ssid = null;
		
		if (args.length>0){
			try {
				ssid = args[0].getAsString();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (FRETypeMismatchException e) {
				e.printStackTrace();
			} catch (FREInvalidObjectException e) {
				e.printStackTrace();
			} catch (FREWrongThreadException e) {
				e.printStackTrace();
			}
		}

		
	      boolean success = false;
	      if (ssid!=null) {
		      WifiManager wifiManager = (WifiManager) context.getActivity().getSystemService(Context.WIFI_SERVICE);
		      // Checking the radio first keeps the loop from running while Wi-Fi is off, when the
		      // configured list is not returned.
		      if (wifiManager.isWifiEnabled()) {
				  List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
			      
				  WifiConfiguration wifiConf = null;
			     
			    for (WifiConfiguration existingConfig : configuredNetworks) {
			      
			      String clearSSID = existingConfig.SSID;
			      // A stored value of "Office" in quotes becomes Office before comparing; only the
			      // first match is used.
			      if (clearSSID.startsWith("\"")) {
					  clearSSID = clearSSID.replaceFirst("\"", "");
			      }
			      if (clearSSID.endsWith("\"")) {
					  clearSSID = clearSSID.substring(0,clearSSID.length()-1);
			      }
			      
			      if (clearSSID.equals(ssid)) {
			        wifiConf = existingConfig;
			        break;
			      }
			    }
			    
			    if (wifiConf!=null) {
			      // True disables every other configured network so the device moves to this one;
			      // success is the manager's own return value.
			      success = wifiManager.enableNetwork(wifiConf.networkId, true);
			    }
		      }
	      }
		
	      FREObject returnValue = null;
	      try {
			// If the wrap fails the caller receives null rather than false.
			returnValue = FREObject.newObject(success);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
			
		return returnValue;
	}

}
