/*
 * Registers a receiver on the application context for a broadcast action named from ActionScript.
 * The first argument is the action and an optional second one is a name for the receiver. The
 * calling context is saved in a static field before anything else.
 */
package com.cyraren.ane.android.intent;

import android.content.IntentFilter;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.cyraren.ane.android.intent.broadcastreceiver.StringBroadcastReceiver;

public class RegisterStringBroadcastReceiverFunction implements FREFunction {

	public static FREContext freContext;
	
	@Override
	public FREObject call(FREContext fREContext, FREObject[] args) {
		
		freContext = fREContext;
		
		String action=null;
		String name=null;
		
		if (args.length>0){
			try {
				action = args[0].getAsString();

				// A name is read only when exactly two arguments are given; with three or more it
				// is skipped.
				if (args.length==2 && args[1]!=null) name = args[1].getAsString();
				
			} catch (IllegalStateException e1) {
				e1.printStackTrace();
			} catch (FRETypeMismatchException e1) {
				e1.printStackTrace();
			} catch (FREInvalidObjectException e1) {
				e1.printStackTrace();
			} catch (FREWrongThreadException e1) {
				e1.printStackTrace();
			}
		} 
		
		// If the action is missing or unreadable, nothing is registered and the call still returns
		// null.
		if (action!=null){
			StringBroadcastReceiver stringBroadcastReceiver = new StringBroadcastReceiver();
			stringBroadcastReceiver.setAction(action);
			
			if (name!=null) stringBroadcastReceiver.setName(name);
			
			// The filter matches only this exact action string. Every call with an action adds
			// another receiver.
			IntentFilter intentFilter = new IntentFilter(action);
			freContext.getActivity().getApplicationContext().registerReceiver(stringBroadcastReceiver,intentFilter);
		}
		
		return null;
	}

}
