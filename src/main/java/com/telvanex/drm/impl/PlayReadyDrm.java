/*
 * PlayReady variant of DrmBase that fixes both the current and maximum security level at 1. It
 * adds a personalization route that copies a provisioning file from app assets into the app's
 * DxDrm directory and passes that directory to native code. The constructor runs initialize at
 * once and only prints a DrmException, so an object can exist after a failed initialization.
 * personalize chooses its route from personalizationUrl, which must be set before the call.
 */
package com.telvanex.drm.impl;

import android.content.Context;

import com.telvanex.exceptions.DrmStatus;
import com.telvanex.voplayer.PlayerController;

import drmconfig.DrmConfig;
import com.telvanex.drm.impl.DrmExceptions.DrmException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class PlayReadyDrm extends DrmBase implements DrmConfig {
    
    public PlayReadyDrm(Context context, PlayerController player) {
        super(context, DrmType.DRM_TYPE_PLAYREADY, player);
        
        try {
            initialize(context);
        } catch (DrmException e) {
            // The failure is printed, not rethrown, so the constructor completes even when
            // initialization fails.
            e.printStackTrace();
            
        }
    }

    @Override
    public final int getSecurityLevel() {
        // Constant 1 for both levels, so every level name below comes from securityLevelName(1).
        return 1;
    }

    @Override
    public final String getSecurityLevelName() {
        return securityLevelName(1);
    }

    @Override
    public final int getMaxSecurityLevel() {
        return 1;
    }

    @Override
    public final String getMaxSecurityLevelName() {
        return securityLevelName(1);
    }

    @Override
    public final synchronized void personalize() throws DrmException {
        // A null URL fails with ERROR_GENERAL_FAILURE instead of reaching the server path.
        if (this.personalizationUrl == null) {
            throw new DrmException(DrmStatus.ERROR_GENERAL_FAILURE, "Personalization server URL null");
        } else if (this.personalizationUrl.equals("debug://localpersonalization")) {
            provisionFromAssets();
            return;
        } else {
            super.personalize();
            return;
        }
    }

    public final synchronized void provisionFromAssets() throws DrmException {
        try {
            // Waits for initialization before touching files, so the native side is ready when the
            // directory is handed over.
            waitForInit(this.context);
            Context uctx = DrmUtils.getContext();
            // getDir with mode 0 creates the private DxDrm directory if it is missing.
            File dir = uctx.getDir("DxDrm", 0);
            InputStream inStream = uctx.getAssets().open("PlayReady/provisioning.dat");
            try {
                // Any existing provisioning.dat in the directory is overwritten.
                FileOutputStream outStream = new FileOutputStream(dir + "/provisioning.dat");
                try {
                    // Copies in chunks of up to 8000 bytes; for example, a 20000-byte file could
                    // be read as 8000, 8000 and 4000 bytes, then -1 ends the loop.
                    byte[] buffer = new byte[8000];
                    int rc;
                    while ((rc = inStream.read(buffer)) != -1) {
                        outStream.write(buffer, 0, rc);
                    }
                } finally {
                    // The nested finally blocks close both streams even when the copy or the open
                    // fails.
                    outStream.close();
                }
            } finally {
                inStream.close();
            }
            // The directory, not the file path, is passed to native code.
            DrmStatus status = JniDrmManager.lookupStatus(dir.toString());
            if (status != DrmStatus.SUCCESS) {
                DrmUtils.throwVOException(status);
            }
        } catch (IOException ex) {
            // Any IOException, such as a missing asset, becomes a DrmException with a null
            // message, and the original cause is dropped.
            throw new DrmException(DrmStatus.ERROR_GENERAL_FAILURE, null);
        }
    }
}
