package com.telvanex.drm.impl;

import android.media.MediaDrm;
import android.os.Build;
import android.util.Base64;

import com.telvanex.voplayer.ProtectionInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

import pssh.PsshAtoms;

/**
 * Implements a PlayReady DRM session.
 */
public final class PlayReadyDrmSession extends MediaDrmSession {
    // Constructor
    public PlayReadyDrmSession(MediaDrmAgent agent, JSONObject contentIdMessage, UUID uuid, MediaDrm mediaDrm,
                               DrmContracts.SessionTypes.DataSource dataSource, int maxNumberOfSessions, ProtectionInfo pi,
                               MediaDrmSession.SessionListener openSessionListener, long openTimeout,
                               DrmContracts.SessionTypes.ContentListener contentListener) {
        super(agent, contentIdMessage, uuid, mediaDrm, dataSource, maxNumberOfSessions, pi, openSessionListener, openTimeout, contentListener);
    }

    /**
     * Prepare the response from the license server based on the drm scheme.
     *
     * @param response The response from the license server.
     * @return The parsed response.
     */
    @Override
    public final byte[] unwrapLicenseResponse(byte[] response) {
        // Base64.decode throws IllegalArgumentException on malformed input, so a response that is
        // not Base64 fails here.
        byte[] b = Base64.decode(response, Base64.DEFAULT);

        // On the listed models from this manufacturer the decoded license is returned as is. Every
        // other device gets it passed through PsshAtoms.build with the PlayReady system id.
        if ("Amazon".equals(Build.MANUFACTURER)) {
            String model = Build.MODEL;
            if ("AFTB".equals(model) || "AFTS".equals(model) || "AFTM".equals(model) || "AFTT".equals(model) || "AFTSS".equals(model)) {
                return b;
            }
        }

        return PsshAtoms.build(PlayReadyDrmAgent.PLAYREADY_SYSTEM_ID, b);
    }

    /**
     * Get the specific request options for the license server.
     *
     * @return The map of headers.
     */
    @Override
    public final Map<String, String> getRequestHeaders() {
        // A new map is built on each call, so callers may add or change entries.
        Map<String, String> map = new HashMap<>();

        map.put("Content-Type", "text/xml");
        map.put("SOAPAction", "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense");

        return map;
    }

    /**
     * Return true if the device support the drm scheme.
     *
     * @return True if the device support the drm scheme False otherwise.
     */
    @Override
    public final boolean isSupportedDevice() {
        boolean isSupported = super.isSupportedDevice();

        // A brand containing "nvidia" together with a model containing "shield" is reported
        // unsupported even when the base check passes. A null BRAND or MODEL skips this exclusion.
        if (isSupported && Build.BRAND != null && Build.BRAND.toLowerCase().contains("nvidia") && Build.MODEL != null && Build.MODEL.toLowerCase().contains("shield")) {
            isSupported = false;
        }

        return isSupported;
    }

    /**
     * Always true for PlayReady.
     *
     * @return True.
     */
    @Override
    public final boolean isSessionPersistent() {
        return true;
    }

    /**
     * Open the drm session.
     *
     * @throws Exception Thrown when the session cannot be opened.
     */
    @Override
    public final void openDrmSession() throws Exception {
        ReentrantLock lock = sessionLock;

        // An already open session is kept. The lock serializes openSession with the other holders
        // of sessionLock.
        if (sessionId == null) {
            try {
                lock.lock();
                if (sessionId == null) {
                    sessionId = mediaDrm.openSession();
                }
            } finally {
                lock.unlock();
            }
        }
    }
}
