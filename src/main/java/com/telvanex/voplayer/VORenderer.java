/*
 * Drives video rendering on the GL thread by forwarding GLSurfaceView callbacks to native methods.
 * onSurfaceCreated marks the shared VideoGlSurfaceView enabled. When the view was suspended, it
 * also makes a new external texture and passes it to the view's listener. onDrawFrame then hands
 * that texture's id and counters to native drawing, or clears the frame when rendering is off.
 */
package com.telvanex.voplayer;

import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Handler;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class VORenderer implements GLSurfaceView.Renderer {
    public final VideoGlSurfaceView source;
    private final long timestampA = 0L;
    private final long timestampB = 0L;
    private final long timestampC = 0L;
    public boolean renderEnabled = true;
    public boolean surfaceReady = false;

    public VORenderer(VideoGlSurfaceView source) {
        this.source = source;
    }

    public final void onPause() {
        NjhBQTkwMjhFNTE1NDI3OUExMDU1NTU2OTFGOUUyNDU();
    }

    public final void onResume() {
        NzEyQ0U5QUE4M0VFNDk2QjhFNkFFRDE5NEVBRUI1RkI();
    }

    /**
     * Always repeats the native setup call and leaves surfaceReady unchanged. ensureInitialized,
     * by contrast, makes that call only until surfaceReady is set.
     */
    public final void reset() {
        MTMxNzM2MUQwMTgwNEI5MzlGMThFNzIzN0E0MUM2RTc();
    }

    public final void ensureInitialized() {
        if (!this.surfaceReady) {
            MTMxNzM2MUQwMTgwNEI5MzlGMThFNzIzN0E0MUM2RTc();
            this.surfaceReady = true;
        }
    }

    public final void release() {
        RjFENTExQTJCOUMyNEJFNjlBQURENzVERkQ3OEI1NzU();
    }

    @Override
    public final void onSurfaceCreated(GL10 unused, EGLConfig config) {
        final VideoGlSurfaceView videoGlSurfaceView = this.source;
        // Locks the view so the suspended check, texture creation and clearing of suspended happen
        // together for any code that also synchronizes on it.
        synchronized (videoGlSurfaceView) {
            videoGlSurfaceView.enabled = true;
            if (videoGlSurfaceView.suspended) {
                videoGlSurfaceView.createTexture();
                videoGlSurfaceView.suspended = false;
                VideoGlSurfaceView.VideoGlSurfaceEventListener listener = videoGlSurfaceView.eventListener;
                if (listener != null) {
                    // hand the new texture to the player, whose handler is notified directly on
                    // this GL thread while the view lock is still held
                    listener.onSurfaceTextureCreated(videoGlSurfaceView.surfaceTexture);
                }
            }
        }
    }

    @Override
    public final void onSurfaceChanged(GL10 unused, int i, int i3) {
        // Passes the new surface width and height straight to native code.
        NTEwQkNGREU1NTBBNEZDNTk3QUY4NTZCQ0E3MkZBODU(i, i3);
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        if (this.renderEnabled) {
            VideoGlSurfaceView.ExternalTexture externalTexture = this.source.surfaceTexture;
            // With no texture yet, a different native draw call that takes no texture arguments is
            // made.
            if (externalTexture != null) {
                Mzc4MzVBQThGQTFFNDlFMjhCMzYxNDA0RDIyQzQyOTg(externalTexture.textureId, externalTexture.frameCount, externalTexture.updateCount, false);
            } else {
                NkI4QzU3OTAyM0ZDNEMxMTg5NEU2QkMyMDYzMTRCNTU();
            }
        }
        if (!renderEnabled) {
            gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            // 16384|256 is GL_COLOR_BUFFER_BIT|GL_DEPTH_BUFFER_BIT, so with rendering off each
            // frame becomes transparent black.
            gl.glClear(16384|256);
        }
    }

    private native void MTMxNzM2MUQwMTgwNEI5MzlGMThFNzIzN0E0MUM2RTc();
    private native void NjhBQTkwMjhFNTE1NDI3OUExMDU1NTU2OTFGOUUyNDU();
    private native void NzEyQ0U5QUE4M0VFNDk2QjhFNkFFRDE5NEVBRUI1RkI();
    private native int NkI4QzU3OTAyM0ZDNEMxMTg5NEU2QkMyMDYzMTRCNTU();
    private native void RjFENTExQTJCOUMyNEJFNjlBQURENzVERkQ3OEI1NzU();
    private native int Mzc4MzVBQThGQTFFNDlFMjhCMzYxNDA0RDIyQzQyOTg(int textureId, int i, int i2, boolean flag);
    private native int NTEwQkNGREU1NTBBNEZDNTk3QUY4NTZCQ0E3MkZBODU(int i, int i2);
}
