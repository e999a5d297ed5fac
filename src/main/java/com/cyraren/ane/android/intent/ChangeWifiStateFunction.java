package com.cyraren.ane.android.intent;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

/**
 * Turns Wi-Fi on or off and returns whether the manager accepted the change; false, with Wi-Fi
 * left as it is, when the argument cannot be read.
 */
public class ChangeWifiStateFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		WifiManager wifiManager = (WifiManager) context.getActivity().getSystemService(Context.WIFI_SERVICE);
		// Stays false with no argument or one that is not a boolean, such as the string "off"; the
		// argument-types test relies on that.
		boolean success = false;

		if (args.length>0){
			try {
				// The manager's own answer is what the caller receives.
				success = wifiManager.setWifiEnabled(args[0].getAsBool());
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

		FREObject returnValue = null;
		try {
			returnValue = FREObject.newObject(success);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}

		return returnValue;
	}

}
