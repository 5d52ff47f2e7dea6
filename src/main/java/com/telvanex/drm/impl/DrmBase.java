package com.telvanex.drm.impl;

import android.content.Context;
import android.net.Uri;

import com.telvanex.drm.DrmCallback;
import com.telvanex.exceptions.DrmStatus;
import com.telvanex.voplayer.PlayerController;

import com.telvanex.drm.impl.DrmExceptions.DrmException;
import event.EventThread;
import http.HttpClient;

import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * This class defines global DRM-related parameters.
 */
public class DrmBase extends DrmSession implements DrmCallback {
	/* This enum describes the DRM type. */
	public enum DrmType {
		/**
		 * The label is what toString returns, e.g. "PLAYREADY" for DRM_TYPE_PLAYREADY.
		 */
		DRM_TYPE_UNKNOWN("UNKNOWN"),
		DRM_TYPE_PLAYREADY("PLAYREADY"),
		DRM_TYPE_WIDEVINE("WIDEVINE"),
		DRM_TYPE_VODRM("VODRM"),
		DRM_TYPE_VERIMATRIX("VERIMATRIX");

		private String label;

		private DrmType(String strValue) { this.label = strValue; }

		@Override
		public final String toString() { return label; }
	}

	/* Event thread, only created above API 17. */
	public static final EventThread eventThread;
	static {
		// At API 17 and below eventThread stays null, so every use must test sdkVersion first.
		if (HttpClient.sdkVersion > 17) {
			UUID eventUuid = EventThread.uuid;
			// Creation is locked on the class so concurrent loaders share one EventThread
			// instance.
			synchronized (EventThread.class) {
				if (EventThread.instance == null) {
					EventThread.instance = new EventThread();
				}
			}
			eventThread = EventThread.instance;
			if (eventThread != null) eventThread.start();
		}
		else {
			eventThread = null;
		}
	}

	/** Android context. */
	public final Context context;

	public final DrmType drmType;

	public final PlayerController player;

	public static boolean initialized = false;

	public static boolean permissionsChecked = false;

	public String personalizationUrl = null;

	public String customData = null;

	public String userData = null;

	public String[] keyIds = null;

	/** Handle of the pending native session, -1 if none. */
 	public int sessionHandle = -1;

	public DrmBase(Context context, DrmType drmType, PlayerController player) {
		this.context = context;
		this.drmType = drmType;
		this.player = player;
	}

	/**
	 * Runs initialize, then blocks until native default session creation stops reporting
	 * ERROR_NOT_INITIALIZED. Success is cached in permissionsChecked, and a timeout throws so the
	 * next call polls again.
	 */
	public static void waitForInit(Context context) throws DrmException {
		// Ensure that initialize has been done
		initialize(context);

		// Check the application permissions.
		try {
			DrmUtils.checkPermissions();
		}
		catch (DrmException e) {
			// Only statuses for which isRecoverable returns true are rethrown. Other statuses are
			// swallowed and the wait continues.
			if (isRecoverable(e.status))
				throw e;
		}

		// Wait, at most 6s, until the native layer is able to create a default session.
		synchronized (DrmBase.class) {
			if (!permissionsChecked) {
				// Polls every 50 ms for up to 6000 ms, about 120 attempts.
				int timeout = 6000;
				// Can the default session be open
				boolean sessionCreated = false;
				// Loop until timeout expires or we are able to open a session
				for (long now, start = System.currentTimeMillis(); (((now = System.currentTimeMillis()) - start) < timeout) && !sessionCreated; ) {
					// Any result other than ERROR_NOT_INITIALIZED means that the library is initialized
					if (DrmStatus.ERROR_NOT_INITIALIZED != JniDrmManager.createDefaultSession()) {
						// The default session can be created
						sessionCreated = true;
					}

					if (!sessionCreated) {
						// An interrupt ends the loop without a session, so the exception below is
						// thrown.
						try {
							// Wait before trying again
							Thread.sleep(50);
						}
						catch (InterruptedException ignored) {
							// Stop waiting if the sleep is interrupted
							Thread.currentThread().interrupt();
							break;
						}
					}
				}

				// The session must have been closed or timed out
				if (!sessionCreated) {
					// At this point we still hasn't got a session, consider the library as not initialized
					throw new DrmException(DrmStatus.ERROR_NOT_INITIALIZED, null);
				}

				// Set only after success, so a failed wait is retried by the next caller.
				permissionsChecked = true;
			}
		}
	}

	/* Returns true when the given permission check status must be reported to the caller. */
	public static boolean isRecoverable(DrmStatus status) {
		// True means callers rethrow. Any status except ERROR_SECURITY_MISSING_PERMISSION gives
		// true. That status gives true only when the last native error text contains one of the
		// three markers.
		boolean recoverable;
		if (status != DrmStatus.ERROR_SECURITY_MISSING_PERMISSION)
			recoverable = true;
		else {
			recoverable = false;
			Map.Entry<DrmStatus, String> lastError;
			if (null != (lastError = JniDrmManager.getLastErrorEntry())) {
				String reason;
				if (null != (reason = lastError.getValue()))
					recoverable = reason.contains("_PR_")
							|| reason.contains("_WVPR_")
							|| reason.contains("_PRWV_");
			}
		}
		return recoverable;
	}

	public static String securityLevelName(int lvl) {
		// Inverse of parseSecurityLevel: 5 and above gives "L1", exactly 1 gives "L3", anything
		// else gives "N/A".
		return (5 <= lvl) ? "L1" : ((1 == lvl) ? "L3" : "N/A");
	}

	/**
	 * Maps "L1" to 5 and "L3" to 1. Any other name, including null or "L2", gives 0.
	 */
	public static int parseSecurityLevel(String securityName) {
		int sec;
		switch (sec = safeParseInt(securityName)) {
			case 1: sec = 5; break;
			case 3: sec = 1; break;
			default: sec = 0; break;
		}
		return sec;
	}

	/* Parses the number following the "L" of a security level name, 0 on failure. */
	private static int safeParseInt(String s) {
		int res;
		// Splitting "L3" on "L" gives ["", "3"], so index 1 holds the digit. A null or digitless
		// name throws and yields 0.
		try { res = Integer.parseInt(s.split("L")[1]); } catch (Exception e) { res = 0; }
		return res;
	}

	/**
	 * Get the value of the last entry reported by the native DRM manager, once the library is initialized.
	 *
	 * @return The reported value.
	 */
	public static String getDeviceInfo(Context context) throws DrmException {
		waitForInit(context);

		// Read only after waitForInit. A null entry or a non-SUCCESS key becomes an exception.
		Map.Entry<DrmStatus, String> resp = JniDrmManager.getLastErrorEntry();
		if (resp == null)
			throw new DrmException(DrmStatus.ERROR_GENERAL_FAILURE, null);
		else
			if (DrmStatus.SUCCESS != resp.getKey())
				DrmUtils.throwVOException(resp.getKey());
		return resp.getValue();
	}

	/**
	 * Initialize the DRM library.
	 * Initialization is done only once, next calls are ignored.
	 * If initialization fails, it is tried again by the next call to this method.
	 *
	 * @param context Android context.
	 */
	public static void initialize(Context context) throws DrmException {
		synchronized (DrmBase.class) {
			// The null check comes before the initialized test, so a null context is rejected even
			// after initialization.
			if (null == context) throw new DrmException(DrmStatus.ERROR_BAD_ARGUMENTS, null);
			if (!initialized) {
				// Wait a maximum of 2s for the event-thread to be ready.
				boolean ready = false;
				// Polls every 50 ms for up to 2000 ms, about 40 attempts.
				for (long now, start = System.currentTimeMillis(); (((now = System.currentTimeMillis()) - start) < 2000) && !ready; ) {
					// The sdkVersion test must come first, because at API 17 and below eventThread
					// is null.
					ready = HttpClient.sdkVersion <= 17 || eventThread.isReady();
					if (!ready) {
						try {
							// Wait before trying again
							Thread.sleep(50);
						}
						catch (InterruptedException ignored) {
							// Stop waiting if the sleep is interrupted
							ready = true;
						}
					}
				}

				// The event-thread must be ready at this point
				if (HttpClient.sdkVersion > 17 && !eventThread.isReady()) {
					// Checked again after the loop, because an interrupt ends the loop without the
					// thread being ready.
					throw new DrmException(DrmStatus.ERROR_NOT_INITIALIZED, null);
				}
				try {
					Context appContext = context.getApplicationContext();

					try {
						// Copy the license file from the assets, if any
						DrmUtils.moveAssetFileInApplicationFolder(appContext, "quickplayer.lic", null);
					}
					catch (DrmException ignored) {
						// No LIC file found : nothing happens
					}

					// Save the application context.
					DrmUtils.setContext(appContext);

					JniDrmManager.setLoggingEnabled(DrmUtils.useAndroidXDependencies());

					// Check the application permissions.
					try {
						DrmUtils.checkPermissions(appContext, true);
					}
					catch (DrmException e) {
						if (isRecoverable(e.status))
							throw e;
					}
					DeviceStateReceiver.m2yugdva7tpoe4A2();

					JniDrmManager.getVersion();

					// The library has been initialized
					initialized = true;
				}
				catch (DrmException vex) {
					// A DrmException keeps its status, and any other exception becomes
					// ERROR_GENERAL_FAILURE. Either way initialized stays false, so the next call
					// retries.
					throw vex;
				}
				catch (Exception ex) {
					throw new DrmException(DrmStatus.ERROR_GENERAL_FAILURE, null);
				}
			}
		}
	}

	/**
	 * Set the personalization server URL.
	 *
	 * @param userData  The personalization server URL.
	 * @throws DrmException
	 */
	@Override
	public final synchronized void loadFromPath(String userData) throws DrmException {
		// null is rejected. The value is stored in personalizationUrl, not in userData.
		if (null == userData) throw new DrmException(DrmStatus.ERROR_BAD_ARGUMENTS, null);
		this.personalizationUrl = userData;
	}

	/**
	 * Set the custom data passed with the key requests.
	 *
	 * @param customData  The custom data.
	 */
	@Override
	public synchronized void setAssetPath(String customData) {
		this.customData = customData;
	}

	/**
	 * Set the user data.
	 *
	 * @param userData  The user data.
	 */
	@Override
	public synchronized void setServerUrl(String userData) {
		this.userData = userData;
	}

	/**
	 * Set the list of allowed hosts.
	 *
	 * @param	hostList  list of host url allowed.
	 */
	@Override
	public final synchronized void setAllowedHosts(String[] hostList){
		// The host list is stored in keyIds.
		this.keyIds = hostList;
	}

	public final synchronized void releaseSession(int waitHandle) {
		// -1 means no handle, so nothing is dispatched.
		if (waitHandle != -1) {
			JniDrmManager.dispatchEvent(waitHandle);
		}
	}

    public String getCustomData() { return customData; }

	/**
	 * This method does the personalization of the library, using the URL
	 * set with <code>loadFromPath()</code>.
	 *
	 * @throws DrmException
	 */
	public synchronized void personalize() throws DrmException {
		waitForInit(context);

		// Fails before any native call when loadFromPath was never called.
		if (null == personalizationUrl) {
			throw new DrmException(DrmStatus.ERROR_GENERAL_FAILURE, "Personalization server URL null");
		}

		// If the URL doesn't contain a recognizable protocol, then HTTP is used.
		Uri lurl = Uri.parse(personalizationUrl);
		String scheme = lurl.getScheme();
		String par = (scheme != null) ? scheme.toLowerCase(Locale.US) : null;
		if (!"http".equals(par) && !"https".equals(par) && !"mms".equals(par) && !"rtsp".equals(par) && !"file"
				.equals(par)) {
			// Insert "http://" as a protocol prefix.
			personalizationUrl = (new StringBuilder("http://")).append(personalizationUrl).toString();
		}

		// Any status other than SUCCESS is turned into an exception.
		DrmStatus base = JniDrmManager.createSession(drmType, personalizationUrl);
		switch (base) {
			case SUCCESS:
				break;

			default:
				DrmUtils.throwVOException(base);
				break;
		}
	}

	@Override
	public final void finalize() {
		/* Delete the cached content if any.   */
		DrmUtils.deleteContentCache(this);

		/* Release the resources. */
		synchronized(this) {
			/* Release the current session handle if any. */
			if (-1 != sessionHandle) {
				// Reset after release so a later releaseResources or finalize does not dispatch
				// the same handle again.
				releaseSession(sessionHandle);
				sessionHandle = -1;
			}
		}
	}

	/* Method called by the player controller to release the DRM resources. */
	public final void releaseResources() {
		/* Delete the cached content if any.   */
		DrmUtils.deleteContentCache(this);

		/* Release the resources. */
		synchronized(this) {
			/* Release the current session handle if any. */
			if (-1 != sessionHandle) {
				// Reset so finalize does not dispatch this handle a second time.
				releaseSession(sessionHandle);
				sessionHandle = -1;
			}

		}
	}

	/* Called when the player controller goes in background. */
	public final synchronized void onPause() { }

	/* Called when the player controller goes in foreground. */
	public final synchronized void onResume() { }

	/* Enums. */
	public static enum DrmKey {
		/** Network timeout key. */
		DRM_KEY_NETWORK_TIMEOUT,
		/** VODRM head end URL key. */
		DRM_KEY_VODRM_HEAD_END_URL,
		/** Household key. */
		DRM_KEY_HOUSE_HOLD
	}
}
