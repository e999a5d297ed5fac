/*
 * Each test builds a fresh extension context on a Robolectric activity through
 * ExtensionHostExample.start and drives functions with the same comma-separated call strings. It
 * then inspects Robolectric shadows for started intents, toasts, dialogs, broadcasts and Wi-Fi
 * state. Status events are collected in the events list as "code level" strings, so assertions
 * compare against lists such as "hello my.ACTION". Where a function or click leaves work on the
 * main looper, the test idles it before checking. One custom shadow makes the Wi-Fi manager give
 * no configured networks while Wi-Fi is off, and only the test that names it in @Config uses it.
 */
package com.cyraren.ane.android.intent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import air.com.cyraren.flex.RecaconAndroid.GetVersionCode;

import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

/**
 * Calls each function of the extension's table as the AIR runtime does (see ExtensionHostExample)
 * and checks what the device shows or holds afterwards, and the status events that came back.
 */
@RunWith(RobolectricTestRunner.class)
public class IntentExtensionTest {

	/**
	 * Filled by the host callback given to ExtensionHostExample.start with each status event;
	 * JUnit makes a new instance per test, so each test starts with it empty.
	 */
	private final List<String> events = new ArrayList<>();
	private FREContext context;
	private Activity activity;
	/**
	 * The activity's Wi-Fi manager, used to arrange and check Wi-Fi state around calls.
	 */
	private WifiManager wifi;

	@Before
	public void start() {
		context = ExtensionHostExample.start(events);
		activity = context.getActivity();
		wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * Runs a call string such as "SendText,hello" and then idles the main looper, so posted work
	 * has run before the result is checked.
	 */
	private FREObject call(String call) throws Exception {
		return ExtensionHostExample.call(context, call);
	}

	/**
	 * Takes the oldest intent the activity started that has not been taken yet, or null when none
	 * is left.
	 */
	private Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}

	// Starting activities

	@Test
	public void viewFileStartsViewerForFileAndType() throws Exception {
		assertTrue(call("ViewFile,/sdcard/a.pdf,application/pdf").getAsBool());
		Intent started = nextStarted();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.fromFile(new File("/sdcard/a.pdf")), started.getData());
		assertEquals("application/pdf", started.getType());
		// Comparing getFlags for equality checks that NEW_TASK is the only flag set.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
	}

	@Test
	public void sendTextStartsPlainTextSend() throws Exception {
		assertTrue(call("SendText,hello").getAsBool());
		Intent started = nextStarted();
		assertEquals(Intent.ACTION_SEND, started.getAction());
		assertEquals("text/plain", started.getType());
		assertEquals("hello", started.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void sendEmailStartsMailToAddress() throws Exception {
		assertTrue(call("SendEmail,a@b.c,Subject,Body").getAsBool());
		Intent started = nextStarted();
		assertEquals("message/rfc822", started.getType());
		assertArrayEquals(new String[] {"a@b.c"}, started.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Subject", started.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Body", started.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void launchCameraStartsCameraAndAnswersFalseWhenNothingHandlesIt() throws Exception {
		// By default Robolectric records a started intent without resolving it, so the first call
		// succeeds.
		assertTrue(call("LaunchCamera").getAsBool());
		assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, nextStarted().getAction());

		// With activity checking on, an intent that no registered activity handles makes
		// startActivity throw, and the call answers false.
		shadowOf(activity.getApplication()).checkActivities(true);
		assertFalse(call("LaunchCamera").getAsBool());
	}

	// Media

	@Test
	public void contentResolverInsertImageStoresTheImage() throws Exception {
		File png = new File(activity.getCacheDir(), "red.png");
		Bitmap red = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(png)) {
			red.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		String uri = call("ContentResolverInsertImage," + png + ",Red,A red image").getAsString();
		// The stored image gets a URI under the external images URI, so it must begin with that
		// base and a "/"; the URI is the failure message if it does not.
		assertTrue(uri, uri.startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
		// Decoding the stored bytes proves the PNG itself was saved, 4 by 3 as written.
		try (InputStream in = activity.getContentResolver().openInputStream(Uri.parse(uri))) {
			Bitmap stored = BitmapFactory.decodeStream(in);
			assertEquals(4, stored.getWidth());
			assertEquals(3, stored.getHeight());
		}

		// For a file that does not exist the insert fails, and the call returns null instead of a
		// URI.
		assertNull(call("ContentResolverInsertImage,/no/such.png,Red,A red image"));
	}

	@Test
	public void mediaScannerConnectionScanFileScansThePath() throws Exception {
		call("MediaScannerConnectionScanFile,/sdcard/a.jpg");
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains("/sdcard/a.jpg"));
	}

	@Test
	public void changeStreamMusicVolumeSetsAndReturnsTheVolume() throws Exception {
		// The return value is the volume read back after setting it, so 7 checks both the write
		// and the read.
		assertEquals(7, call("ChangeStreamMusicVolume,7").getAsInt());
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	// What the activity shows

	@Test
	public void toastMakeTextShowsTextForDuration() throws Exception {
		call("ToastMakeText,Hello there,1");
		assertEquals("Hello there", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

		// Without a second argument the duration stays LENGTH_SHORT.
		call("ToastMakeText,Short");
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void showAlertDialogShowsTitleMessageAndReportsClick() throws Exception {
		// The arguments are title, message, the positive, neutral and negative labels, cancelable,
		// and a theme name; the two empty labels ask for no neutral or negative button.
		call("ShowAlertDialog,Title,Message,OK,,,false,THEME_HOLO_LIGHT");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Title", shadowOf(dialog).getTitle());
		assertEquals("Message", shadowOf(dialog).getMessage());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The click's status event reaches events only after the main looper has run what the
		// click posted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("ALERT_DIALOG_BUTTON_TYPE_POSITIVE ALERT_DIALOG_BUTTON_ONCLICK"), events);
	}

	@Test
	public void showAlertDialogButtonsAndCancelable() throws Exception {
		call("ShowAlertDialog,Title,Message,Yes,,No,false,");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// An empty label hides that button instead of showing it blank.
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
		assertFalse(shadowOf(dialog).isCancelable());

		int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE};
		for (int button : buttons) {
			// A new dialog is shown for each button, because a click closes the dialog it belongs
			// to.
			call("ShowAlertDialog,Title,Message,Yes,Later,No,true,THEME_DEVICE_DEFAULT_DARK");
			dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(shadowOf(dialog).isCancelable());
			dialog.getButton(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Each button reports its own type as the code and ALERT_DIALOG_BUTTON_ONCLICK as the
		// level, in the order clicked.
		assertEquals(Arrays.asList(
				"ALERT_DIALOG_BUTTON_TYPE_POSITIVE ALERT_DIALOG_BUTTON_ONCLICK",
				"ALERT_DIALOG_BUTTON_TYPE_NEUTRAL ALERT_DIALOG_BUTTON_ONCLICK",
				"ALERT_DIALOG_BUTTON_TYPE_NEGATIVE ALERT_DIALOG_BUTTON_ONCLICK"), events);
	}

	@Test
	public void setVolumeKeyListenerReportsOnlyVolumeKeys() throws Exception {
		call("SetVolumeKeyListener");
		// The listener works on the focused view that start set up as the stage, so key events are
		// dispatched to that view.
		View stage = activity.getCurrentFocus();

		// A volume key is consumed (true) and reported as its key code name with its action name.
		assertTrue(stage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(Arrays.asList("KEYCODE_VOLUME_UP ACTION_DOWN"), events);

		// Any other key is left unhandled (false) and adds no event, so events still holds one
		// entry.
		assertFalse(stage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertEquals(1, events.size());
	}

	// Broadcasts

	@Test
	public void broadCastBitmapSendsTheBitmapsSizeAndPixels() throws Exception {
		// bitmap:10x5 makes a 10 by 5 BitmapData over a zeroed buffer of 10*5*4 bytes.
		call("BroadCastBitmap,bitmap:10x5,my.BITMAP,false");
		Intent sent = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals("my.BITMAP", sent.getAction());
		Bitmap bitmap = sent.getParcelableExtra("data");
		assertEquals(10, bitmap.getWidth());
		assertEquals(5, bitmap.getHeight());

		// The pixel bytes as sent (the bitmap is recycled right after). A device's ARGB_8888 lies in
		// memory as red, green, blue, alpha; Robolectric's host graphics differ, so bytes are compared.
		ByteBuffer sentBytes = ByteBuffer.allocate(4);
		// An activity whose sendBroadcast copies the pixels lets the test read them before the
		// bitmap is recycled; the event callback is null because no event is expected.
		context.setHost(new Activity() {
			@Override
			public void sendBroadcast(Intent intent) {
				((Bitmap) intent.getParcelableExtra("data")).copyPixelsToBuffer(sentBytes);
			}
		}, null);
		// one opaque red pixel as the runtime lays it out: blue, green, red, alpha
		ByteBuffer red = ByteBuffer.wrap(new byte[] {0, 0, (byte) 255, (byte) 255});
		context.getFunctions().get("BroadCastBitmap").call(context, new FREObject[] {
				new FREBitmapData(1, 1, red), FREObject.newObject("my.BITMAP"), FREObject.newObject(false)});
		// The runtime's bytes 0,0,255,255 arrive as 255,0,0,255: blue and red swap places, and
		// green and alpha stay.
		assertArrayEquals(new byte[] {(byte) 255, 0, 0, (byte) 255}, sentBytes.array());
	}

	@Test
	public void broadCastBitmapNeedsTheActionAsPermissionOnlyWhenAsked() throws Exception {
		call("RegisterStringBroadcastReceiver,my.BITMAP");
		// With true, the broadcast needs the action as a permission, and the receiver does not get
		// it, so no event comes back.
		call("BroadCastBitmap,bitmap:2x2,my.BITMAP,true");
		assertEquals(0, events.size());

		call("BroadCastBitmap,bitmap:2x2,my.BITMAP,false");
		// With false the receiver gets the broadcast, but the bitmap is a parcelable and not a
		// string, so getStringExtra gives null and the code reads "null".
		assertEquals(Arrays.asList("null my.BITMAP"), events);
	}

	@Test
	public void registerStringBroadcastReceiverReportsTheDataExtra() throws Exception {
		call("RegisterStringBroadcastReceiver,my.ACTION");
		// The "other" extra is ignored because the receiver reads "data" unless a name is given.
		activity.sendBroadcast(new Intent("my.ACTION").putExtra("data", "hello").putExtra("other", "x"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("hello my.ACTION"), events);
	}

	@Test
	public void registerStringBroadcastReceiverReadsTheNamedExtra() throws Exception {
		// The extra named by the second argument is read, so "x" from "other" comes back instead
		// of "hello".
		call("RegisterStringBroadcastReceiver,my.ACTION,other");
		activity.sendBroadcast(new Intent("my.ACTION").putExtra("data", "hello").putExtra("other", "x"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("x my.ACTION"), events);
	}

	@Test
	public void registerWifiStateBroadcastReceiverReportsTheState() throws Exception {
		call("RegisterWifiStateBroadcastReceiver");
		activity.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
				.putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLING));
		// A broadcast without EXTRA_WIFI_STATE is reported as WIFI_STATE_UNKNOWN.
		activity.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("WIFI_STATE_DISABLING WIFI_STATE_CHANGED_ACTION",
				"WIFI_STATE_UNKNOWN WIFI_STATE_CHANGED_ACTION"), events);
	}

	@Test
	public void registerNetworkStateBroadcastReceiverReportsTheState() throws Exception {
		call("RegisterNetworkStateBroadcastReceiver");
		// A connected Wi-Fi NetworkInfo; the name of its State, CONNECTED, becomes the event code.
		NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		activity.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
				.putExtra(WifiManager.EXTRA_NETWORK_INFO, connected));
		activity.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("CONNECTED NETWORK_STATE_CHANGED_ACTION",
				"UNKNOWN NETWORK_STATE_CHANGED_ACTION"), events);
	}

	// Device state

	@Test
	public void isAirplaneModeOnReadsTheSetting() throws Exception {
		assertFalse(call("IsAirplaneModeOn").getAsBool());
		// Writing 1 to the global setting flips the answer, which shows the setting is read on
		// each call.
		Settings.Global.putInt(activity.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
		assertTrue(call("IsAirplaneModeOn").getAsBool());
	}

	@Test
	public void isWifiEnabledReadsTheState() throws Exception {
		// Robolectric's Wi-Fi starts enabled, so it is turned off first to get a false answer.
		wifi.setWifiEnabled(false);
		assertFalse(call("IsWifiEnabled").getAsBool());
	}

	@Test
	public void changeWifiStateTurnsWifiOff() throws Exception {
		// The true is what setWifiEnabled returned, and the manager's own state confirms the
		// change.
		assertTrue(call("ChangeWifiState,false").getAsBool());
		assertFalse(wifi.isWifiEnabled());
	}

	@Test
	public void getAPILevelReturnsTheSdk() throws Exception {
		assertEquals(35, call("GetAPILevel").getAsInt());
	}

	// Wi-Fi networks, matched by SSID without Android's quotes

	private int addNetwork(String ssid) {
		// Stores the SSID exactly as given, quotes included, and returns the network id the
		// manager assigns.
		WifiConfiguration configuration = new WifiConfiguration();
		configuration.SSID = ssid;
		return wifi.addNetwork(configuration);
	}

	@Test
	public void getCurrentWifiSSIDReturnsTheNameUnquoted() throws Exception {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("Home");
		shadowOf(wifi).setConnectionInfo(info);
		// The shadow gives the SSID back in double quotes, as Android does, so the function has
		// quotes to strip.
		assertEquals("\"Home\"", info.getSSID());
		assertEquals("Home", call("GetCurrentWifiSSID").getAsString());
	}

	@Test
	public void enableNetworkBySSIDConnectsToTheQuotedNetwork() throws Exception {
		// The configured SSIDs carry quotes, while the call passes Home bare and must still find
		// the quoted entry.
		addNetwork("\"Work\"");
		int home = addNetwork("\"Home\"");
		assertTrue(call("EnableNetworkBySSID,Home").getAsBool());
		// getLastEnabledNetwork holds the network id and the disable-others flag; the id must be
		// Home's, not that of Work, which was added first.
		assertEquals(home, (int) shadowOf(wifi).getLastEnabledNetwork().first);
		assertTrue(shadowOf(wifi).getLastEnabledNetwork().second);
	}

	@Test
	public void enableNetworkBySSIDFailsForUnknownNameOrWifiOff() throws Exception {
		addNetwork("\"Home\"");
		assertFalse(call("EnableNetworkBySSID,Office").getAsBool());
		wifi.setWifiEnabled(false);
		// With Wi-Fi off, a known name also fails, and neither call enabled any network.
		assertFalse(call("EnableNetworkBySSID,Home").getAsBool());
		assertNull(shadowOf(wifi).getLastEnabledNetwork());
	}

	/** A device's Wi-Fi manager, which gives no list of configured networks while Wi-Fi is off. */
	@Implements(WifiManager.class)
	public static class ShadowDeviceWifiManager extends ShadowWifiManager {
		@Implementation
		@Override
		protected List<WifiConfiguration> getConfiguredNetworks() {
			return isWifiEnabled() ? super.getConfiguredNetworks() : null;
		}
	}

	@Test
	@Config(shadows = ShadowDeviceWifiManager.class)
	public void enableNetworkAllLeavesTheNamedNetworkAlone() throws Exception {
		// Home is stored with quotes and Work without; a call naming Home leaves Home disabled and
		// enables Work.
		int home = addNetwork("\"Home\"");
		int work = addNetwork("Work");
		call("EnableNetworkAll,Home");
		assertFalse(shadowOf(wifi).isNetworkEnabled(home));
		assertTrue(shadowOf(wifi).isNetworkEnabled(work));

		// Without a name, every configured network is enabled, Home included.
		call("EnableNetworkAll");
		assertTrue(shadowOf(wifi).isNetworkEnabled(home));

		wifi.setWifiEnabled(false);
		// With Wi-Fi off, the custom shadow gives no network list, and the call returns null.
		assertNull(call("EnableNetworkAll"));
	}

	// Arguments

	@Test
	public void wrongArgumentTypesLeaveTheDefaults() throws Exception {
		// "long" is passed as a string, so reading it as an int fails after the text was read, and
		// the toast shows with LENGTH_SHORT.
		call("ToastMakeText,Hi,long");
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());

		// "off" is a string, not a boolean, so Wi-Fi is left as it is and false comes back.
		assertFalse(call("ChangeWifiState,off").getAsBool());
		assertTrue(wifi.isWifiEnabled());

		// 7 becomes an int, so reading the path as a string fails: nothing starts and null is
		// returned.
		assertNull(call("ViewFile,7,application/pdf"));
		assertNull(nextStarted());
	}

	// The small main

	@Test
	public void getVersionCodePrintsTheVersion() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output goes to a buffer while main runs, and the finally block puts System.out back even
		// if main throws.
		System.setOut(new PrintStream(printed, true));
		try {
			GetVersionCode.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// trim ignores whitespace around the printed text, such as a line ending.
		assertEquals("1.5.3", printed.toString().trim());
	}

}
