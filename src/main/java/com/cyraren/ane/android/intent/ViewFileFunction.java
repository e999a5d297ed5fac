package com.cyraren.ane.android.intent;

import android.content.Intent;
import android.net.Uri;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import java.io.File;

/**
 * Opens a file in the app that views its MIME type; returns true if startActivity did not throw,
 * and null without starting anything when the path cannot be read.
 */
public class ViewFileFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		String path = null;
		String type = null;

		if (args.length>0){
			try {
				// A path that is not a string, such as 7, throws here and stays null, so nothing
				// starts and null is returned.
				path = args[0].getAsString();
				// Type may stay null; the intent then carries only the file URI.
				if (args.length>1 && args[1]!=null) type = args[1].getAsString();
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

		if (path!=null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Uri.fromFile makes a file URI of the path as given; whether the file exists is not
			// checked.
			intent.setDataAndType(Uri.fromFile(new File(path)), type);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			returnValue = LaunchCameraFunction.startActivity(context, intent);
		}

		return returnValue;
	}

}
