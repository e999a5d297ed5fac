/*
 * Reads a path, title and description, passes them to MediaStore.Images.Media.insertImage through
 * the activity's content resolver, and returns the URI string it gives back.
 */
package com.cyraren.ane.android.intent;

import android.provider.MediaStore;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import java.io.FileNotFoundException;

/**
 * Adds an image file to the device's media store and returns the new image's content URI, or null
 * when the file cannot be read or the insert fails.
 */
public class ContentResolverInsertImageFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		String path = null;
		String title = null;
		String description = null;

		// All three arguments are needed; with fewer, path stays null and nothing is inserted. A
		// read that fails keeps the values read before it, so title or description can be null
		// while path is set.
		if (args.length>2){
			try {
				path = args[0].getAsString();
				title = args[1].getAsString();
				description = args[2].getAsString();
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
			try {
				String uri = MediaStore.Images.Media.insertImage(context.getActivity().getContentResolver(), path, title, description);
				// A null URI from insertImage leaves returnValue null instead of wrapping null.
				if (uri!=null) returnValue = FREObject.newObject(uri);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (FREWrongThreadException e) {
				e.printStackTrace();
			}
		}

		return returnValue;
	}

}
