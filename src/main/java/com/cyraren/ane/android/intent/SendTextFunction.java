/*
 * Wraps one string in an ACTION_SEND intent of type text/plain and starts it through
 * LaunchCameraFunction.startActivity, returning whatever that gives.
 */
package com.cyraren.ane.android.intent;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

/**
 * Offers plain text to the apps that send it; returns true if startActivity did not throw.
 */
public class SendTextFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		String text = null;

		// With no argument, or one that cannot be read as a string, text stays null and the intent
		// is still started, with a null EXTRA_TEXT.
		if (args.length>0){
			try {
				text = args[0].getAsString();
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

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// setFlags replaces all flags, leaving NEW_TASK alone.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		return LaunchCameraFunction.startActivity(context, intent);
	}

}
