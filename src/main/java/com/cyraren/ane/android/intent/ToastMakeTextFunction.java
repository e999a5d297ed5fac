/*
 * Reads a text and an optional duration from the arguments, shows them as a toast on the activity
 * and returns null.
 */
package com.cyraren.ane.android.intent;

import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

/**
 * Shows a toast; the duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1), short when absent.
 */
public class ToastMakeTextFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		String text = null;
		int duration = Toast.LENGTH_SHORT;

		if (args.length>0){
			try {
				text = args[0].getAsString();
				// A missing or null second argument keeps LENGTH_SHORT. If the second argument is
				// not an int, the read throws after text is already set, so the toast still shows
				// with the short duration.
				if (args.length>1 && args[1]!=null) duration = args[1].getAsInt();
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

		// Without a readable text nothing is shown.
		if (text!=null) {
			Toast.makeText(context.getActivity(), text, duration).show();
		}

		return null;
	}

}
