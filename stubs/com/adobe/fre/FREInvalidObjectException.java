// Stand-in for the AIR runtime's FREInvalidObjectException: the runtime itself is not rebuilt here.
package com.adobe.fre;

/**
 * Thrown when the object is no longer valid.
 */
public class FREInvalidObjectException extends Exception {

}
