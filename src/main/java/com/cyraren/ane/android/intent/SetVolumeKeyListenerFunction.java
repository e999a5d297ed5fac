/*
 * Captures the hardware volume keys on the view that has focus when this is called. Each press is
 * forwarded to ActionScript as a status event whose code is the key name and whose level is the
 * action name. The context is kept in a static field that the listener reads when a key arrives.
 */
package com.cyraren.ane.android.intent;

import android.view.KeyEvent;
import android.view.View;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class SetVolumeKeyListenerFunction implements FREFunction {

	/**
	 * Read at key time, so a later call changes where events from an earlier listener go.
	 */
	public static FREContext _context;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		_context = context;
		View currentFocusView = context.getActivity().getCurrentFocus();
		
		// With no focused view nothing is installed. The listener stays on this one view, even if
		// focus later moves.
		if (currentFocusView!=null) {
			currentFocusView.setOnKeyListener(new View.OnKeyListener() {

				 @Override
			     public boolean onKey(View v, int keyCode, KeyEvent event) {
			        // forward volume keys to AS3 and consume them
			        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) || (keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
			
			        	String code = null;
			        	if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) code = "KEYCODE_VOLUME_UP";
					    if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) code = "KEYCODE_VOLUME_DOWN";
			
			        	String action = null; 
			            if (event.getAction() == KeyEvent.ACTION_DOWN) action="ACTION_DOWN";
			            if (event.getAction() == KeyEvent.ACTION_UP) 	action = "ACTION_UP";
			            // Any other action leaves action null, which is then sent as the event
			            // level.
			            if (event.getAction() == KeyEvent.ACTION_MULTIPLE) action = "ACTION_MULTIPLE";
			            
			            _context.dispatchStatusEventAsync(code, action);
			            
			            // True marks the event handled; other keys return false and keep their
			            // normal handling.
			            return true;
			        }
			        else {
			           return false;
			        }
			    }
				
			});
		}
		return null;
	}
}
