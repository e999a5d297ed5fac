package com.cyraren.ane.android.intent;

import android.content.Intent;
import android.graphics.Bitmap;

import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import java.nio.ByteBuffer;

public class BroadCastBitmapFunction implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		// The cast fails with ClassCastException if the first argument is not bitmap data; only
		// the FRE exceptions below are caught.
		FREBitmapData as3Bitmap	= (FREBitmapData)args[0];
		String action 	= null;
		boolean useReceiverPermission = true;
		
		// If reading either argument throws, action stays null and the call does nothing.
		try {
			action 	= args[1].getAsString();
			useReceiverPermission 	= args[2].getAsBool();
			
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (FRETypeMismatchException e1) {
			e1.printStackTrace();
		} catch (FREInvalidObjectException e1) {
			e1.printStackTrace();
		} catch (FREWrongThreadException e1) {
			e1.printStackTrace();
		}
		
		if (action!=null) {
			
			try {
				as3Bitmap.acquire();
				// The buffer is read while the bitmap is acquired, so the copy must come before
				// release.
				ByteBuffer	as3BitmapBytes = as3Bitmap.getBits();
				int width = as3Bitmap.getWidth();
				int height = as3Bitmap.getHeight();
				
				Bitmap javaBitmap = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
				// Assumes the buffer holds width*height*4 bytes in ARGB_8888 layout; a 10x10
				// bitmap needs 400 bytes.
				javaBitmap.copyPixelsFromBuffer(as3BitmapBytes);
				as3Bitmap.release();
				
				Intent intent = new Intent(action);
				intent.putExtra("data",javaBitmap);
				
				// the action string doubles as the receiver permission
				if (useReceiverPermission){
					context.getActivity().sendBroadcast(intent,action);
				}
				else {
					context.getActivity().sendBroadcast(intent);
				}
				// Recycled after the broadcast is sent, since the intent only carries the bitmap
				// to the send call.
				javaBitmap.recycle();
				
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (FREInvalidObjectException e) {
				e.printStackTrace();
			} catch (FREWrongThreadException e) {
				e.printStackTrace();
			}
			
		}
		
		return null;
	}

}
