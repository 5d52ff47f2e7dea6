/*
 * Draws decoded bitmaps through a FrameRenderer on a GLSurfaceView and keeps the video viewport in
 * step with the view. The viewport comes either from fixed padding (updateLayout) or from the
 * source size and pixel aspect (updateVideoSize); each stores its inputs in LayoutState so
 * surfaceChanged can replay the last request. A thread started in surfaceCreated calls
 * requestRender whenever it is notified or, with a positive frameDelayMs, on a timer. That thread
 * and the synchronized methods share this object's monitor, which surfaceDestroyed uses to stop
 * it.
 */
package com.telvanex.voplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import java.util.HashMap;

public final class ScalingSurfaceView extends GLSurfaceView implements SurfaceHolder.Callback, Runnable
{
    public FrameRenderer renderer;
    public final LayoutState layout;
    public int videoWidth = 0;
    public int videoHeight = 0;
    public float offsetX = 0;
    public float offsetY = 0;
    public int clearColor = 0;
    public boolean running = false;
    public int frameDelayMs = 0;
    public boolean detached = false;

    public ScalingSurfaceView(Context context)
    {
        super(context, null);
        layout = new LayoutState();
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        setSecure(true);
        setZOrderMediaOverlay(true);
        try
        {
            // The colour a freshly created 1x1 RGB_565 bitmap reports; submitFrame drops any frame
            // whose top-left pixel equals it. If creating the bitmap fails, clearColor keeps 0.
            clearColor = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565).getPixel(0, 0);
        }
        catch (Exception ignored) { }
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        holder.setFormat(1);
        FrameRenderer r = new FrameRenderer();
        r.frames = new HashMap<>();
        r.viewportWidth = 0;
        r.viewportHeight = 0;
        r.viewportX = 0.0f;
        r.viewportY = 0.0f;
        r.released = false;
        r.frameIndex = 0;
        r.pendingFrame = null;
        r.textureId = 0;
        r.context = context;
        this.renderer = r;
        setRenderer(renderer);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /**
     * A non-negative padding shrinks the video by twice the padding with no offset; e.g. width
     * 1920, padX 10 gives videoWidth 1900, offsetX 0. A negative padding keeps the full size and
     * shifts by its magnitude; e.g. padX -10 gives videoWidth 1920, offsetX 10.
     */
    public final synchronized void updateLayout(int padX, int padY, int width, int height)
    {
        int oldW = videoWidth;
        int oldH = videoHeight;
        float oldOffX = offsetX;
        float oldOffY = offsetY;
        layout.useFixedSize = true;
        layout.paddingX = padX;
        layout.paddingY = padY;
        layout.viewWidth = width;
        layout.viewHeight = height;
        offsetX = 0;
        offsetY = 0;
        if (padX >= 0)
        {
            videoWidth = width - padX * 2;
        }
        else
        {
            videoWidth = width;
            offsetX = -padX;
        }
        if (padY >= 0)
        {
            videoHeight = height - padY * 2;
        }
        else
        {
            videoHeight = height;
            offsetY = -padY;
        }
        // The renderer is given a new viewport and the render thread is woken only when size or
        // offset actually changed; notify is legal here because the method is synchronized.
        if (oldW != videoWidth || oldH != videoHeight || oldOffX != offsetX || oldOffY != offsetY)
        {
            FrameRenderer r = renderer;
            if (r != null)
            {
                r.setViewport(offsetX, offsetY, videoWidth, videoHeight);
                this.notify();
            }
        }
    }

    public final synchronized void updateVideoSize(int scaleMode, int srcW, int srcH, int viewW, int viewH, float pixelAspect)
    {
        // Non-positive source sizes are ignored before LayoutState is touched, which also keeps
        // srcH from being a divisor below.
        if (srcW <= 0 || srcH <= 0)
            return;
        int oldW = videoWidth;
        int oldH = videoHeight;
        float oldOffX = offsetX;
        float oldOffY = offsetY;
        // The source width is scaled by the pixel aspect and truncated; e.g. srcW 720 with
        // pixelAspect 1.5 gives 1080.
        int effectiveW = (int) (srcW * pixelAspect);
        layout.useFixedSize = false;
        layout.scaleMode = scaleMode;
        layout.sourceWidth = srcW;
        layout.sourceHeight = srcH;
        layout.aspectRatio = pixelAspect;
        layout.viewWidth = viewW;
        layout.viewHeight = viewH;
        // Mode 0 fits the video inside the view keeping its aspect; any other mode stretches it to
        // the full view size.
        if (scaleMode != 0)
        {
            videoWidth = viewW;
            videoHeight = viewH;
        }
        else
        {
            int scaledByWidth = viewW * srcH;
            int scaledByHeight = effectiveW * viewH;
            // Cross-multiplying compares aspect ratios without floats. Example: srcW 1280, srcH
            // 720, aspect 1, view 1000x1000 gives 720000 against 1280000, so the width fills and
            // videoHeight = 720000 / 1280 = 562 after integer division.
            if (scaledByWidth <= scaledByHeight)
            {
                videoHeight = scaledByWidth / effectiveW;
                videoWidth = viewW;
            }
            else
            {
                videoWidth = scaledByHeight / srcH;
                videoHeight = viewH;
            }
        }
        // The offsets centre the video using the view's actual size from getWidth and getHeight,
        // not the viewW and viewH arguments; integer division happens before the value is stored
        // as a float.
        offsetX = (getWidth() - videoWidth) / 2;
        offsetY = (getHeight() - videoHeight) / 2;
        if (oldW != videoWidth || oldH != videoHeight || oldOffX != offsetX || oldOffY != offsetY)
        {
            FrameRenderer r = renderer;
            if (r != null)
            {
                r.setViewport(offsetX, offsetY, videoWidth, videoHeight);
                this.notify();
            }
        }
    }

    public final synchronized void submitFrame(Bitmap frame, int frameNum, int pts)
    {
        // Only frames whose top-left pixel differs from clearColor and whose pts is negative reach
        // the renderer; the notify then wakes run so it calls requestRender.
        if (clearColor == frame.getPixel(0, 0))
            return;
        if (pts >= 0)
            return;
        FrameRenderer r = renderer;
        if (r != null)
        {
            r.submitFrame(frameNum, frame);
            this.notify();
        }
    }

    @Override
    public final void onAttachedToWindow()
    {
        detached = false;
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow()
    {
        detached = true;
        super.onDetachedFromWindow();
    }

    /**
     * Holds the monitor for the whole loop; each wait releases it so the synchronized setters can
     * enter. With frameDelayMs at 0 or below it renders only when notified. Otherwise, e.g.
     * frameDelayMs 40: the first pass finds lastTick behind now, waits 10 ms and sets lastTick to
     * now+10+40; the next pass, about 10 ms later, waits the remaining 40 ms and advances lastTick
     * by another 40. requestRender runs after every wake, including timeouts and interrupts.
     */
    @Override
    public final synchronized void run()
    {
        long lastTick = 0;
        while (running)
        {
            long now = System.currentTimeMillis();
            try
            {
                if (frameDelayMs <= 0)
                {
                    this.wait();
                }
                else
                {
                    long waitMs;
                    if (lastTick <= now)
                    {
                        waitMs = 10;
                        lastTick = now + 10;
                    }
                    else
                    {
                        waitMs = lastTick - now;
                    }
                    lastTick += frameDelayMs;
                    this.wait(waitMs);
                }
            }
            catch (InterruptedException ignored) { }
            requestRender();
        }
    }

    /**
     * Replays the last layout request so the centring, which reads getWidth and getHeight, follows
     * the new surface size.
     */
    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        super.surfaceChanged(holder, format, width, height);
        LayoutState ls = layout;
        if (ls.useFixedSize)
        {
            updateLayout(ls.paddingX, ls.paddingY, ls.viewWidth, ls.viewHeight);
        }
        else
        {
            updateVideoSize(ls.scaleMode, ls.sourceWidth, ls.sourceHeight, ls.viewWidth, ls.viewHeight, ls.aspectRatio);
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder)
    {
        super.surfaceCreated(holder);
        // The running check keeps a repeated surfaceCreated from starting a second render thread.
        if (!running)
        {
            running = true;
            new Thread(this).start();
        }
    }

    /**
     * When the view has left the window, the renderer is marked released, one last render is
     * requested and the reference is dropped, so later calls skip it. Otherwise the renderer stays
     * and is passed an error instead. Either way notify wakes run, which sees running false and
     * exits.
     */
    @Override
    public final synchronized void surfaceDestroyed(SurfaceHolder holder)
    {
        running = false;
        if (detached)
        {
            FrameRenderer r = renderer;
            if (r != null)
            {
                r.released = true;
                requestRender();
                renderer = null;
            }
        }
        else
        {
            FrameRenderer r = renderer;
            if (r != null)
                r.onError(-1, 20004);
        }
        this.notify();
        super.surfaceDestroyed(holder);
    }

    /**
     * Records the arguments of the last updateLayout or updateVideoSize call; useFixedSize tells
     * surfaceChanged which of the two to repeat.
     */
    public final class LayoutState
    {
        public boolean useFixedSize = false;
        public int scaleMode = 0;
        public int sourceWidth = 0;
        public int sourceHeight = 0;
        public float aspectRatio = 1.0f;
        public int viewWidth = 0;
        public int viewHeight = 0;
        public int paddingX = 0;
        public int paddingY = 0;
    }
}
