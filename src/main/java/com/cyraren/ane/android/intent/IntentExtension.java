/*
 * Entry point the AIR runtime uses for this native extension. createContext returns a context
 * whose function map ties each ActionScript-visible name to the FREFunction that handles it. The
 * contextType argument is ignored, so every context gets the same table, and the context keeps no
 * state, which is why its dispose is empty.
 */
package com.cyraren.ane.android.intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class IntentExtension implements FREExtension {
	
	@Override
	public FREContext createContext(String contextType) {

		return new FREContext() {
			@Override
			public void dispose() {
			}

			@Override
			public Map<String, FREFunction> getFunctions() {
				// A fresh map with fresh function objects is built on each call. The keys are the
				// names ActionScript passes to call, so renaming one breaks the ActionScript side
				// that uses it.
				Map<String, FREFunction> map = new HashMap<String, FREFunction>();
				map.put("ViewFile", new ViewFileFunction());
				map.put("SendText", new SendTextFunction());
				map.put("SendEmail", new SendEmailFunction());
				map.put("ContentResolverInsertImage", new ContentResolverInsertImageFunction());
				map.put("LaunchCamera", new LaunchCameraFunction());
				map.put("MediaScannerConnectionScanFile", new MediaScannerConnectionScanFileFunction());
				map.put("ToastMakeText", new ToastMakeTextFunction());
				map.put("SetVolumeKeyListener", new SetVolumeKeyListenerFunction());
				map.put("BroadCastBitmap", new BroadCastBitmapFunction());
				
				map.put("RegisterStringBroadcastReceiver", new RegisterStringBroadcastReceiverFunction());
				
				map.put("IsAirplaneModeOn", new IsAirplaneModeOnFunction());
				map.put("IsWifiEnabled", new IsWifiEnabledFunction());
				map.put("GetCurrentWifiSSID", new GetCurrentWifiSSIDFunction());
				
				map.put("RegisterWifiStateBroadcastReceiver", new RegisterWifiStateBroadcastReceiverFunction());
				map.put("ChangeWifiState", new ChangeWifiStateFunction());
				
				map.put("RegisterNetworkStateBroadcastReceiver", new RegisterNetworkStateBroadcastReceiverFunction());
				map.put("EnableNetworkBySSID", new EnableNetworkBySSIDFunction());
				map.put("EnableNetworkAll", new EnableNetworkAllFunction());
				
				map.put("ChangeStreamMusicVolume", new ChangeStreamMusicVolumeFunction());
				
				map.put("ShowAlertDialog", new ShowAlertDialogFunction());
				
				map.put("GetAPILevel", new GetAPILevelFunction());
				
				return map;
			}
		};
	}

	/**
	 * The extension holds no resources, so dispose and initialize have nothing to do.
	 */
	@Override
	public void dispose() {
		
	}

	@Override
	public void initialize() {
	}

}
