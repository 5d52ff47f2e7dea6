/*
 * Base of the engine's MediaDrm agents (PlayReadyDrmAgent), written from its subclass: it opens the
 * platform MediaDrm of the scheme, keeps the licence server and the settings its sessions are made
 * with, and makes sessions.
 */
package com.telvanex.drm.impl;

import android.content.Context;
import android.media.MediaDrm;

import com.telvanex.voplayer.PlayerController;
import com.telvanex.voplayer.ProtectionInfo;

import java.util.UUID;

import org.json.JSONObject;

public abstract class MediaDrmAgent extends DrmBase {
	/** Hears when a session opened (or failed to). */
	public interface OpenSessionListener extends MediaDrmSession.SessionListener { }

	/** The agent's kind: its DRM type's ordinal. */
	public final int agentType;
	public final UUID uuid;
	/** The platform DRM of the scheme, null when the device lacks it. */
	public MediaDrm mediaDrm;
	/** Sent with each key request, as the content id message. */
	public JSONObject contentIdMessage = new JSONObject();
	/** The licence server: the one set on the agent, else the URL it was made with. */
	public final DrmContracts.SessionTypes.DataSource dataSource;
	public int maxNumberOfSessions = 16;
	/** How long a session waits to open, in ms. */
	public long openTimeout = 10000;

	public MediaDrmAgent(Context context, DrmType drmType, UUID uuid, String serverUrl, PlayerController controller) {
		super(context, drmType, controller);
		this.agentType = drmType.ordinal();
		this.uuid = uuid;
		this.dataSource = () -> userData != null ? userData : serverUrl;
		try {
			mediaDrm = new MediaDrm(uuid);
		} catch (Exception e) {
			mediaDrm = null;
		}
	}

	public abstract int getAgentType();

	public abstract int getSecurityLevel();

	public abstract MediaDrmAgent fromController(PlayerController controller);

	public abstract MediaDrmSession createSession(ProtectionInfo pi, OpenSessionListener openSessionListener);
}
