// Stand-in for the AIR runtime's FRETypeMismatchException: the runtime itself is not rebuilt here.
package com.adobe.fre;

/**
 * Thrown when the object holds another ActionScript type.
 */
public class FRETypeMismatchException extends Exception {

	public FRETypeMismatchException(String message) {
		super(message);
	}

}
