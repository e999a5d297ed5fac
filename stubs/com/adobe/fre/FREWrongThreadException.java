// Stand-in for the AIR runtime's FREWrongThreadException: the runtime itself is not rebuilt here.
package com.adobe.fre;

/**
 * Thrown when the call came from a thread other than the runtime's.
 */
public class FREWrongThreadException extends Exception {

}
