/*
 * Base of the engine's MediaDrm sessions (WidevineSession, PlayReadySession), written from its
 * subclasses: it opens a platform session, asks the licence server for keys through its parser,
 * hands the reply to MediaDrm and tells its listener how that went.
 */
package com.telvanex.drm.impl;

import android.media.MediaDrm;

import com.telvanex.voplayer.ProtectionInfo;

import engine.SessionSettings;
import http.HttpClient;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

public abstract class SessionBase {
	/** Hears a session's events: 0 keys ready (or refused), 1 failed, 2 licence requested. */
	public interface SessionListener {
		void onSessionEvent(SessionBase session, int event, Object data);
	}

	/** What the session is opened for. */
	public enum Mode { MODE_PLAYBACK, MODE_QUERY }

	/** Sends a key request to the licence server and returns its reply. */
	public final class LicenseParser {
		public HttpClient.HttpResponse parseResponse(MediaDrm.KeyRequest request) throws java.io.IOException {
			String url = owner.userData != null ? owner.userData : request.getDefaultUrl();
			HashMap<String, String> headers = new HashMap<>();
			headers.put("Content-Type", "application/octet-stream");
			if (sessionOptions != null) headers.putAll(sessionOptions.parameters);
			return HttpClient.post(url, request.getData(), headers);
		}
	}

	/** Sessions made so far. */
	public static int sessionCount = 0;

	public final MediaDrmBase owner;
	public final JSONObject config;
	public final UUID uuid;
	public final MediaDrm drm;
	public final SessionSettings.Persistence persistent;
	public final int flags;
	public final ProtectionInfo info;
	public final SessionListener listener;
	public final long timeout;
	public final SessionSettings.Config sessionOptions;
	public final ReentrantLock lock = new ReentrantLock();
	public final LicenseParser parser = new LicenseParser();
	public Mode mode = Mode.MODE_PLAYBACK;
	public String mimeType = "video/mp4";
	public byte[] sessionId;
	public byte[] keySetId;
	public volatile boolean closed = false;
	public volatile boolean restoring = false;
	/** 0 not yet known, 1 keys refused or failed, 2 keys usable. */
	public volatile int state = 0;
	public int keyStatus = 0;
	public int requestType = MediaDrm.KEY_TYPE_STREAMING;
	/** The key request waiting for its reply, null when none. */
	public volatile MediaDrm.KeyRequest pendingRequest;

	public SessionBase(MediaDrmBase mctr, JSONObject config, UUID uuid, MediaDrm drm,
			SessionSettings.Persistence persistent, int flags, ProtectionInfo info, SessionListener listener,
			long timeout, SessionSettings.Config sessionOptions) {
		this.owner = mctr;
		this.config = config;
		this.uuid = uuid;
		this.drm = drm;
		this.persistent = persistent;
		this.flags = flags;
		this.info = info;
		this.listener = listener;
		this.timeout = timeout;
		this.sessionOptions = sessionOptions;
	}

	public abstract boolean isKeyAllowed();

	public boolean isSessionLocked() { return false; }

	public void openSessionIfNeeded() throws Exception {
		lock.lock();
		try {
			if (sessionId == null) sessionId = drm.openSession();
		} finally {
			lock.unlock();
		}
	}

	public byte[] parseLicense(byte[] licence) { return licence; }

	public void requestLicense(int requestType) {
		if (closed) return;
		try {
			this.requestType = requestType;
			MediaDrm.KeyRequest request = drm.getKeyRequest(sessionId, keySetId, mimeType, requestType, null);
			pendingRequest = request;
			notifyListener(2, null);
			HttpClient.HttpResponse response = parser.parseResponse(request);
			onLicenseResponse(response != null ? response.filedata : null, request);
		} catch (Exception e) {
			onError(e);
		}
	}

	public boolean restoreKeys() {
		restoring = false;
		try {
			drm.restoreKeys(sessionId, keySetId);
			return isKeyAllowed();
		} catch (Exception e) {
			state = 1;
			return false;
		}
	}

	/** Hands the server's reply to MediaDrm, keeps an offline licence's key-set id, and reports. */
	public void onLicenseResponse(byte[] response, MediaDrm.KeyRequest request) {
		if (closed) return;
		if (response == null) {
			onError(new IllegalStateException("no licence"));
			return;
		}
		try {
			byte[] ids = drm.provideKeyResponse(sessionId, parseLicense(response));
			if (persistent == SessionSettings.Persistence.PERSISTENT && ids != null && ids.length > 0) {
				keySetId = ids;
				owner.storeSession(HttpClient.toBase64(ids), uuid.toString());
			}
			pendingRequest = null;
			state = isKeyAllowed() ? 2 : 1;
			notifyListener(0, null);
		} catch (Exception e) {
			onError(e);
		}
	}

	public void onError(Exception e) {
		pendingRequest = null;
		state = 1;
		notifyListener(1, e);
	}

	public void notifyListener(int event, Object data) {
		if (listener != null) listener.onSessionEvent(this, event, data);
	}
}
