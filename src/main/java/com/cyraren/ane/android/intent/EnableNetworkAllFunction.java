/*
 * Enables every saved Wi-Fi network on the device except one whose name matches an optional SSID
 * argument. The SSID is read from the first argument, the manager's configured list is scanned for
 * a quote-stripped match, and every other network is enabled with disableOthers false, so no
 * network is switched off by this call. Returns null on every path.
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

public class EnableNetworkAllFunction implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		String ssid = null;
		
		// With no arguments, or a null or unreadable first one, ssid stays null and every
		// configured network gets enabled.
		if (args.length>0){
			try {
				if (args[0]!=null) ssid = args[0].getAsString();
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

	      WifiManager wifiManager = (WifiManager) context.getActivity().getSystemService(Context.WIFI_SERVICE);
		  // The manager gives no list while Wi-Fi is off; then there is nothing to enable.
		  List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
		  if (configuredNetworks==null) return null;
	      
		  WifiConfiguration wifiConf = null;
	     
		  // find the network to leave untouched
		  if (ssid != null) {
		    for (WifiConfiguration existingConfig : configuredNetworks) {
		      
		      // Saved SSIDs are normally wrapped in double quotes; one leading and one trailing
		      // quote are stripped, so a stored value of "Home" in quotes compares equal to the
		      // argument Home.
		      String clearSSID = existingConfig.SSID;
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
		  }
		      
		  // No SSID or no match means enable all; otherwise only the matched networkId is skipped.
		  if (wifiConf==null) {
		    for (WifiConfiguration existingConfig : configuredNetworks) {
			      // False leaves the other networks' enabled state as it was.
			      wifiManager.enableNetwork(existingConfig.networkId, false);
		    }
		  }
		  else {
		    for (WifiConfiguration existingConfig : configuredNetworks) {
			    if (existingConfig.networkId!=wifiConf.networkId) {
			    	  wifiManager.enableNetwork(existingConfig.networkId, false);
			    }
		    }
		  }
		
		return null;
	}

}
