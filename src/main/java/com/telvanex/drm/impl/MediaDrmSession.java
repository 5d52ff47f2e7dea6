/*
 * Base of the engine's MediaDrm sessions made by agents (PlayReadyDrmSession), written from its
 * subclass: the settings it is made with, and the opening of its platform session; the scheme's
 * subclass tells its licence request headers and how to unwrap the server's reply.
 */
package com.telvanex.drm.impl;

import android.media.MediaDrm;

import com.telvanex.voplayer.ProtectionInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

public abstract class MediaDrmSession {
	/** Hears a session's progress: opened (true) or failed (false, with the error). */
	public interface SessionListener {
		void onSessionOpened(MediaDrmSession session, boolean opened, Exception error);
	}

	/** Sessions made so far. */
	public static int sessionCount = 0;

	public final MediaDrmAgent agent;
	public final JSONObject contentIdMessage;
	public final UUID uuid;
	public final MediaDrm mediaDrm;
	public final DrmContracts.SessionTypes.DataSource dataSource;
	public final int maxNumberOfSessions;
	public final ProtectionInfo pi;
	public final SessionListener openSessionListener;
	public final long openTimeout;
	public final DrmContracts.SessionTypes.ContentListener contentListener;
	public final ReentrantLock sessionLock = new ReentrantLock();
	public byte[] sessionId;
	public byte[] keySetId;

	public MediaDrmSession(MediaDrmAgent agent, JSONObject contentIdMessage, UUID uuid, MediaDrm mediaDrm,
			DrmContracts.SessionTypes.DataSource dataSource, int maxNumberOfSessions, ProtectionInfo pi,
			SessionListener openSessionListener, long openTimeout,
			DrmContracts.SessionTypes.ContentListener contentListener) {
		this.agent = agent;
		this.contentIdMessage = contentIdMessage;
		this.uuid = uuid;
		this.mediaDrm = mediaDrm;
		this.dataSource = dataSource;
		this.maxNumberOfSessions = maxNumberOfSessions;
		this.pi = pi;
		this.openSessionListener = openSessionListener;
		this.openTimeout = openTimeout;
		this.contentListener = contentListener;
	}

	/** The licence as MediaDrm reads it, from the server's reply. */
	public abstract byte[] unwrapLicenseResponse(byte[] response);

	public Map<String, String> getRequestHeaders() {
		return new HashMap<>();
	}

	/** Whether the device has the scheme. */
	public boolean isSupportedDevice() {
		return MediaDrm.isCryptoSchemeSupported(uuid);
	}

	/** Whether the licence is kept after the session closes. */
	public boolean isSessionPersistent() {
		return false;
	}

	public void openDrmSession() throws Exception {
		sessionLock.lock();
		try {
			if (sessionId == null) sessionId = mediaDrm.openSession();
		} finally {
			sessionLock.unlock();
		}
	}
}
