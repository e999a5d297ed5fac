// Stand-in for the AIR runtime's FREBitmapData: the runtime itself is not rebuilt here.
package com.adobe.fre;

import java.nio.ByteBuffer;

/**
 * An ActionScript BitmapData: its size and pixel bytes, which the host gives and the extension
 * reads between acquire and release.
 */
public class FREBitmapData extends FREObject {

	private final int width;
	private final int height;
	private final ByteBuffer bits;

	public FREBitmapData(int width, int height, ByteBuffer bits) {
		super(null);
		this.width = width;
		this.height = height;
		this.bits = bits;
	}

	/**
	 * Empty here, while AIR locks the bitmap until release.
	 */
	public void acquire() throws FREInvalidObjectException, FREWrongThreadException {
	}

	public ByteBuffer getBits() throws FREInvalidObjectException, FREWrongThreadException {
		return bits.duplicate();
	}

	public int getWidth() throws FREInvalidObjectException, FREWrongThreadException {
		return width;
	}

	public int getHeight() throws FREInvalidObjectException, FREWrongThreadException {
		return height;
	}

	public void release() throws FREInvalidObjectException, FREWrongThreadException {
	}

}
