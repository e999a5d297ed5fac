// Stand-in for the AIR runtime's FREExtension: the runtime itself is not rebuilt here.
package com.adobe.fre;

/**
 * The class that the runtime loads for an extension: it is initialized, then asked for contexts.
 */
public interface FREExtension {

	void initialize();

	FREContext createContext(String contextType);

	void dispose();

}
