package com.cyraren.ane.android.intent;

import android.media.MediaScannerConnection;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

/**
 * Asks the media scanner to scan one file, so that a new or changed file shows in the gallery.
 */
public class MediaScannerConnectionScanFileFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		String path = null;

		if (args.length>0){
			try {
				path = args[0].getAsString();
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

		// Without a readable path nothing is scanned.
		if (path!=null) {
			// With a null MIME type the scanner goes by the file's extension; with no callback the
			// call returns before the scan ends and nothing reports completion.
			MediaScannerConnection.scanFile(context.getActivity(), new String[] {path}, null, null);
		}

		// The caller always receives null.
		return null;
	}

}
