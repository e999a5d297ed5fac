package com.cyraren.ane.android.intent.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyraren.ane.android.intent.RegisterStringBroadcastReceiverFunction;

/**
 * Turns broadcasts of one action into status events on the context kept by
 * RegisterStringBroadcastReceiverFunction: the code is the string extra under the set name, the
 * level the action.
 */
public class StringBroadcastReceiver extends BroadcastReceiver
{

	/**
	 * Null until setAction is called; until then no broadcast's action equals it and nothing is
	 * dispatched.
	 */
	private String action;

	/**
	 * The key of the string extra to read; "data" is the key BroadCastBitmapFunction puts its
	 * bitmap under.
	 */
	private String name = "data";

	public void setAction(String action)
	{
		this.action = action;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		if( intent.getAction().equals(action) ) 
		{
			// Until registration has set the context the event is dropped.
			if ( RegisterStringBroadcastReceiverFunction.freContext != null ) 
			{
				// A missing or non-string extra dispatches a null code; a broadcast carrying
				// BroadCastBitmap's bitmap under "data" arrives as "null".
				RegisterStringBroadcastReceiverFunction.freContext.dispatchStatusEventAsync(intent.getStringExtra(name), action );
			}
		}
	}

}
