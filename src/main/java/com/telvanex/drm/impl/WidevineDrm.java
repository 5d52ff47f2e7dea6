/*
 * Binds the Widevine crypto scheme to the MediaDrm-based DRM flow. A static probe at class load
 * fills the shared security level, its raw name and the device unique id. Each constructor call
 * increments MediaDrmBase.instanceCount before the parent constructor runs. Sessions are built as
 * WidevineSession objects with the inherited persistence and options.
 */
package com.telvanex.drm.impl;

import android.content.Context;
import android.media.MediaDrm;
import android.os.Build;

import com.telvanex.voplayer.PlayerController;
import com.telvanex.voplayer.ProtectionInfo;

import engine.WidevineEngine;

import java.util.UUID;

public final class WidevineDrm extends MediaDrmBase implements WidevineEngine {
	public static final UUID WIDEVINE_UUID = new UUID(-1301668207276963122L, -6645017420763422227L);
	/* The security level. */
	public static int securityLevel = 0;
	/* The security level name. */
	public static String securityLevelName = "N/A";
	/* The device Id. */
	public static byte[] deviceUniqueId = null;

	static {
		// The probe runs once; if the scheme is unsupported or a read throws, securityLevel stays
		// 0, the name stays "N/A" or the raw value already read, and deviceUniqueId stays null.
		if (MediaDrm.isCryptoSchemeSupported(WIDEVINE_UUID)) {
			MediaDrm drm = null;
			try {
				drm = new MediaDrm(WIDEVINE_UUID);
				securityLevelName = drm.getPropertyString("securityLevel");

				// Get crypto vendor name, version.
				String vendor = drm.getPropertyString("vendor");
				String version = drm.getPropertyString("version");
				deviceUniqueId = drm.getPropertyByteArray("deviceUniqueId");

				// Nexus 5 (but not 5X), Nexus 7 and Nexus 9 are forced to level 1, which
				// securityLevelName(int) shows as "L3". Other models map the raw name, for example
				// "L1" to 5.
				if ((android.os.Build.MODEL.contains("Nexus 5") && !android.os.Build.MODEL.contains("Nexus 5X")) || android.os.Build.MODEL.contains("Nexus 7") || android.os.Build.MODEL.contains("Nexus 9")) {
					securityLevel = 1;
				}
				else {
					securityLevel = parseSecurityLevel(securityLevelName);
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			finally {
				if (drm != null) drm.release();
			}
		}
	}

	@Override
	public final int getSecurityLevel() { return securityLevel; }

	@Override
	public final int getMaxSessions() { return maxSessions; }

	@Override
	public final MediaDrmBase createDrm(PlayerController ctrl) { return (MediaDrmBase) ctrl.getWidevineDrm(); }

	@Override
	public final SessionBase createSessionObject(ProtectionInfo info, SessionObserver listener) {
		SessionBase.sessionCount++;
		// Unlike PlayReadyDrm2, this passes the inherited persistence and session options through.
		return new WidevineSession(this, config, uuid, drm, persistent, flags, info, listener, timeout,
				sessionOptions);
	}

	/* Constructors. */

	public WidevineDrm(Context context, PlayerController ctrl) {
		// The argument expression is evaluated before the super constructor runs, so the count is
		// already incremented during parent construction.
		super(context, countInstance(DrmType.DRM_TYPE_WIDEVINE), WIDEVINE_UUID, "wvOffline.json", ctrl);
	}

	/* Counts the new instance before the parent constructor runs. */
	private static DrmType countInstance(DrmType type) {
		MediaDrmBase.instanceCount++;
		return type;
	}

}
