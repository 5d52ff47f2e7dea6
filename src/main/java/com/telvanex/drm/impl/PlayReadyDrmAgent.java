/*
 * PlayReady version of the MediaDrm agent. A static initializer runs once per class load: if the
 * device supports the PlayReady scheme, it reads the scheme's security level into a static field,
 * which getSecurityLevel then returns for every instance. createSession builds a
 * PlayReadyDrmSession from the inherited agent state and increments the shared session counter.
 * fromController returns the agent that the controller holds for the MediaDrm engine.
 */
package com.telvanex.drm.impl;

import android.content.Context;
import android.media.MediaDrm;
import android.os.Build;

import com.telvanex.voplayer.PlayerController;
import com.telvanex.voplayer.ProtectionInfo;

import java.util.UUID;

public final class PlayReadyDrmAgent extends MediaDrmAgent implements DrmContracts.Agent {
    /**
     * The scheme UUID is used for the support check, for MediaDrm creation, and by
     * PlayReadyDrmSession when building the license atom.
     */
    public static final UUID PLAYREADY_SYSTEM_ID = new UUID(-7348484286925749626L, -6083546864340672619L);
    public static final String AGENT_NAME = "PlayreadyMediaDrmAgent";
    /**
     * The level stays 0 when the scheme is unsupported or the probe throws.
     */
    public static int securityLevel;


    @Override
    public int getAgentType() {
        return agentType;
    }

    public PlayReadyDrmAgent(Context context, DrmBase.DrmType drmType, UUID uuid, String serverUrl, PlayerController controller) {
        super(context, drmType, uuid, serverUrl, controller);
    }

    @Override
    public MediaDrmSession createSession(ProtectionInfo pi, MediaDrmAgent.OpenSessionListener openSessionListener) {
        int flags = maxNumberOfSessions;
        // The shared counter is incremented before construction, so a session whose constructor
        // throws is still counted.
        MediaDrmSession.sessionCount++;
        return new PlayReadyDrmSession(this, contentIdMessage, uuid, mediaDrm, dataSource, flags, pi, openSessionListener, openTimeout, null);
    }

    @Override
    public int getSecurityLevel() {
        return securityLevel;
    }

    @Override
    public MediaDrmAgent fromController(PlayerController controller) {
        return (MediaDrmAgent) controller.getDrmAgent(PlayerController.PlaybackEngine.MediaDrm);
    }

    // Reads the device's PlayReady security level once.
    static {
        if (MediaDrm.isCryptoSchemeSupported(PLAYREADY_SYSTEM_ID)) {
            MediaDrm mediaDrm = null;
            try {
                mediaDrm = new MediaDrm(PLAYREADY_SYSTEM_ID);
                String level = "";
                // On API 28 and above the static maximum level is read; older releases parse the
                // "securityLevel" property through DrmBase.parseSecurityLevel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    securityLevel = MediaDrm.getMaxSecurityLevel();
                } else {
                    level = mediaDrm.getPropertyString("securityLevel");
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) securityLevel = DrmBase.parseSecurityLevel(level);
                // The vendor and version values are read and then discarded.
                mediaDrm.getPropertyString("vendor");
                mediaDrm.getPropertyString("version");

            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                if (mediaDrm != null) {
                    // The probe instance is always released, even after a failure.
                    mediaDrm.release();
                }
            }
        }
    }
}
