package com.cyraren.ane.android.intent;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

/**
 * Opens an e-mail to one address with subject and body filled in; returns true if startActivity
 * did not throw.
 */
public class SendEmailFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		String address = null;
		String subject = null;
		String body = null;

		// Arguments after one that cannot be read stay null.
		if (args.length>2){
			try {
				address = args[0].getAsString();
				subject = args[1].getAsString();
				body = args[2].getAsString();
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

		// The intent is started even when arguments are missing; unread values go in as null
		// extras.
		Intent intent = new Intent(Intent.ACTION_SEND);
		// message/rfc822 limits the choice to apps that handle mail rather than any text sender.
		intent.setType("message/rfc822");
		// EXTRA_EMAIL takes an array of addresses, so the one address is wrapped.
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] {address});
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// The shared start in LaunchCameraFunction makes the result mean the same as for the other
		// intent functions.
		return LaunchCameraFunction.startActivity(context, intent);
	}

}
