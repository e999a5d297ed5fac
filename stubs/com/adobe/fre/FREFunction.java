// Stand-in for the AIR runtime's FREFunction: the runtime itself is not rebuilt here.
package com.adobe.fre;

/**
 * A native function that ActionScript calls by the name it has in its context's function table.
 */
public interface FREFunction {

	FREObject call(FREContext context, FREObject[] args);

}
