package com.cyraren.ane.android.intent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import media.MediaStoreStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the AIR runtime's part on Robolectric: loads the extension, gives its context an activity,
 * calls the functions listed in -Dcall and prints what each returned and dispatched, and what the
 * device then shows. Calls are split on ';', a name and its arguments on ','; true and false are
 * booleans, whole numbers ints, bitmap:WxH a BitmapData of that size, the rest strings.
 * <pre>mvn -q test -Dtest=ExtensionHostExample -Dcall='ToastMakeText,Hello there,1;GetAPILevel'</pre>
 */
@RunWith(RobolectricTestRunner.class)
public class ExtensionHostExample {

	/**
	 * Loads the extension and creates its context as the runtime does, on an activity whose content
	 * is one focused view (the AIR stage); the context's status events are added to events as
	 * "code level".
	 */
	static FREContext start(List<String> events) {
		FREExtension extension = new IntentExtension();
		// initialize runs before createContext, the order the runtime uses.
		extension.initialize();
		FREContext context = extension.createContext("");

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View stage = new View(activity);
		stage.setFocusableInTouchMode(true);
		activity.setContentView(stage);
		// The stage holds focus so functions that work on the focused view, such as
		// SetVolumeKeyListener, find it.
		stage.requestFocus();
		// Robolectric's activity answers getCurrentFocus from its shadow
		shadowOf(activity).setCurrentFocus(stage);
		// MediaStoreStandIn answers the "media" authority that MediaStore URIs use, so
		// ContentResolverInsertImage has a provider to insert into.
		Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");

		// Set last, once the activity is built and focused, so every function sees the finished
		// host.
		context.setHost(activity, (code, level) -> events.add(code + " " + level));
		return context;
	}

	/**
	 * Turns one text field into an argument. The checks run in order: true and false become
	 * booleans, then whole numbers ints, then bitmap sizes; anything else, such as /sdcard/a.pdf,
	 * stays a string.
	 */
	static FREObject argument(String text) throws FREWrongThreadException {
		if (text.equals("true") || text.equals("false")) return FREObject.newObject(Boolean.parseBoolean(text));
		if (text.matches("-?\\d+")) return FREObject.newObject(Integer.parseInt(text));
		if (text.matches("bitmap:\\d+x\\d+")) {
			String[] size = text.substring("bitmap:".length()).split("x");
			int width = Integer.parseInt(size[0]);
			int height = Integer.parseInt(size[1]);
			// Four bytes a pixel, e.g. bitmap:10x5 gives a 200-byte buffer.
			return new FREBitmapData(width, height, ByteBuffer.allocate(width * height * 4));
		}
		return FREObject.newObject(text);
	}

	/**
	 * Calls "Name,argument,..." on the context as ActionScript would, then runs what the call left
	 * on the main looper.
	 */
	static FREObject call(FREContext context, String call) throws FREWrongThreadException {
		// The limit -1 keeps trailing empty fields, so
		// "ShowAlertDialog,Title,Message,Yes,,No,false," still gives seven arguments.
		String[] parts = call.split(",", -1);
		// A bare name gives an empty array, which the functions treat as no arguments.
		FREObject[] args = new FREObject[parts.length - 1];
		for (int i = 1; i < parts.length; i++) args[i - 1] = argument(parts[i]);

		// The name must be a key of the context's function table.
		FREObject result = context.getFunctions().get(parts[0]).call(context, args);
		// Idling runs what the call posted to the main thread, such as status events and broadcast
		// deliveries, before anything is read.
		shadowOf(Looper.getMainLooper()).idle();
		return result;
	}

	/**
	 * One line per intent: action, then data, type and extras when present.
	 */
	static String describe(Intent intent) {
		StringBuilder text = new StringBuilder(intent.getAction());
		if (intent.getData() != null) text.append(" ").append(intent.getData());
		if (intent.getType() != null) text.append(" ").append(intent.getType());
		if (intent.getExtras() != null) {
			for (String key : intent.getExtras().keySet()) {
				Object value = intent.getExtras().get(key);
				// Array extras such as EXTRA_EMAIL print their elements rather than the array
				// object.
				text.append(" ").append(key).append("=").append(value instanceof Object[] ? Arrays.toString((Object[]) value) : value);
			}
		}
		return text.toString();
	}

	@Test
	public void run() throws Exception {
		List<String> events = new ArrayList<>();
		FREContext context = start(events);
		Activity activity = context.getActivity();
		Toast shownToast = null;
		AlertDialog shownDialog = null;
		int broadcastsShown = 0;

		// Without -Dcall only GetAPILevel runs.
		for (String call : System.getProperty("call", "GetAPILevel").split(";")) {
			FREObject result = call(context, call);
			System.out.println(call.split(",")[0] + " returned " + result);
			for (String event : events) System.out.println("  status event: " + event);
			// Cleared so each call prints only its own events.
			events.clear();
			// The shadows keep the latest toast and dialog across calls, so one is printed only
			// when it differs from the last seen.
			if (ShadowToast.getLatestToast() != shownToast) {
				shownToast = ShadowToast.getLatestToast();
				System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
			}
			if (ShadowAlertDialog.getLatestAlertDialog() != shownDialog) {
				shownDialog = ShadowAlertDialog.getLatestAlertDialog();
				System.out.println("  dialog: " + shadowOf(shownDialog).getTitle() + " / " + shadowOf(shownDialog).getMessage());
			}
			Intent started;
			// Taking each started intent off the queue prints it exactly once.
			while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
				System.out.println("  activity started: " + describe(started));
			}
			List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
			// broadcastsShown carries over between calls while the list keeps every broadcast, so
			// only those sent since the previous call are printed.
			for (; broadcastsShown < broadcasts.size(); broadcastsShown++) {
				System.out.println("  broadcast sent: " + describe(broadcasts.get(broadcastsShown)));
			}
		}
	}

}
