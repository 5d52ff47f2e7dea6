/*
 * Keeps one lazily created broadcast receiver that forwards device events such as power,
 * connectivity, plug and USB broadcasts to the native DRM layer through JniDrmManager. It also
 * offers static helpers for Bluetooth A2DP and system settings. m2yugdva7tpoe4A2 creates the
 * instance and, under PlayerController API version 2, registers it for each stored intent filter
 * and starts the A2DP profile connection. The Bluetooth helpers all go through connectA2dpProfile,
 * which fills bluetoothAdapter and profileListener once and then reuses them. Power events are
 * handed to a fresh thread that waits about a second before notifying native code.
 */
package com.telvanex.drm.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.telvanex.voplayer.PlayerController;

import net.jalvovia.A2dpServiceListener;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

public class DeviceStateReceiver extends BroadcastReceiver {
	/**
	 * Set by the first call to m2yugdva7tpoe4A2 and returned by every later call.
	 */
	public static DeviceStateReceiver instance;
	public BluetoothAdapter bluetoothAdapter;
	/**
	 * Keyed by an integer; the constructor stores one filter under key 1, and registration walks
	 * every entry, so filters added later under other keys would also be registered.
	 */
	public final Hashtable<Integer, IntentFilter> intentFilters;
	/**
	 * Stays null until connectA2dpProfile succeeds in requesting the A2DP proxy; a non-null value
	 * makes later calls return true at once.
	 */
	public A2dpServiceListener profileListener;

	/**
	 * Sleeps about one second before notifying. An interrupt ends the sleep early without stopping
	 * the notification, and UnsatisfiedLinkError is swallowed so a missing native library does not
	 * kill the thread.
	 */
	public static final class PowerChangeTask implements Runnable {
		@Override
		public final void run() {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException unused) {
			}
			try {
				// Power connect and disconnect both reach native code as the same action, with
				// empty extras.
				JniDrmManager.notifyIntentEvent("dx.action.POWER_CHANGE", "");
			} catch (UnsatisfiedLinkError unused2) {
			}
		}
	}

	/**
	 * Private, so instances come only from m2yugdva7tpoe4A2.
	 */
	private DeviceStateReceiver() {
		this.profileListener = null;
		this.bluetoothAdapter = null;
		this.intentFilters = new Hashtable<>();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.UMS_CONNECTED");
		intentFilter.addAction("android.intent.action.UMS_DISCONNECTED");
		intentFilter.addAction("android.intent.action.HEADSET_PLUG");
		intentFilter.addAction("android.intent.action.HDMI_PLUGGED");
		intentFilter.addAction("com.motorola.intent.action.externaldisplaystate");
		intentFilter.addAction("com.sonyericsson.intent.action.HDMI_EVENT");
		intentFilter.addAction("android.intent.action.HDMI_AUDIO_PLUG");
		intentFilter.addAction("android.intent.action.ACTION_UMS_CONNECTED");
		intentFilter.addAction("android.intent.action.ACTION_HEADSET_PLUG");
		intentFilter.addAction("android.intent.action.TVOUT_PLUG");
		intentFilter.addAction("android.intent.action.ACTION_USB_DEVICE_DETACHED");
		intentFilter.addAction("android.intent.action.ACTION_USB_ACCESSORY_ATTACHED");
		intentFilter.addAction("android.intent.action.BATTERY_LOW");
		intentFilter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
		intentFilter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		// Every action above goes into this one filter, so a single registration covers all of
		// them.
		this.intentFilters.put(1, intentFilter);
	}

	/**
	 * Writes through the DrmUtils context. Any exception, for example a null context or a denied
	 * write, yields "fail" instead of propagating.
	 */
	public static String m2yugdva7tpoe4A17(String name, String value) {
		try {
			Settings.System.putString(DrmUtils.getContext().getContentResolver(), name, value);
			return "success";
		} catch (Exception e) {
			return "fail";
		}
	}

	/**
	 * Returns true if any connected A2DP device reports it is playing. It returns false when the
	 * profile cannot be requested, when the proxy has not bound yet (a2dp null), or when no device
	 * is playing.
	 */
	public static boolean m2yugdva7tpoe4A18() {
		DeviceStateReceiver receiver = m2yugdva7tpoe4A2();
		boolean connectA2dpProfile = receiver.connectA2dpProfile();
		if (!connectA2dpProfile) {
			return connectA2dpProfile;
		}
		try {
			A2dpServiceListener a2dpServiceListener = receiver.profileListener;
			// a2dp is filled only by the listener's callback, so right after the first request
			// this branch returns false.
			if (a2dpServiceListener.a2dp != null) {
				Iterator<BluetoothDevice> it = a2dpServiceListener.a2dp.getConnectedDevices().iterator();
				while (true) {
					if (!it.hasNext()) {
						return false;
					}
					if (a2dpServiceListener.a2dp.isA2dpPlaying(it.next())) {
						return true;
					}
				}
			} else {
				return false;
			}
		} catch (SecurityException unused) {
		}
		// Reached only when a SecurityException is thrown while querying devices, which reports
		// true.
		return true;
	}

	/**
	 * Result of BluetoothAdapter.enable when the profile is available, false when it is not. A
	 * SecurityException from enable returns the earlier true.
	 */
	public static boolean m2yugdva7tpoe4A19() {
		DeviceStateReceiver receiver = m2yugdva7tpoe4A2();
		boolean connectA2dpProfile = receiver.connectA2dpProfile();
		if (connectA2dpProfile) {
			try {
				return receiver.bluetoothAdapter.enable();
			} catch (SecurityException unused) {
				return connectA2dpProfile;
			}
		}
		return connectA2dpProfile;
	}

	public static DeviceStateReceiver m2yugdva7tpoe4A2() {
		if (instance == null) {
			instance = new DeviceStateReceiver();
			// Under any other API version the instance is returned unregistered and without a
			// Bluetooth proxy request.
			if (PlayerController.getApiVersion() == PlayerController.ApiVersion.VERSION_2) {
				DeviceStateReceiver deviceStateReceiver = instance;
				Hashtable<Integer, IntentFilter> hashtable = deviceStateReceiver.intentFilters;
				Context context = DrmUtils.getContext();
				// With a null context, registration is skipped, but the A2DP request below still
				// runs.
				if (context != null) {
					Enumeration<Integer> keys = hashtable.keys();
					while (keys.hasMoreElements()) {
						Integer nextElement = keys.nextElement();
						// From Android 13 the export flag is passed, registering the receiver as
						// not exported to other apps.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
							ContextCompat.registerReceiver(context, deviceStateReceiver, hashtable.get(nextElement), ContextCompat.RECEIVER_NOT_EXPORTED);
						} else {
							context.registerReceiver(deviceStateReceiver, hashtable.get(nextElement));
						}
					}
				}
				// The result is ignored; on a thread without a Looper this returns false, and
				// later helper calls try again.
				deviceStateReceiver.connectA2dpProfile();
			}
		}
		return instance;
	}

	/**
	 * Mirrors m2yugdva7tpoe4A19 but disables the adapter; instance is the same object just
	 * returned by m2yugdva7tpoe4A2.
	 */
	public static boolean m2yugdva7tpoe4A20() {
		boolean connectA2dpProfile = m2yugdva7tpoe4A2().connectA2dpProfile();
		if (connectA2dpProfile) {
			try {
				return instance.bluetoothAdapter.disable();
			} catch (SecurityException unused) {
			}
		}
		// True here means a SecurityException from disable; false means the profile could not be
		// requested.
		return connectA2dpProfile;
	}

	/**
	 * Null when the setting is absent or when any exception occurs, such as a null context.
	 */
	public static String m2yugdva7tpoe4A21(String name) {
		String value = null;
		try {
			value = Settings.System.getString(DrmUtils.getContext().getContentResolver(), name);
		} catch (Exception unused) {
		}
		return value;
	}

	/**
	 * The first successful call sets profileListener to a new one whose a2dp starts null; later
	 * calls reuse it. getProfileProxy connects asynchronously, so a2dp stays null until the
	 * listener's callback runs.
	 */
	public final boolean connectA2dpProfile() {
		// The calling thread must have a Looper; otherwise nothing is created and both fields keep
		// their current values.
		if (Looper.myLooper() == null) {
			return false;
		}
		if (this.bluetoothAdapter == null) {
			try {
				// A RuntimeException while fetching the adapter counts as no Bluetooth.
				this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			} catch (RuntimeException unused) {
				return false;
			}
		}
		// Null on devices without Bluetooth.
		if (this.bluetoothAdapter == null) {
			return false;
		}
		if (this.profileListener != null) {
			return true;
		}
		try {
			A2dpServiceListener listener = new A2dpServiceListener();
			listener.a2dp = null;
			// Profile 2 is BluetoothProfile.A2DP; the listener is stored only after this returns,
			// so a SecurityException leaves profileListener null and the next call retries.
			this.bluetoothAdapter.getProfileProxy(DrmUtils.getContext(), listener, 2);
			this.profileListener = listener;
			return true;
		} catch (SecurityException unused2) {
			return false;
		}
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// A null intent is ignored.
		if (intent != null) {
			String action = intent.getAction();
			if (action.equals("android.intent.action.ACTION_POWER_CONNECTED") || action.equals("android.intent.action.ACTION_POWER_DISCONNECTED")) {
				// Each power broadcast starts its own thread, so two quick events produce two
				// delayed notifications.
				new Thread(new PowerChangeTask()).start();
			} else if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
				// "connectivity" is the ConnectivityManager service name; no active network counts
				// as unavailable.
				NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
				boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
				try {
					JniDrmManager.setNetworkAvailable(connected);
				} catch (UnsatisfiedLinkError unused) {
				}
			} else {
				BaseBundle extras = intent.getExtras();
				String str = "";
				if (extras != null) {
					// Extras are passed on as ";key=value" pairs, up to the first null key.
					Iterator<String> it = extras.keySet().iterator();
					while (it.hasNext()) {
						String next = it.next();
						if (next == null) {
							break;
						}
						// Example: extras state=1 and name=h2w give ";state=1;name=h2w", with the
						// pair order following the bundle's key iteration.
						str = str + ";" + next + "=" + extras.get(next);
					}
				}
				try {
					// Every action not handled above is forwarded with its extras string;
					// UnsatisfiedLinkError is swallowed as elsewhere.
					JniDrmManager.notifyIntentEvent(action, str);
				} catch (UnsatisfiedLinkError unused2) {
				}
			}
		}
	}
}
