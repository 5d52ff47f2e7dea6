/*
 * A SurfaceHolder.Callback whose three methods do nothing. The player layout attaches it to its
 * hidden placeholder surface, so that surface reacts to no events.
 */
package com.telvanex.voplayer;

import android.view.SurfaceHolder;

/**
 * Surface callback that ignores all events */
public final class NoOpSurfaceCallback
implements SurfaceHolder.Callback
{
	public final void surfaceCreated(final SurfaceHolder holder) {
	}

	public final void surfaceDestroyed(final SurfaceHolder holder) {
	}

	public final void surfaceChanged(final SurfaceHolder holder, int format, int width, int height) {
	}
}
