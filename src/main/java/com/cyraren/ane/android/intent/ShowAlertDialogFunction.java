/*
 * Shows a native Android alert dialog for an AIR extension call, built from up to seven
 * ActionScript arguments. The call reads the arguments into strings and a flag, then maps the
 * theme name to a platform theme constant according to the running API level. It then configures
 * an AlertDialog.Builder and shows the dialog straight away. Button presses are reported back
 * later through the captured extension context as asynchronous status events, and the function
 * itself returns null.
 */
package com.cyraren.ane.android.intent;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class ShowAlertDialogFunction implements FREFunction
{

	@Override
	public FREObject call(FREContext context, FREObject[] params)
	{
		// Order of function parameters is:
		// - dialogTitle
		// - dialogMessage
		// - positiveButtonLabel
		// - neutralButtonLabel
		// - negativeButtonLabel
		// - cancelable (Can the dialog be cancelled with the BACK KEY )
		// - Theme mode ( (API >= 11 < 14) Holo_Dark, Holo_Light, Traditional, (API >= 14 ) Device Default Dark/Light
		
		final FREContext freContext = context;
		// Vars
		String dialogTitle 			= "";
		// Empty strings are the defaults; further down they become null, which leaves the matching
		// title, message or button out of the dialog.
		String dialogMessage 		= "";
		String positiveButtonLabel 	= "";
		String neutralButtonLabel 	= "";
		String negativeButtonLabel 	= "";
		String themeMode 			= "";
		boolean cancelable 			= false;
		
		if ( params.length > 0 )
		{
			// Arguments are read at fixed positions 0 to 6, and a null entry keeps its default. If
			// any read throws, values already read are kept, the rest stay at their defaults, and
			// only a stack trace is printed.
			try {
				
				if ( params[0] != null )
				{
					dialogTitle = params[0].getAsString();
				}
				
				if ( params[1] != null )
				{
					dialogMessage = params[1].getAsString();
				}
				
				if ( params[2] != null )
				{
					positiveButtonLabel = params[2].getAsString();
				}
				
				if ( params[3] != null )
				{
					neutralButtonLabel = params[3].getAsString();
				}
				
				if ( params[4] != null )
				{
					negativeButtonLabel = params[4].getAsString();
				}
				
				if ( params[5] != null )
				{
					cancelable = params[5].getAsBool();
				}
				
				if ( params[6] != null )
				{
					themeMode = params[6].getAsString();
				}
				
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
		
		// -1 means no explicit theme, which selects the one-argument Builder constructor below.
		int themeModeID = -1;
		
		// Parse which Theme has been selected
		if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB )
			{
				// Below API 11 every theme name is ignored, because the themed constants and the
				// two-argument Builder constructor only exist from API 11.
				themeModeID = -1;
			}
			else if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH )
			{
				// On API 11 to 13 only the three Holo and traditional names map. For example,
				// THEME_DEVICE_DEFAULT_DARK falls through to -1 and the default look.
				if ( themeMode.equals( "THEME_HOLO_DARK" ) )
				{
					themeModeID = AlertDialog.THEME_HOLO_DARK;
				}
				else if ( themeMode.equals( "THEME_HOLO_LIGHT" ) )
				{
					themeModeID = AlertDialog.THEME_HOLO_LIGHT;
				}
				else if ( themeMode.equals( "THEME_TRADITIONAL" ) )
				{
					themeModeID = AlertDialog.THEME_TRADITIONAL;
				}
				else
				{
					themeModeID = -1;
				}
			}
			else
			{
				// From API 14 the two device-default names are accepted as well; an unknown or
				// empty name still yields -1.
				if ( themeMode.equals( "THEME_HOLO_DARK" ) )
				{
					themeModeID = AlertDialog.THEME_HOLO_DARK;
				}
				else if ( themeMode.equals( "THEME_HOLO_LIGHT" ) )
				{
					themeModeID = AlertDialog.THEME_HOLO_LIGHT;
				}
				else if ( themeMode.equals( "THEME_TRADITIONAL" ) )
				{
					themeModeID = AlertDialog.THEME_TRADITIONAL;
				}
				else if ( themeMode.equals( "THEME_DEVICE_DEFAULT_DARK" ) )
				{
					themeModeID = AlertDialog.THEME_DEVICE_DEFAULT_DARK;
				}
				else if ( themeMode.equals( "THEME_DEVICE_DEFAULT_LIGHT" ) )
				{
					themeModeID = AlertDialog.THEME_DEVICE_DEFAULT_LIGHT;
				}
				else
				{
					themeModeID = -1;
				}
			
			}
		
		AlertDialog.Builder alertDialogBuilder;
		
		// Create builder
		if ( themeModeID == -1)
		{
			alertDialogBuilder = new AlertDialog.Builder(context.getActivity() );
		}
		else
		{
			alertDialogBuilder = new AlertDialog.Builder(context.getActivity(), themeModeID );
		}
			
		// set null when 0 length
		if ( dialogTitle.length() == 0 ) dialogTitle = null;
		if ( dialogMessage.length() == 0 ) dialogMessage = null;
		// A button is added only when its label is non-empty, so passing empty strings for all
		// three labels gives a dialog with no buttons.
		if ( positiveButtonLabel.length() == 0 ) positiveButtonLabel = null;
		if ( neutralButtonLabel.length() == 0 ) neutralButtonLabel = null;
		if ( negativeButtonLabel.length() == 0 ) negativeButtonLabel = null;
		
		// Set not null values...
		if ( dialogTitle != null ) alertDialogBuilder.setTitle( dialogTitle );
		
		if ( dialogMessage != null ) alertDialogBuilder.setMessage( dialogMessage );
		
			// Set the button labels if they are set
			
			if ( positiveButtonLabel != null ) alertDialogBuilder.setPositiveButton( positiveButtonLabel,  new DialogInterface.OnClickListener() {	
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{		
					// The button type is sent as the event code and the click marker as the level,
					// so ActionScript tells buttons apart by code.
					freContext.dispatchStatusEventAsync("ALERT_DIALOG_BUTTON_TYPE_POSITIVE", "ALERT_DIALOG_BUTTON_ONCLICK");
				}
			} );
			
			if ( neutralButtonLabel != null ) 
			{
				alertDialogBuilder.setNeutralButton( neutralButtonLabel, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{	
						freContext.dispatchStatusEventAsync("ALERT_DIALOG_BUTTON_TYPE_NEUTRAL", "ALERT_DIALOG_BUTTON_ONCLICK");
					}
				} );
			}
			
			if ( negativeButtonLabel != null )
			{
				alertDialogBuilder.setNegativeButton( negativeButtonLabel, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{	
						freContext.dispatchStatusEventAsync("ALERT_DIALOG_BUTTON_TYPE_NEGATIVE", "ALERT_DIALOG_BUTTON_ONCLICK");
					}
				});
			}
			
			// When cancelable is false, which is also the default if argument 5 is null or unread,
			// the back key does not close the dialog.
			alertDialogBuilder.setCancelable( cancelable );
		
		// Create the dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		
		// Show the dialog
		 alertDialog.show();
       
		
		
		// Button presses reach ActionScript only through the status events, never through this
		// return value.
		return null;
	}

}
