/*
 * Opens the device's still-image camera app. It returns true if the start request went through and
 * false if starting it threw.
 */
package com.cyraren.ane.android.intent;

import android.content.Intent;
import android.provider.MediaStore;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class LaunchCameraFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
		// NEW_TASK starts the camera in its own task rather than on top of the AIR activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

		return startActivity(context, intent);
	}

	/**
	 * Starts the intent on the context's activity; the functions that start an activity share it.
	 */
	static FREObject startActivity(FREContext context, Intent intent) {

        FREObject returnValue=null;
        
        try {
        	// startActivity throws, for example ActivityNotFoundException, when nothing handles
        	// the intent.
        	context.getActivity().startActivity(intent);
        	
        	try {
				returnValue = FREObject.newObject(true);
			} catch (FREWrongThreadException e) {
				e.printStackTrace();
			}
        	
        } catch (Exception e) {
        	// Any exception from the launch is reported as false rather than passed on.
        	try {
				returnValue = FREObject.newObject(false);
			} catch (FREWrongThreadException e1) {
				e1.printStackTrace();
			}
        }
        
		return returnValue;
	}
}
