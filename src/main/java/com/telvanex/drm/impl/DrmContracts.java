/*
 * The contracts of the engine's MediaDrm agents and sessions (PlayReadyDrmAgent,
 * PlayReadyDrmSession), written from their callers: what an agent tells of itself, where a session
 * finds its licence server, and who hears that its content keys changed.
 */
package com.telvanex.drm.impl;

import com.telvanex.voplayer.PlayerController;

public final class DrmContracts {
	private DrmContracts() { }

	/** A DRM agent of the engine. */
	public interface Agent {
		int getAgentType();

		int getSecurityLevel();

		MediaDrmAgent fromController(PlayerController controller);
	}

	public static final class SessionTypes {
		private SessionTypes() { }

		/** Where a session sends its key requests. */
		public interface DataSource {
			String getLicenseUrl();
		}

		/** Hears that a session's keys were loaded (true) or failed (false). */
		public interface ContentListener {
			void onKeysChanged(MediaDrmSession session, boolean loaded);
		}
	}
}
