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
				// The runtime's premultiplied pixels lie in memory as BGRA and ARGB_8888 reads RGBA,
				// so red and blue are swapped in a copy, leaving the BitmapData as it was; a 10x10
				// bitmap needs 400 bytes.
				ByteBuffer rgbaBytes = ByteBuffer.allocate(width*height*4);
				for (int i = 0; i < width*height*4; i += 4) {
					rgbaBytes.put(as3BitmapBytes.get(i+2)).put(as3BitmapBytes.get(i+1))
							.put(as3BitmapBytes.get(i)).put(as3BitmapBytes.get(i+3));
				}
				rgbaBytes.rewind();
				javaBitmap.copyPixelsFromBuffer(rgbaBytes);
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
			} catch (RuntimeException e) {
				// e.g. from sendBroadcast, when the bitmap is too big for one binder transaction
				e.printStackTrace();
			}
			
		}
		
		return null;
	}

}
