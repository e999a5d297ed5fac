// Stand-in for the AIR runtime's FREContext: the runtime itself is not rebuilt here.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;
import java.util.function.BiConsumer;

/**
 * A context of an extension: its function table, the host's activity, and the way back to
 * ActionScript through status events.
 */
public abstract class FREContext {

	private Activity activity;
	private BiConsumer<String, String> statusEventHandler;

	/**
	 * Called by the host before any function runs: the activity the functions act on, and what
	 * receives each status event (code, level).
	 */
	public void setHost(Activity activity, BiConsumer<String, String> statusEventHandler) {
		this.activity = activity;
		this.statusEventHandler = statusEventHandler;
	}

	public Activity getActivity() {
		return activity;
	}

	public void dispatchStatusEventAsync(String code, String level) {
		// Runs the handler at once, while AIR queues the event.
		statusEventHandler.accept(code, level);
	}

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

}
