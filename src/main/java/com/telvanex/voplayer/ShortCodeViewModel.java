package com.telvanex.voplayer;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvanex.common.CommonInitializer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 
 * Private layout of the player view
 * 
 */
public final class ShortCodeViewModel extends RelativeLayout {
	
	/**
	 * Holds the last Configuration.orientation seen by onConfigurationChanged. Until that first
	 * runs it is 0, which matches neither portrait nor landscape, so layoutVideo takes its
	 * non-portrait branch.
	 */
	public int orientation = 0;
    /**
     * Main-looper handler for the two-step layout chain. Message 0 applies padding and lays out
     * the overlays, then queues message 1, which resizes the playback surface; updateSurfaceLayout
     * and addPlaybackSurface start the chain.
     */
    public final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        public final void handleMessage(Message msg) {
            int index = msg.what;

            switch (index) {
                // Message 1 is queued here rather than handled inline, so updateFrameSize runs
                // only after this message returns, in a later pass of the main looper.
                case 0:
                    // The overlay surface's bars become this layout's padding, so the
                    // negative-padding rule in layoutVideo and the playback placement in
                    // updateFrameSize both see them.
                    if (overlaySurface != null) {
                        // adjust canvas margins to reflect user values
                        setPadding(overlaySurface.leftBar, overlaySurface.topBar, overlaySurface.rightBar, overlaySurface.bottomBar);
                        if (overlaySurface.getHolder() != null) {
                            // setSizeFromLayout lets the overlay's surface buffer follow the
                            // view's laid-out size instead of any fixed size requested earlier.
                            overlaySurface.getHolder().setSizeFromLayout();
                        }
                    }

                    // adjust layout
                    layoutVideo();
                    // get message
                    msg = messageHandler.obtainMessage(1);
                    // send follow-up message
                    messageHandler.sendMessage(msg);
                    break;

                // addPlaybackSurface also sends this message on its own when the playback surface
                // is first added.
                case 1:
                    updateFrameSize();
                    break;
            }
        }

    };
    // Video player object
    public AdBannerLayout mediaSource = null;
    // Size of the device screen
    public int screenWidth = -1;
    /**
     * Both screen sizes stay -1 when DisplayUtil cannot read them; layoutVideo then skips its
     * clipping step, because that step needs both to be positive.
     */
    public int screenHeight = -1;
    // Video size
    public int videoWidth;
    public int videoHeight;
    /**
     * Fixed at -1, so the landscape branch of layoutVideo always falls back to the screen size. In
     * layoutVideo these fields are shadowed by locals with the same names and are read only
     * through this.
     */
    public final int maxWidth = -1;
    public final int maxHeight = -1;
    // GPU: Open GL Surface
    public VideoGlSurfaceView videoSurface = null;
    // UI: Overlays, Text
    public AspectSurfaceView overlaySurface = null;
    // Playback surface
    public ScalingSurfaceView playbackSurface = null;
    // Hidden placeholder surface
    public SurfaceView dummySurface = null;
    // Nearly transparent background surface
    public SurfaceView transparentSurface = null;
    /**
     * The SurfaceTexture most recently passed on by swapTexture, stored as Object and cast back
     * when it is read. It is set before each 12001 message is dispatched, so it already holds the
     * new texture when the handler runs.
     */
    public Object pendingTexture = null;
    // Init this layout only once
    public boolean initialized = false;
    // Stored frame
    public Bitmap frameBitmap = null;
    /**
     * The view that shows frameBitmap. showFrame removes and recreates it on every call, so at
     * most one still frame is attached.
     */
    public ImageView frameView = null;
    // Canvas debug label
    public TextView labelView = null;
    // Canvas watermark
    public TextView watermarkView = null;
    // Canvas > device scale
    public final float displayScale = 1.0f;
    // Pixel aspect ratio of the video
    public float pixelAspect = 1.0f;
    // Scale mode
    public int scaleMode;
    // Initial alpha value
    public final float initialAlpha = 1.0f;
    /**
     * Passed to messageOverlay.injectCustomStyle2 when initOverlays creates the subtitle view; it
     * may still be null at that point.
     */
    public String defaultText = null;
    // Offset for subviews
    public int topOffset = 0;
    // Android context > Activity
    public Context context = null;
    // Attached to window
    public boolean attached = false;
    // Security toggle
    public boolean secureEnabled = true;
    // Allows use of the window secure flag
    public boolean windowSecureAllowed = true;
    // Demo mode flag: shows a DEMO label
    public boolean demoMode = false;
    // On-screen text
    public TextView hintView = null;
    // Subtitle Osd
    public SubtitleWebView messageOverlay = null;
    // Caption Osd
    public HashMap overlayViews = null;
    /**
     * Two hidden caption image views made by initOverlays. layoutVideo sets their margins together
     * with those of overlayViews.
     */
    public ArrayList overlayList = null;
    // UI > Focused or not
    public boolean windowFocused = true;
    /**
     * Chosen in the constructor from DisplayUtil. When true, ensureOverlaySurface hides the
     * overlay with alpha 0; otherwise it shrinks the overlay through hideView.
     */
    public boolean useAlphaOverlay = false;
    public boolean reservedFlag = false;
    /** Set once AdBannerLayout has put the video surfaces back behind the media overlay. */
    public boolean paused = false;

    /**
     * Constructor
     * 
     * @param context
     *            - activity
     */
    public ShortCodeViewModel(final Context context) {
        // Passing a null AttributeSet means the layout is configured entirely from code.
        super(context, null);

        this.context = context;

        try {
            ScreenInfo info = new ScreenInfo();

            // Any exception while reading the screen size is caught below and leaves both sizes at
            // -1.
            DisplayUtil.readScreenInfo(context, info);

            screenWidth = info.screenWidth;
            screenHeight = info.screenHeight;
        }
        catch (Exception e) {
            screenWidth = -1;
            screenHeight = -1;
            // no valid screen size data
        }

        try {
            // A failure here counts as no support, so the overlay surface is later hidden by
            // resizing instead of by alpha.
            useAlphaOverlay = DisplayUtil.supportsAlphaOverlay(context);
        }
        catch (Exception e) {
            useAlphaOverlay = false;
        }

        layoutVideo();

        CommonInitializer.init();

        secureEnabled = true;

        if (!initialized) {
            // A placeholder surface, 1 pixel high and fully transparent, whose callback ignores
            // all events; it stays attached and first in the child order.
            dummySurface = new SurfaceView(this.context, null);
            hideView(dummySurface);
            dummySurface.getHolder().addCallback(new NoOpSurfaceCallback());
            addView(dummySurface, 0);
            initialized = true;

            // Hardware acceleration is requested on the window only when the context is an
            // Activity. Any other context makes the cast fail, and the step is skipped.
            try {
                ((Activity) this.context).getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
            catch (ClassCastException e) {
                // context is not an Activity
            }
        }

        if (transparentSurface == null) {
            // RelativeLayout's generateDefaultLayoutParams returns its own LayoutParams type, so
            // this cast holds here and in the other methods.
            RelativeLayout.LayoutParams adParams = (RelativeLayout.LayoutParams) generateDefaultLayoutParams();
            adParams.width = LayoutParams.MATCH_PARENT;
            adParams.height = LayoutParams.MATCH_PARENT;

            // A full-size black surface at alpha 0.01, inserted at index 0 so that it comes before
            // every other child, including the placeholder added above.
            transparentSurface = new SurfaceView(this.context, null);
            transparentSurface.setLayoutParams(adParams);
            transparentSurface.setAlpha(0.01f);
            transparentSurface.setBackgroundColor(Color.BLACK);
            addView(transparentSurface, 0);
        }
    }

    /**
     * Initial step for GUI appearance when player changes state
     * 
     * @param newState
     *            player State
     */
    public final void handleStateChange(int newState, final Handler cb) {
        RelativeLayout.LayoutParams adParams = (RelativeLayout.LayoutParams) generateDefaultLayoutParams();
        adParams.width = LayoutParams.MATCH_PARENT;
        adParams.height = LayoutParams.MATCH_PARENT;

        // States 7 and 9 make sure an overlay surface exists. State 8 hands the GL texture on,
        // then makes the overlay invisible and drops the reference, leaving the view attached.
        if (7 == newState || 9 == newState) {
            if (overlaySurface == null)
                ensureOverlaySurface(cb);
        }
        if (8 == newState) {
            swapTexture(cb);

            if (null != overlaySurface) {
                overlaySurface.setVisibility(View.INVISIBLE);
                // Once the field is cleared, applySecureFlag, setBackground and
                // updateSurfaceLayout no longer touch that view, and updateFrameSize switches to
                // its video-size path.
                overlaySurface = null;
            }
        }

        // relayout runs later from the UI thread's queue, after this state change has finished
        // adding or hiding views.
        post(new Runnable() { // thread-safe async call to layout()
                    public void run() {
                        relayout();
                    }
                });

        // Reapplies the current secure setting so that an overlay surface created above gets it
        // too.
        applySecureFlag(secureEnabled);
    }

    /**
     * Hooks the texture listener of the video surface and passes its texture on.
     * 
     * @param cb
     *            handler receiving the texture messages
     */
    public final void swapTexture(final Handler cb) {
        // Cleared first so that no texture from an earlier call is left over when nothing is
        // passed on.
        pendingTexture = null;

        final VideoGlSurfaceView surface = videoSurface;

        if (surface != null) {
            // The listener replaces any earlier one. dispatchMessage handles 12001 at once, on
            // whichever thread reports the texture, not on the handler's looper.
            surface.eventListener = new VideoGlSurfaceView.VideoGlSurfaceEventListener() {
                public void onSurfaceTextureCreated(SurfaceTexture texture) {
                    SurfaceTexture old = (SurfaceTexture) pendingTexture;
                    pendingTexture = texture;
                    cb.dispatchMessage(cb.obtainMessage(12001, null));
                }
            };

            // create the texture now if the renderer is ready, else request it
            boolean textureCreated;
            // Locked on the surface so that the check of surfaceTexture and the choice to create
            // or suspend happen as one step against other code that synchronizes on the same
            // object.
            synchronized (surface) {
                if (surface.surfaceTexture == null) {
                    // There are three outcomes. With no texture and the renderer enabled,
                    // createTexture is called and the listener is invoked below. With no texture
                    // and the renderer disabled, the surface is marked suspended and nothing is
                    // passed on now. If a texture already exists, the second block publishes it.
                    textureCreated = true;
                    if (surface.enabled) {
                        surface.createTexture();
                    }
                    else {
                        surface.suspended = true;
                        textureCreated = false;
                    }
                }
                else {
                    textureCreated = false;
                }
            }

            if (textureCreated) {
                VideoGlSurfaceView.VideoGlSurfaceEventListener listener = surface.eventListener;
                if (listener != null) {
                    // Runs outside the lock with whatever surfaceTexture holds after
                    // createTexture, through the same path as a later callback: it sets
                    // pendingTexture and dispatches 12001.
                    listener.onSurfaceTextureCreated(surface.surfaceTexture);
                }
            }

            // share texture
            if (!textureCreated && null != surface.surfaceTexture) {
                // Covers a texture that already existed before this call; it is published and
                // announced the same way as in the listener.
                SurfaceTexture old = (SurfaceTexture) pendingTexture;
                pendingTexture = surface.surfaceTexture;
                cb.dispatchMessage(cb.obtainMessage(12001, null));
            }
        }
    }

    /**
     * Hide a surface view
     * 
     * @param hidden
     *            - surface
     */
    public final void hideView(final View hidden) {
        // Skipped once a layout pass has given the view a height of 1. The view keeps its place in
        // the hierarchy, shrunk to 1 pixel high and made fully transparent.
        if (1 != hidden.getHeight()) {
            RelativeLayout.LayoutParams adParams = (RelativeLayout.LayoutParams) generateDefaultLayoutParams();
            // The width is 2 pixels, or MATCH_PARENT when Build.MODEL starts with the given
            // prefix.
            adParams.width = Build.MODEL.startsWith("SEI-S90") ? LayoutParams.MATCH_PARENT
                    : 2;
            adParams.height = 1;
            hidden.setLayoutParams(adParams);
            hidden.setAlpha(0.0f);
        } 
    }

    /**
     * Shows one still frame over the video: an ARGB_8888 bitmap of width by height copied from
     * buffer, placed at frameXPosition and frameYPosition percent of this layout's width and
     * height. A null buffer only removes the current frame.
     */
    public final void showFrame(ByteBuffer buffer, int width, int height, int frameYPosition,
            int frameXPosition) {
        if (frameView != null) {
            removeView(frameView);
            frameView = null;
        }

        if (buffer != null) {
            int scaledWidth = Math.round(width * displayScale);
            int scaledHeight = Math.round(height * displayScale);

            frameView = new ImageView(context);
            frameView.setImageBitmap(null);

            RelativeLayout.LayoutParams adParams = (RelativeLayout.LayoutParams) generateDefaultLayoutParams();
            adParams.width = scaledWidth;
            adParams.height = scaledHeight;
            // Example: frameYPosition 25 in a layout 800 pixels high gives a top margin of 200.
            // The multiplication happens before the division, so the result is truncated to whole
            // pixels.
            adParams.topMargin = getHeight() * frameYPosition / 100;
            adParams.leftMargin = getWidth() * frameXPosition / 100;

            addView(frameView, adParams);

            // copyPixelsFromBuffer needs at least width*height*4 bytes remaining in buffer and
            // throws otherwise; for example, 320x240 needs 307200 bytes.
            frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            frameBitmap.copyPixelsFromBuffer(buffer);
            frameView.setImageBitmap(frameBitmap);
        }
    }

    /**
     * True brings the GL video surface forward and renders continuously; false stops rendering,
     * shrinks the surface and pauses its GL thread.
     */
    public final void setPlaying(boolean playing) {
        if (true == playing) {
            // hide unused views
            if (null != overlaySurface) {
                hideView(overlaySurface);
            }

            // refresh view so that it is drawn over
            if (null != videoSurface) {
                videoSurface.setAlpha(1.0f);
                videoSurface.setRendererEnabled(true);
                // raiseViews makes the surface full size again, which undoes an earlier hideView,
                // and restores the order of the views above it.
                raiseViews(videoSurface);
                videoSurface.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
            }
        }
        else {
            // hide view so that it is hidden
            if (null != videoSurface) {
                // The renderer is disabled before the view is shrunk and before
                // GLSurfaceView.onPause stops its rendering thread.
                videoSurface.setRendererEnabled(false);
                hideView(videoSurface);
                videoSurface.onPause();
            }
        }
    }

    /**
     * Creates the overlay surface once and does nothing while overlaySurface is set. Its
     * surfaceCreated callback dispatches 12002 with mediaSource immediately, through
     * dispatchMessage.
     */
    public final void ensureOverlaySurface(final Handler cb) {
        if (overlaySurface == null) {
            // create overlay surface
            overlaySurface = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? new AspectSurfaceView(context)
                    : new AspectSurfaceView(context);
            // hide until used

            if (useAlphaOverlay) {
                overlaySurface.setAlpha(0.0f);
            }
            else {
                hideView(overlaySurface);
            }

            SurfaceHolder sh = overlaySurface.getHolder();
            sh.addCallback(new SurfaceHolder.Callback() {
                public void surfaceCreated(final SurfaceHolder holder) {
                    cb.dispatchMessage(cb.obtainMessage(12002, mediaSource));
                }

                public void surfaceDestroyed(final SurfaceHolder holder) {
                }

                public void surfaceChanged(final SurfaceHolder holder, int format, int width,
                        int height) {
                }
            });

            // The overlay gets the current pixel aspect and this layout's size when it is created;
            // updateSurfaceLayout refreshes both later.
            overlaySurface.pixelAspect = pixelAspect;

            int screenWidth = getWidth();
            int screenHeight = getHeight();
            int maxWidth = screenWidth;
            int maxHeight = screenHeight;

            if ((orientation != Configuration.ORIENTATION_PORTRAIT || getHeight() >= getWidth())
                    && orientation != Configuration.ORIENTATION_PORTRAIT) {
                maxWidth = getWidth();
                maxHeight = getHeight();
            }

            overlaySurface.setViewSize(screenWidth, screenHeight);

            // Index 0 puts the overlay first in the child order. relayout then sizes it at once
            // instead of waiting for the next layout pass.
            addView(overlaySurface, 0);

            relayout();
        }
    }

    /**
     * Raise Views ...
     */
    public final void raiseViews(final View reference) {
        // Content size inside this layout's padding. The reference is reset to MATCH_PARENT when
        // its own size plus padding differs, which also undoes a 1-pixel hideView; the new params
        // take effect at the next layout.
        int screenWidth = (getWidth() - getPaddingLeft()) - getPaddingRight();
        int screenHeight = (getHeight() - getPaddingTop()) - getPaddingBottom();

        if (screenWidth != (reference.getWidth() + reference.getPaddingLeft())
                + reference.getPaddingRight()
                || screenHeight != (reference.getHeight() + reference.getPaddingTop() + reference
                        .getPaddingBottom())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) generateDefaultLayoutParams();
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.MATCH_PARENT;
            reference.setLayoutParams(layoutParams);
        }

        // Restores full opacity after the view was hidden by alpha.
        if (reference.getAlpha() < 1.0f) {
            reference.setAlpha(1.0f);
        }

        int i = 0;
        boolean redrawVideo = false;
        boolean isBlockRedraw = false;
        View child = null;
        ArrayList tempChildren = new ArrayList();
        View lastChild = null;

        // Walks the children from the reference upward in child order. Video-type views set
        // redrawVideo, and any other view is collected so it can be brought forward again
        // afterwards. Collecting first matters because bringChildToFront reorders the children and
        // would shift the indices being walked.
        while (true) {
            if (i >= getChildCount()) {
                break;
            }

            child = getChildAt(i);

            if (child == reference) {
                isBlockRedraw = true;
            }

            // accumulate views from block to redraw
            if (isBlockRedraw) {
                // if this is an overlay of video surface
                if (child.getClass() == com.telvanex.voplayer.PlaceholderSurfaceView.class
                        || child.getClass() == com.telvanex.voplayer.ScalingSurfaceView.class
                        || child.getClass() == com.telvanex.voplayer.PlaceholderImageView.class) {
                    // A placeholder or scaling view directly after the reference is skipped, so it
                    // does not force a reorder by itself.
                    if (lastChild == reference) {
                        lastChild = child;
                        i += 1;
                        continue;
                    }
                    redrawVideo = true;
                }
                // if this is an overlay of the video surface
                else if (child.getClass() == com.telvanex.voplayer.VideoGlSurfaceView.class
                        || child.getClass() == com.telvanex.voplayer.AspectSurfaceView.class
                        || child.getClass() == com.telvanex.voplayer.PlaceholderSurfaceView.class
                        || child.getClass() == com.telvanex.voplayer.ScalingSurfaceView.class
                        || child.getClass() == com.telvanex.voplayer.PlaceholderImageView.class) {
                    // The reference itself also reaches these checks, so a reference of any listed
                    // class sets redrawVideo on its own.
                    redrawVideo = true;
                }
                else {
                    // Any other class is collected for re-raising, including subclasses of the
                    // listed views, because getClass() comparisons match exact classes only.
                    tempChildren.add(child);
                }
            }

            i += 1;
            lastChild = child;
        }
        // raise all view to get z order = first
        if (redrawVideo) {
            // The resulting order from the reference upward is the reference, then
            // playbackSurface, then the collected views in their previous relative order.
            bringChildToFront(reference);
            bringChildToFront(playbackSurface);
            for (int j = 0; j < tempChildren.size(); j++) {
                bringChildToFront((View) tempChildren.get(j));
            }
        }
        tempChildren.clear();

    }

    /**
     * Show watermark
     * 
     * @param text
     *            watermark text
     */
    public final void showWatermark(String text) {
        // Created once. While the watermark exists, later calls are ignored even with different
        // text, and a null text never creates it.
        if (watermarkView == null) {
            if (text != null) {
                // Example: a 1000x500 layout gives an 850x490 text box with a top margin of 10 and
                // a left margin of 20.
                int scaledWidth = getWidth() * 85 / 100;
                int scaledHeight = getHeight() * 98 / 100;

                scaledWidth = Math.round(scaledWidth * displayScale);
                scaledHeight = Math.round(scaledHeight * displayScale);

                watermarkView = new TextView(context);

                RelativeLayout.LayoutParams adParams = (RelativeLayout.LayoutParams) generateDefaultLayoutParams();
                adParams.width = scaledWidth;
                adParams.height = scaledHeight;
                adParams.topMargin = getHeight() * 2 / 100;
                adParams.leftMargin = getWidth() * 2 / 100;

                watermarkView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                watermarkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                watermarkView.setTextColor(Color.RED);
                watermarkView.setShadowLayer(2, 0, 0, Color.BLACK);
                addView(watermarkView, adParams);

                watermarkView.setText(text);
            }
        }
    }

    /**
     * Builds the subtitle web view, the hint text and two caption image views once, guarded by
     * messageOverlay, then lays them out. It must run before layoutVideo does any work, because
     * layoutVideo uses hintView and the caption collections directly.
     */
    public final void initOverlays() {
        if (messageOverlay == null) {
            // Scale mode goes back to 0, which layoutVideo treats as centering the video area.
            scaleMode = 0;

            // throw away stale data
            sizeCache = new HashMap(0);

            LayoutParams adParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            adParams.width = LayoutParams.MATCH_PARENT;
            adParams.height = LayoutParams.MATCH_PARENT;

            // create screen to display Subtitles
            if (messageOverlay == null) {
                messageOverlay = new SubtitleWebView(context);
                addView(messageOverlay, adParams);

                // set transparent background, disable user interaction, disable visibility
                messageOverlay.setClickable(false);
                messageOverlay.setFocusable(false);
                messageOverlay.setEnabled(false);
                messageOverlay.setBackgroundColor(Color.TRANSPARENT);
                messageOverlay.clearFocus();
                messageOverlay.setVisibility(View.GONE);
                messageOverlay.injectCustomStyle2(defaultText);
            }
            // create hint
            if (hintView == null) {
                hintView = new TextView(context);

                hintView.setVisibility(View.GONE);
                addView(hintView);
            }

            // Both caption collections are created together, and only when both are null. The map
            // starts empty, while the list gets two hidden ImageViews aligned to the top.
            if (this.overlayViews == null && this.overlayList == null) {
                this.overlayViews = new HashMap(2);
                this.overlayList = new ArrayList(2);

                adParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                // One params object is built for both images, aligning each to the parent's top
                // with content-sized width and height.
                adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

                for (int i = 0; i < 2; i++) {
                    ImageView imageView = new ImageView(context);
                    imageView.setVisibility(View.GONE);
                    imageView.setImageBitmap(null);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                    addView(imageView, adParams);
                    overlayList.add(imageView);
                }
            }

            // messageOverlay now exists, so this call actually lays out the new views.
            layoutVideo();
        }
    }

    /**
     * Replaces the GL video surface, and does nothing when the handler is null. The old surface is
     * made invisible at once, while its removal is posted, so it leaves the hierarchy on a later
     * pass of the UI queue rather than during this call.
     */
    public final void recreateVideoSurface(final Handler cb) {
        if (null == cb) {
            return;
        }

        // self lets the local RemoveTask reach this layout's removeView.
        final ShortCodeViewModel self = this;

        if (videoSurface != null) {
            videoSurface.setVisibility(View.INVISIBLE);

            class RemoveTask implements Runnable {
                VideoGlSurfaceView victim;

                RemoveTask(final VideoGlSurfaceView tmpVideoSurface) {
                    victim = tmpVideoSurface;
                }

                public final void run() {
                    self.removeView(victim);
                }
            }

            Runnable toDelete = new RemoveTask(videoSurface);

            self.post(toDelete);
        }

        videoSurface = null;

        // create if necessary
        try {
            // Any exception from the constructor is swallowed and leaves videoSurface null, which
            // skips the alpha and callback setup below.
            videoSurface = ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? true : false) ? new VideoGlSurfaceView(
                    context) : new VideoGlSurfaceView(self.context);
        }
        catch (Exception e) { }

        if (null != videoSurface) {
            videoSurface.setAlpha(self.initialAlpha);

            SurfaceHolder sh = videoSurface.getHolder();

            sh.addCallback(new SurfaceHolder.Callback() {
                public void surfaceCreated(final SurfaceHolder holder) {
                    // surfaceCreated reports 12000 with mediaSource through dispatchMessage, so
                    // the handler runs at once on the thread that delivers the callback.
                    cb.dispatchMessage(cb.obtainMessage(12000, mediaSource));
                }

                public void surfaceDestroyed(final SurfaceHolder holder) {
                }

                public void surfaceChanged(final SurfaceHolder holder, int format, int width,
                        int height) {
                }
            });
        }

        LayoutParams adParams = (RelativeLayout.LayoutParams) generateDefaultLayoutParams();
        adParams.width = LayoutParams.MATCH_PARENT;
        adParams.height = LayoutParams.MATCH_PARENT;

        // Index 0 puts the new surface first in the child order; relayout and applySecureFlag then
        // size it and give it the current secure setting.
        addView(videoSurface, 0, adParams);

        relayout();

        applySecureFlag(secureEnabled);
    }

    /**
     * Show/Hide label
     * 
     * @param text
     *            label text (null = hide)
     */
    public final void setLabelText(String text) {
        // In demo mode a null text becomes "DEMO", so the label cannot be removed while demoMode
        // is set.
        if (demoMode && text == null) {
            text = "DEMO";
        }

        // hide ?
        if (labelView != null && text == null) {
            removeView(labelView);
            labelView = null;

        }
        else if (labelView == null && text != null) {
            // Sized and placed like the watermark: 85% by 98% of this layout, with 2% margins.
            int scaledWidth = getWidth() * 85 / 100;
            int scaledHeight = getHeight() * 98 / 100;

            scaledWidth = Math.round(scaledWidth * displayScale);
            scaledHeight = Math.round(scaledHeight * displayScale);

            labelView = new TextView(context);

            RelativeLayout.LayoutParams adParams = (RelativeLayout.LayoutParams) generateDefaultLayoutParams();
            adParams.width = scaledWidth;
            adParams.height = scaledHeight;
            adParams.topMargin = getHeight() * 2 / 100;
            adParams.leftMargin = getWidth() * 2 / 100;

            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            labelView.setTextColor(Color.WHITE);
            labelView.setShadowLayer(1, 0, 0, Color.BLACK);

            labelView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

            addView(labelView, adParams);
        }

        // labelView is non-null here whenever text is, since the branch above creates it when it
        // is missing.
        if (text != null) {
            labelView.setText(text);
        }
    }

    /**
     * Helper function to perform one-time layout initializations
     */
    public final void addPlaybackSurface() {
        // Added once at index 0 with the current secure setting; message 1 then sizes it from the
        // video or the overlay through updateFrameSize.
        if (null == playbackSurface) {
            RelativeLayout.LayoutParams adParams = (RelativeLayout.LayoutParams) generateDefaultLayoutParams();
            adParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            adParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;

            playbackSurface = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? new ScalingSurfaceView(context)
                    : new ScalingSurfaceView(context);
            playbackSurface.setSecure(secureEnabled);
            playbackSurface.setLayoutParams(adParams);

            addView(playbackSurface, 0);

            // update view sizes
            messageHandler.sendMessage(messageHandler.obtainMessage(1));
        }
    }

    /**
     * Refreshes the overlay surface from the current size, scale mode and video size, then
     * restarts the layout chain. removeCallbacksAndMessages(null) drops any pending message 0 or
     * 1, so bursts of size, focus and configuration events collapse into one chain.
     */
    public final void updateSurfaceLayout() {
        if (null != this.overlaySurface) {
            this.overlaySurface.pixelAspect = pixelAspect;

            int screenWidth = getWidth();
            int screenHeight = getHeight();
            int maxWidth = screenWidth;
            int maxHeight = screenHeight;

            if ((orientation != Configuration.ORIENTATION_PORTRAIT || getHeight() >= getWidth())
                    && orientation != Configuration.ORIENTATION_PORTRAIT) {
                maxWidth = getWidth();
                maxHeight = getHeight();
            }

            overlaySurface.setViewSize(screenWidth, screenHeight);
            overlaySurface.updateLayout(scaleMode, videoHeight, videoWidth);
        }
        messageHandler.removeCallbacksAndMessages(null);
        // force layout of subtitle area
        messageHandler.sendMessage(messageHandler.obtainMessage(0));
    }

    /**
     * Forces an immediate measure and layout at the current measured size and position, instead of
     * waiting for a requestLayout pass. Before the first measure, the measured size is 0, so the
     * children are measured at 0x0.
     */
    public final void relayout() {
        measure(
                MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec
                        .makeMeasureSpec(this.getMeasuredHeight(), MeasureSpec.EXACTLY));

        layout(this.getLeft(), this.getTop(), this.getRight(), this.getBottom());
    }

    /**
     * With an overlay surface, the playback surface is placed from this layout's padding and size.
     * Without one, it is sized from the video dimensions, scale mode and pixel aspect.
     */
    public final void updateFrameSize() {
        if (null != playbackSurface) {
            if (null != overlaySurface) {
                playbackSurface.updateLayout(this.getPaddingLeft(), this.getPaddingTop(),
                        this.getWidth(), this.getHeight());
            }
            else {
                playbackSurface.updateVideoSize(scaleMode, videoHeight, videoWidth,
                        this.getWidth(), this.getHeight(), pixelAspect);
            }
        }
    }

    /**
     * onAttachedToWindow
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Tracks window attachment; onDetachedFromWindow clears it before the superclass runs.
        attached = true;
    }

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        // Stored before anything else, so the layout chain started below reads the new
        // orientation.
        orientation = newConfig.orientation;

        super.onConfigurationChanged(newConfig);

        // Without focus the update waits; onWindowFocusChanged runs it once focus returns.
        if (windowFocused) {
            updateSurfaceLayout();
        }
    }

    /**
     * onDetachedFromWindow
     */
    @Override
    public final void onDetachedFromWindow() {
        attached = false;

        super.onDetachedFromWindow();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Every size change restarts the layout chain, which re-centers the overlays for the new
        // size.
        updateSurfaceLayout();
    }

    /**
     * onWindowFocusChanged. Updates the surface layout when focus is gained.
     */
    @Override
    public final void onWindowFocusChanged(final boolean focused) {
        super.onWindowFocusChanged(focused);

        // Recorded so that onConfigurationChanged can tell whether to update at once.
        windowFocused = focused;

        if (focused) {
            updateSurfaceLayout();
        }
    }

    /**
     * Enable Overlay view
     */
    public final void animateOverlayIn() {
        // Animates the overlay from its current translation and scale back to none and full size
        // over 500 ms. The pivot is the top-left corner, so scaling keeps that corner fixed.
        // setViewSize runs at once, not when the animation ends.
        if (null != overlaySurface) {

            // set rotation point to Upper Left corner
            overlaySurface.setPivotX(0.0f);
            overlaySurface.setPivotY(0.0f);

            // animated properties: size, top left position
            PropertyValuesHolder px;
            PropertyValuesHolder py;
            PropertyValuesHolder sx;
            PropertyValuesHolder sy;
            px = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0.0f);
            py = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0.0f);
            sx = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f);
            sy = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f);
            // Construct an animator which uses the previous properties to animate the target
            // object
            ObjectAnimator aOut;
            aOut = ObjectAnimator.ofPropertyValuesHolder(overlaySurface, px, py, sx, sy);
            aOut.setDuration(500);

            aOut.start();

            overlaySurface.setViewSize(getWidth(), getHeight());
        }
    }

    /**
     * Init player sub-layout
     */
    public final void layoutVideo() {
        // Returns early until initOverlays has created messageOverlay. It fits the video into the
        // layout keeping its aspect ratio, clips it to the screen, and turns the leftover space
        // into margins: for the subtitle, hint and caption views when there is no overlay surface,
        // otherwise for the subtitle view only.
        if (messageOverlay != null) {
            // no overlay surface: overlays follow the video area
            boolean needIncrease = overlaySurface == null;
            this.topOffset = 0;

            int canvasHeight = this.getHeight();
            int canvasWidth = this.getWidth();
            float targetRatio = canvasHeight / (float) canvasWidth;
            float gifRatio;

            int surfaceWidth = 0;
            int surfaceHeight = 0;
            int centerX = 0;

            // proceed only if the video size is known
            if (videoWidth != 0 && videoHeight != 0) {
                // gifRatio is width over height, corrected by pixelAspect; its comparison with
                // targetRatio below decides which axis gets the centering offset.
                gifRatio = videoWidth / (float) videoHeight;
                gifRatio /= this.pixelAspect;

                // The video's height is scaled against the canvas height and its width against the
                // canvas width. Example: canvas 1920x1080, video 1920x1080, aspect 1. s1 = 1
                // and s2 = 1, so surfaceHeight = 1080 and surfaceWidth = 1920.
                float s1 = canvasHeight / (float) videoHeight; // height based scale factor
                // Scale that fits the video width, including pixelAspect, to the layout width; the
                // smaller of s1 and s2 is used so the whole video fits. Example: layout 1920x1080,
                // video 640x480, aspect 1: s1 = 2.25 and s2 = 3, so the height scale wins and the
                // area is 1440x1080.
                float s2 = canvasWidth / (videoWidth * this.pixelAspect);

                if (s1 < s2) { // scale scheme to SURFACE_HEIGHT
                    surfaceHeight = (int) (videoHeight * s1);
                    surfaceWidth = (int) (videoWidth * s1 * pixelAspect);
                }
                else { // scale scheme to SURFACE_WIDTH
                    surfaceHeight = (int) (videoHeight * s2);
                    surfaceWidth = (int) (videoWidth * s2 * pixelAspect);
                }

                // clip to screen size; in portrait mode the screen axes are swapped
                int maxHeight = screenWidth;
                int maxWidth = screenHeight;

                if (maxWidth > 0 && maxHeight > 0) {
                    // landscape: use configured limits, falling back to the screen size
                    if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                        maxWidth = this.maxWidth > 0 ? this.maxWidth : screenWidth;
                        maxHeight = this.maxHeight > 0 ? this.maxHeight : screenHeight;
                    }

                    // clip top/bottom
                    if (surfaceHeight > maxHeight) {
                        // Half the vertical overflow becomes the top offset; for example, a height
                        // of 1300 clipped to 1080 gives topOffset 110. The integer division
                        // happens before Math.round, so an odd overflow drops the half pixel.
                        this.topOffset = Math.round((surfaceHeight - maxHeight) / 2);

                        surfaceHeight = maxHeight;
                    }

                    // clip left/right
                    if (surfaceWidth > maxWidth) {
                        // centerX is taken from the unclipped width before surfaceWidth is reduced
                        // to the limit.
                        centerX = Math.round((surfaceWidth - maxWidth) / 2);
                        surfaceWidth = maxWidth;
                    }
                }

                // Without an overlay surface, this layout positions the overlays itself.
                if (needIncrease) {

                    // place video in center
                    if (this.scaleMode == 0) {

                        // on top + bottom
                        if (gifRatio < targetRatio) {
                            // Example continued: gifRatio 1.33 is not below targetRatio 0.5625, so
                            // the else branch sets centerX = (1920 - 1440) / 2 = 240, and
                            // topOffset stays 0.
                            this.topOffset = Math.round((canvasHeight - surfaceHeight) / 2);
                        }
                        else {
                            // on left + right
                            centerX = Math.round((canvasWidth - surfaceWidth) / 2);
                        }
                    }
                    // no offsets needed for other scale modes
                    else {
                        // Any nonzero scale mode places the overlays at the layout edges with no
                        // offset.
                        this.topOffset = 0;
                        centerX = 0;
                    }

                    // add hint padding
                    hintView.setPadding(centerX, this.topOffset, centerX, this.topOffset);

                    // update layout
                    RelativeLayout.MarginLayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(centerX, topOffset, centerX, topOffset);

                    this.messageOverlay.setLayoutParams(layoutParams);

                    // update captions layout
                    ImageView tmp;

                    for (Iterator it = this.overlayViews.values().iterator(); it.hasNext();) {
                        tmp = (ImageView) it.next();
                        layoutParams = (RelativeLayout.LayoutParams) tmp.getLayoutParams();
                        // Caption images get the side offsets and the bottom offset but no top
                        // margin, so they stay aligned to the top edge.
                        layoutParams.setMargins(centerX, 0, centerX, topOffset);
                        tmp.setLayoutParams(layoutParams);
                    }

                    for (Iterator it = this.overlayList.iterator(); it.hasNext();) {
                        tmp = (ImageView) it.next();
                        layoutParams = (RelativeLayout.LayoutParams) tmp.getLayoutParams();
                        layoutParams.setMargins(centerX, 0, centerX, topOffset);
                        tmp.setLayoutParams(layoutParams);
                    }

                    // requestLayout makes the new params apply in the next layout pass.
                    requestLayout();
                }
                else {
                    // fixed margins; negative paddings override the computed offsets
                    int bottomH = topOffset;
                    int topH = topOffset;
                    int leftW = centerX;
                    int rightW = centerX;

                    // A negative padding, which can come from the overlay bars applied in message
                    // 0, replaces the matching computed offset with its magnitude; for example, a
                    // top padding of -40 gives a top margin of 40 whatever topOffset was.
                    bottomH = getPaddingBottom() < 0 ? -getPaddingBottom() : bottomH;
                    topH = getPaddingTop() < 0 ? -getPaddingTop() : topH;
                    leftW = getPaddingLeft() < 0 ? -getPaddingLeft() : leftW;
                    rightW = getPaddingRight() < 0 ? -getPaddingRight() : rightW;

                    RelativeLayout.MarginLayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(leftW, topH, rightW, bottomH);

                    this.messageOverlay.setLayoutParams(layoutParams);
                }
            }

            // adapt font size dynamically
            float size = (float) ((float) surfaceHeight / 15.0 * 0.85);

            // The hint text is 0.85/15 of the fitted video height in pixels, truncated: 1080 gives
            // 61.2, so 61 px. With an unknown video size it becomes 0.
            hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) size);

            if (null != this.messageOverlay) {
                messageOverlay.setUiOnTop(false);
            }
        }
    }

    /**
     * Applies the secure setting to every existing surface and, when windowSecureAllowed, to the
     * window's FLAG_SECURE, then remembers it for surfaces created later.
     */
    public final void applySecureFlag(boolean allow) {
        // Surface-level setSecure is skipped only when the release string equals "4.2" exactly; a
        // value such as "4.2.2" still gets it.
        if (!Build.VERSION.RELEASE.equals("4.2")) {
            if (null != videoSurface) {
                videoSurface.setSecure(allow);
            }
            if (null != overlaySurface) {
                overlaySurface.setSecure(allow);
            }
            if (null != playbackSurface) {
                playbackSurface.setSecure(allow);
            }
        }

        if (windowSecureAllowed) {
            // Only an Activity context has a window to flag; any other context fails the cast and
            // leaves the window flag as it was.
            try {
                if (allow) {
                    ((Activity) this.context).getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_SECURE,
                            WindowManager.LayoutParams.FLAG_SECURE);
                }
                else {
                    ((Activity) this.context).getWindow().clearFlags(
                            WindowManager.LayoutParams.FLAG_SECURE);
                }
            }
            catch (ClassCastException e) {
                // context is not an Activity
            }
        }

        // Stored after both steps; addPlaybackSurface, handleStateChange and recreateVideoSurface
        // read it to give new surfaces the same setting.
        secureEnabled = allow;
    }

    @Override
    public final void setBackground(Drawable background) {
        // The drawable is also set on the overlay and video surfaces, when present, before this
        // layout's own background.
        if (null != overlaySurface) {
            overlaySurface.setBackgroundDrawable(background);
        }

        if (null != videoSurface) {
            videoSurface.setBackgroundDrawable(background);
        }

        super.setBackground(background);
    }

    @Override
    public final String toString() {
        // Returns the class name followed by the inherited description.
        return ShortCodeViewModel.class.getName() + " - super=" + super.toString();
    }

    // used for scale mode request
    public HashMap<Integer, Integer> sizeCache = null;
}
