/*
 * Returns the device's Android API level, Build.VERSION.SDK_INT, to ActionScript as a numeric
 * FREObject, or null if that object cannot be created.
 */
package com.cyraren.ane.android.intent;

import android.os.Build;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class GetAPILevelFunction implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		FREObject result = null;
		
		try {
			result = FREObject.newObject(Build.VERSION.SDK_INT);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		return result;
	}

}
