/*
 * Base of the engine's MediaDrm-backed DRM objects (WidevineDrm, PlayReadyDrm2), written from its
 * subclasses: it opens the platform MediaDrm for the scheme, keeps the settings each session is made
 * with, and keeps the key-set ids of stored licences in a JSON file under the app's files folder.
 */
package com.telvanex.drm.impl;

import android.content.Context;
import android.media.MediaDrm;

import com.telvanex.voplayer.PlayerController;
import com.telvanex.voplayer.ProtectionInfo;

import engine.SessionSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import org.json.JSONObject;

public abstract class MediaDrmBase extends DrmBase {
	/** Hears a session's events: 0 keys ready, 1 failed, 2 licence requested. */
	public interface SessionObserver extends SessionBase.SessionListener { }

	/** DRM objects made so far. */
	public static int instanceCount = 0;

	public final UUID uuid;
	/** The platform DRM of the scheme, null when the device lacks it. */
	public MediaDrm drm;
	/** Stored licences: key-set id (Base64) to what was stored with it. */
	public JSONObject config = new JSONObject();
	public SessionSettings.Persistence persistent = SessionSettings.Persistence.TEMPORARY;
	public int flags = 0;
	/** How long a session waits for its licence, in ms. */
	public long timeout = 10000;
	public SessionSettings.Config sessionOptions = null;
	public int maxSessions = 16;
	private final File store;

	public MediaDrmBase(Context context, DrmType type, UUID uuid, String path, PlayerController ctrl) {
		super(context, type, ctrl);
		this.uuid = uuid;
		this.store = new File(context.getFilesDir(), path);
		try {
			drm = new MediaDrm(uuid);
		} catch (Exception e) {
			drm = null;
		}
		try {
			if (store.exists()) config = new JSONObject(new String(Files.readAllBytes(store.toPath()), StandardCharsets.UTF_8));
		} catch (Exception e) {
			config = new JSONObject();
		}
	}

	public abstract int getSecurityLevel();

	public abstract int getMaxSessions();

	public abstract MediaDrmBase createDrm(PlayerController ctrl);

	public abstract SessionBase createSessionObject(ProtectionInfo info, SessionObserver listener);

	/** Stores value under key, or drops key when value is null, and writes the store. */
	public final synchronized void storeSession(String key, String value) {
		try {
			if (value == null) config.remove(key);
			else config.put(key, value);
			try (FileOutputStream out = new FileOutputStream(store)) {
				out.write(config.toString().getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
