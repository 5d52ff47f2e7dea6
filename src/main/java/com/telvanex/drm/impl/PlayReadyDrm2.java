/*
 * Binds the PlayReady crypto scheme to the MediaDrm-based DRM flow. At class load, a static probe
 * fills the shared securityLevel once. Instances then build PlayReadySession objects and count
 * each one in SessionBase.
 */
package com.telvanex.drm.impl;

import android.content.Context;
import android.media.MediaDrm;
import android.os.Build;

import com.telvanex.voplayer.PlayerController;
import com.telvanex.voplayer.ProtectionInfo;

import engine.PlayReadyEngine;
import engine.SessionSettings;

import java.util.UUID;

/**
 * This class describes a <code>PlayReadyDrm</code> object for QuickPlayer engine.
 */
public final class PlayReadyDrm2 extends MediaDrmBase implements PlayReadyEngine {
	/**
	 * The scheme UUID given to MediaDrm here, and also used by PlayReadySession as the key for
	 * CryptoUtils.decrypt.
	 */
	public static final UUID PLAYREADY_UUID = new UUID(-5458022420440088656L, -7735543098249644349L);

	/* The security level. */
	public static int securityLevel = 0;

	static {
		// Runs once per class load; securityLevel stays 0 when the scheme is unsupported or any
		// probe step throws.
		if (MediaDrm.isCryptoSchemeSupported(PLAYREADY_UUID)) {
			MediaDrm drm = null;
			try {
				/* Open the crypto scheme. */
				drm = new MediaDrm(PLAYREADY_UUID);

				String securityName = "";
				// From Android P the static max level is used; before P the property string is
				// read instead.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
					securityLevel = MediaDrm.getMaxSecurityLevel();
				}
				else {
					securityName = drm.getPropertyString("securityLevel");
				}

				// Only before P is the name mapped, for example "L1" to 5, "L3" to 1 and anything
				// else to 0, so the empty name left on P and later is never parsed.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) securityLevel = parseSecurityLevel(securityName);

				/* Get crypto vendor name, version. */
				String vendor = drm.getPropertyString("vendor");
				String version = drm.getPropertyString("version");
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			finally {
				// Released in finally so the probe's MediaDrm is freed even when a property read
				// throws.
				if (drm != null) drm.release();
			}
		}
	}

	@Override
	public final int getSecurityLevel() { return securityLevel; }

	@Override
	public final int getMaxSessions() { return 0; }

	@Override
	public final synchronized void setAssetPath(String customData) { super.setAssetPath(customData); }

	@Override
	public final String getCustomData() { return customData; }

	@Override
	public final MediaDrmBase createDrm(PlayerController ctrl) { return (MediaDrmBase) ctrl.getPlayReadyDrm(); }

	/**
	 * Sessions built here always use TEMPORARY persistence and null session options, whatever the
	 * inherited fields hold.
	 */
	@Override
	public final SessionBase createSessionObject(ProtectionInfo info, SessionObserver listener) {
		SessionBase.sessionCount++;
		return new PlayReadySession(this, config, uuid, drm, SessionSettings.Persistence.TEMPORARY, flags, info,
				listener, timeout, null);
	}

	/* Constructors. */

	public PlayReadyDrm2(Context context, DrmType type, UUID uuid, String path, PlayerController ctrl) {
		super(context, type, uuid, path, ctrl);
	}
}
