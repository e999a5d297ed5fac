/*
 * Reports whether airplane mode is on as a Boolean FREObject. It reads the setting from System or
 * Global, whichever store the device's API level uses.
 */
package com.cyraren.ane.android.intent;

import android.os.Build;
import android.provider.Settings;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class IsAirplaneModeOnFunction implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		boolean isON = false;
		
		// the setting moved from System to Global in API 17
		if (Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR1){
			// A missing setting defaults to 0 and reads as off; any nonzero value means on.
			isON = Settings.System.getInt(context.getActivity().getApplicationContext().getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0;
		} else {
			isON = Settings.Global.getInt(context.getActivity().getApplicationContext().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
		}
		
		FREObject returnValue = null;
		try {
			// On a wrong-thread failure the caller gets null.
			returnValue = FREObject.newObject(isON);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		return returnValue;
	}

}
