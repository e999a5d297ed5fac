package com.cyraren.ane.android.intent;

import android.content.Context;
import android.media.AudioManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

/**
 * Sets the music stream's volume index, showing the system's volume UI, and returns the volume
 * it has afterwards; an unreadable index leaves the volume as it is.
 */
public class ChangeStreamMusicVolumeFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		AudioManager audioManager = (AudioManager) context.getActivity().getSystemService(Context.AUDIO_SERVICE);

		// With no argument the volume is only read back, not set.
		if (args.length>0){
			try {
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, args[0].getAsInt(), AudioManager.FLAG_SHOW_UI);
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

		// Read after the set, so the caller gets the stream's index as it now stands rather than
		// echoing the argument; null only when the number cannot be wrapped.
		FREObject returnValue = null;
		try {
			returnValue = FREObject.newObject(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}

		return returnValue;
	}

}
