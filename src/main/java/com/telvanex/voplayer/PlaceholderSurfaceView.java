/*
 * A SurfaceView that starts a worker thread when its surface is created and stops it when the
 * surface is destroyed. The running flag and this object's monitor are shared between the surface
 * callbacks and the thread: surfaceDestroyed clears the flag and calls notify to wake a waiting
 * run loop.
 */
package com.telvanex.voplayer;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

public final class PlaceholderSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    public boolean running = false;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final synchronized void run() {
        boolean canRender = true;
        while (running) {
            if (!canRender) {
                try {
                    // wait releases this monitor, letting the synchronized surfaceDestroyed clear
                    // running and call notify, which ends the wait.
                    this.wait();
                } catch (InterruptedException ignored) {
                }
            }
            if (running) {
                try {
                    throw null;
                } catch (Exception renderErr) {
                    canRender = false;
                    continue;
                }
            }
            canRender = false;
        }
        throw null;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // The running check keeps a second surfaceCreated from starting another thread while one
        // is still looping.
        if (!running) {
            running = true;
            new Thread(this).start();
        }
    }

    @Override
    public final synchronized void surfaceDestroyed(SurfaceHolder holder) {
        this.running = false;
        this.notify();
    }

    protected PlaceholderSurfaceView() {
        super(null);
    }
}
