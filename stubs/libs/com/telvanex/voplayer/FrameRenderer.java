/*
 * Stand-in for the vendor playback engine's GL frame renderer (com.telvanex.voplayer, the "VOPlayer"
 * SDK), which no registry serves. A renderer is not rebuilt here: this one keeps the frames and the
 * viewport it is given, sets the GL viewport and clears the view to black on each draw.
 */
package com.telvanex.voplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.util.HashMap;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class FrameRenderer implements GLSurfaceView.Renderer {
    /** Frames submitted, by frame number. */
    public HashMap<Integer, Bitmap> frames = new HashMap<>();
    public int viewportWidth;
    public int viewportHeight;
    public float viewportX;
    public float viewportY;
    public boolean released;
    public int frameIndex;
    public Bitmap pendingFrame;
    public int textureId;
    public Context context;
    /** The last error reported (what, extra), 0 when none. */
    public int errorWhat;
    public int errorExtra;

    public synchronized void setViewport(float x, float y, int width, int height) {
        viewportX = x;
        viewportY = y;
        viewportWidth = width;
        viewportHeight = height;
    }

    public synchronized void submitFrame(int frameNum, Bitmap frame) {
        if (released) return;
        frames.put(frameNum, frame);
        frameIndex = frameNum;
        pendingFrame = frame;
    }

    public synchronized void onError(int what, int extra) {
        errorWhat = what;
        errorExtra = extra;
    }

    /** The last engine event passed on by the player's layout (event, code), 0 when none. */
    public int lastEvent;
    public int lastEventCode;

    public synchronized void dispatchEvent(int eventCode, int code) {
        lastEvent = eventCode;
        lastEventCode = code;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) { }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public synchronized void onDrawFrame(GL10 gl) {
        if (released) return;
        GLES20.glViewport((int) viewportX, (int) viewportY, viewportWidth, viewportHeight);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        frames.remove(frameIndex);
        pendingFrame = null;
    }
}
