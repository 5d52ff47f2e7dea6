package com.telvanex.drm.impl;

import android.media.MediaDrm;
import android.os.Build;

import com.telvanex.voplayer.ProtectionInfo;

import engine.SessionSettings;
import http.HttpClient;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

public final class WidevineSession extends SessionBase {

	public WidevineSession(MediaDrmBase mctr, JSONObject config, UUID uuid, MediaDrm drm,
			SessionSettings.Persistence persistent, int flags, ProtectionInfo info, SessionListener listener,
			long timeout, SessionSettings.Config sessionOptions) {
		super(mctr, config, uuid, drm, persistent, flags, info, listener, timeout, sessionOptions);
	}

	@Override
	public final boolean isKeyAllowed() {
		boolean allowed =  false;

		// A closed session is never allowed.
		if (!closed) {
			/* Query the key status of the session. */
			HashMap<String, String> infos = drm.queryKeyStatus(sessionId);

			if (!infos.isEmpty()) {

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					/* Wait while the license is restoring. */
					int c = 0;

					// The first pass does not sleep; passes 2 to 21 sleep 100 ms each, about 2000
					// ms in all. Interrupts are ignored and the wait continues.
					while (restoring && !closed) {
						c++;
						if (1 < c) {
							try {
								// sleep 100ms, at most 20 times = 2000ms max
								Thread.sleep(100);

							}
							catch (InterruptedException ignored) {
							}
							if (c > 20) break;
						}
					}
					// state 1, set when a restore fails, denies play.
					if (state == 1) {
						return (false);
					}
				} else {
					/* Wait while a request is pending. */
					int c = 0;
					// before API 23
					if (infos.get("LicenseDurationRemaining").equals("0") || infos.get("PlaybackDurationRemaining").equals("0")) {
						// Passes 2 to 11 sleep 20 ms each, about 200 ms in all. A request still
						// pending after that falls through to the checks below.
						while (pendingRequest != null && !closed) {
							c++;
							if (1 < c) {
								try {
									// sleep 20ms, at most 10 times = 200ms max
									Thread.sleep(20);

								}
								catch (InterruptedException ignored) {
								}
								if (c > 10) break;
							}
						}
						if ((pendingRequest == null) && (state == 1)) {
							return (false);
						}
					}

					/* Remaining used licence time. */
					long limitLicense = Long.parseLong(infos.get("LicenseDurationRemaining"));
					/* Remaining used playback time. */
					long limitPlayback = Long.parseLong(infos.get("PlaybackDurationRemaining"));
				}

				// Example: license remaining "0", playback "120" and PlayAllowed "True" are
				// allowed at API 26, but denied at API 20 to 25.
				if (HttpClient.sdkVersion < 20) {
					// below API 20
					allowed = !infos.get("PlayAllowed").equals("False");
				} else if (HttpClient.sdkVersion >= 26) { // API 26 and above
					allowed = (!infos.get("PlayAllowed").equals("False")) && (!infos.get("PlaybackDurationRemaining").equals("0"));
				} else { // API 20 to 25
					/* Is the licence duration elapsed ? */
					boolean valid = !infos.get("LicenseDurationRemaining").equals("0");
					/* Is the playback duration elapsed ? */
					valid = valid && !infos.get("PlaybackDurationRemaining").equals("0");
					/* Is play now allowed ? */
					allowed = valid && !infos.get("PlayAllowed").equals("False");
				}
			}
		}

		return allowed;
	}
}
