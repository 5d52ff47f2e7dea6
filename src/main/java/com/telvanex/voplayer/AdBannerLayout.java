/*
 * Hosts a full-size ShortCodeViewModel child and forwards player commands to it: scale, playback
 * state, video size, renderer events, subtitle clearing and ad banner begin and end. Banner begin
 * and end reach the child's message overlay as javascript: URLs, and the overlay's pendingIds list
 * pairs each begin with its later end. When ready is set and fixedSize is not, updateLayout
 * shrinks the child to leave a banner strip with a report button beneath it. Otherwise it removes
 * those views and lets the child fill the layout. Size changes post updateLayout to the UI queue
 * rather than running it inline.
 */
package com.telvanex.voplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.e_2;
import android.view.SurfaceHolder;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.callbacks.FloatPreferenceReader;

import com.google.android.gms.internal.cast.UpdateLayoutRunnable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import android.view.View;

public final class AdBannerLayout extends RelativeLayout {
    public Context context = null;
    public ShortCodeViewModel adView = null;
    public ImageView adImage = null;
    public ImageView reportButton = null;
    /**
     * Read by updateLayout's banner path and by both click listeners, which dereference its host,
     * so it must be set before a banner layout or a click.
     */
    public BannerState bannerState = null;
    /**
     * Together with fixedSize being false, this gates the banner layout in updateLayout; while it
     * is false that method takes the full-size path.
     */
    public boolean ready = false;
    public final boolean fixedSize;
    /**
     * Banner web views keyed by name; removeBannerView takes an entry out, then destroys and
     * detaches the view.
     */
    public final HashMap viewsByName = new HashMap();

    public AdBannerLayout(Context context) {
        super(context);
        this.fixedSize = true;
        new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message msg) {
                AdBannerLayout.this.post(new UpdateLayoutRunnable(1, AdBannerLayout.this));
            }
        };
        this.context = context;
        if(null != adView) {
            removeView(adView);
            adView = null;
        }
        // The child gets this layout's background, and its mediaSource points back here so
        // updateSize can post a relayout onto this layout.
        adView = new ShortCodeViewModel(this.context);
        adView.setBackground(getBackground());
        adView.mediaSource = this;
        LayoutParams params = (LayoutParams)generateDefaultLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        adView.setLayoutParams(params);
        // Index 0 keeps the child beneath the banner image and report button that updateLayout
        // adds later.
        addView(adView, 0);
    }

    public final void setScale(float scale) {
        if(adView != null) {
            adView.pixelAspect = scale;
            // A zero scale is replaced by 1.0 before layoutVideo runs, so this method never leaves
            // the child with a zero pixel aspect.
            if(0.0F == adView.pixelAspect) {
                adView.pixelAspect = 1.0F;
            }

            adView.layoutVideo();
        }

    }

    public final void clearSubtitles() {
        if(null != this.adView) {
            if(null != this.adView.messageOverlay) {
                // The overlay's page script clears its subtitles before the overlay is hidden.
                this.adView.messageOverlay.loadUrl("javascript:clearAllSubtitles()");
                this.adView.messageOverlay.setVisibility(View.GONE);
            }

            if(null != this.adView.hintView) {
                this.adView.hintView.setVisibility(View.GONE);
            }

            if(null != this.adView.overlayViews) {
                Iterator iterator = this.adView.overlayViews.values().iterator();

                while(iterator.hasNext()) {
                    ImageView imageView = (ImageView)iterator.next();
                    imageView.setVisibility(View.GONE);
                    // Each hidden image is kept in overlayList, and the map is cleared only after
                    // the loop, because clearing it while its values iterator is open would break
                    // the iteration.
                    this.adView.overlayList.add(imageView);
                }

                this.adView.overlayViews.clear();
            }

            if(null != this.adView.sizeCache) {
                this.adView.sizeCache.clear();
            }
        }

    }

    public final void removeBannerView(String name) {
        SafeWebView banner = (SafeWebView)this.viewsByName.get(name);
        if(null != this.adView) {
            // The overlay animation runs on every call, even when no banner has this name; an
            // unknown name changes nothing else.
            this.adView.animateOverlayIn();
        }

        if(null != banner) {
            // The entry leaves the map before the view is destroyed and detached, so a later
            // lookup by this name finds nothing.
            this.viewsByName.remove(name);
            banner.destroy();
            this.removeView(banner);
        }

    }

    public final void setPlaybackState(int messageType) {
        if(null != this.adView) {
            try {
                // Only a call made while paused is false lowers both surfaces out of the media
                // overlay z-order; paused then stays true, so later calls skip this step.
                if(false == this.adView.paused) {
                    if(null != this.adView.overlaySurface) {
                        this.adView.overlaySurface.setZOrderMediaOverlay(false);
                    }

                    if(null != this.adView.videoSurface) {
                        this.adView.videoSurface.setZOrderMediaOverlay(false);
                    }

                    this.adView.paused = true;
                }

                boolean playing = false;
                // Types 7 and 9 raise the overlay surface's views, 8 marks playback as playing,
                // and any other type leaves playing false; for example, type 8 calls
                // setPlaying(true) and, when demoMode is on, turns it off and clears the label.
                if(7 == messageType || 9 == messageType) {
                    if(null != this.adView.overlaySurface) {
                        this.adView.raiseViews(this.adView.overlaySurface);
                    }
                } else if(8 == messageType) {
                    playing = true;
                }

                if(null != this.adView.transparentSurface) {
                    this.adView.transparentSurface.setVisibility(View.INVISIBLE);
                }

                this.adView.setPlaying(playing);
                if(playing && this.adView.demoMode) {
                    this.adView.demoMode = false;
                    this.adView.setLabelText(null);
                }

                // The relayout is posted to the child's queue, so it runs after this call returns;
                // an exception at any earlier step is swallowed and the remaining steps are
                // skipped.
                this.adView.post(new RelayoutTask(this.adView));
            } catch (Exception ignored) {}
        }

    }

    public final void endBanner(int id) {
        if(null != this.adView) {
            SubtitleWebView messageOverlay = this.adView.messageOverlay;
            // messageOverlay is not checked for null here, so it must exist whenever adView does.
            ArrayList list = messageOverlay.pendingIds;
            // A pending id ends only that banner; -1 or an id that is not pending ends every
            // pending one. With pending [3, 5], endBanner(5) sends onAdBannerEnd('5') and leaves
            // [3], while endBanner(-1) then sends '3' and empties the list.
            if(-1 != id && list.contains(id)) {
                messageOverlay.loadUrl("javascript:onAdBannerEnd(\'" + id + "\')");
                // Integer.valueOf makes this remove(Object), which removes the id value rather
                // than the element at index id.
                list.remove(Integer.valueOf(id));
            } else {
                Iterator iterator = list.iterator();

                while(iterator.hasNext()) {
                    Integer pendingId = (Integer)iterator.next();
                    messageOverlay.loadUrl("javascript:onAdBannerEnd(\'" + pendingId + "\')");
                }

                list.clear();
            }
        }

    }

    /**
     * Returns true whenever a playback surface exists, even if it has no renderer and nothing is
     * dispatched.
     */
    public final boolean notifyEvent(int eventCode, int errorCode) {
        boolean result = false;
        if(null != this.adView) {
            ScalingSurfaceView player = this.adView.playbackSurface;
            if(null != player) {
                // Holding the surface's lock is required for notify(), which wakes one thread
                // waiting on that object; calling it outside the lock would throw
                // IllegalMonitorStateException.
                synchronized(player) {
                    if(null != player.renderer) {
                        player.renderer.dispatchEvent(eventCode, errorCode);
                        // An error code of 20008 also resets frameDelayMs to zero.
                        if(20008 == errorCode) {
                            player.frameDelayMs = 0;
                        }

                        player.notify();
                    }
                }
                result = true;
            }
        }

        return result;
    }

    public final void updateSize(int scaleMode, int videoHeight, int videoWidth) {
        if(null != this.adView) {
            Handler handler = this.adView.messageHandler;
            // A negative scaleMode keeps the stored mode and size and only reapplies them; the
            // arguments arrive height before width.
            if(scaleMode >= 0) {
                this.adView.scaleMode = scaleMode;
                this.adView.videoWidth = videoWidth;
                this.adView.videoHeight = videoHeight;
            }

            if(null != this.adView.overlaySurface) {
                this.adView.overlaySurface.pixelAspect = this.adView.pixelAspect;
                this.adView.overlaySurface.updateLayout(this.adView.scaleMode, this.adView.videoHeight, this.adView.videoWidth);
                // Pending messages are dropped before message 0 is sent, so at most one message
                // from this method waits in the queue.
                handler.removeCallbacksAndMessages((Object)null);
                handler.sendMessage(handler.obtainMessage(0));
            } else {
                // Without an overlay surface, the size goes into the video surface's texture when
                // one exists, and the child recomputes its frame size.
                VideoGlSurfaceView videoSurface = this.adView.videoSurface;
                if(null != videoSurface) {
                    VideoGlSurfaceView.ExternalTexture texture = videoSurface.surfaceTexture;
                    if(null != texture) {
                        int kind = VideoGlSurfaceView.ExternalTexture.KIND;
                    }

                    int frameHeight = this.adView.videoHeight;
                    int frameWidth = this.adView.videoWidth;
                    if(null != texture) {
                        int kind = VideoGlSurfaceView.ExternalTexture.KIND;
                        texture.videoHeight = frameHeight;
                        texture.videoWidth = frameWidth;
                    }
                }

                this.adView.updateFrameSize();
            }

            if(null != this.adView.mediaSource) {
                // The constructor sets mediaSource to this layout, so the runnable is posted on
                // this view's queue.
                this.adView.mediaSource.post(new UpdateLayoutRunnable(1, this.adView.mediaSource));
            }
        }

    }

    public final void beginBanner(PlayerController.BannerParams params) {
        if(null != this.adView) {
            SubtitleWebView messageOverlay = this.adView.messageOverlay;
            // The builder holds onAdBannerBegin(id, 'name', 'url', left, top, width, height,
            // flags, duration, and is then passed to e_2.i with extra and ")". Only name and url
            // are escaped, since only they sit inside quotes; the numbers are inserted as they
            // are.
            StringBuilder url = new StringBuilder();
            url.append("javascript:onAdBannerBegin(");
            url.append(params.id);
            url.append(", \'");
            url.append(escapeJs(params.name));
            url.append("\', \'");
            url.append(escapeJs(params.url));
            url.append("\', ");
            url.append(params.left);
            url.append(", ");
            url.append(params.top);
            url.append(", ");
            url.append(params.width);
            url.append(", ");
            url.append(params.height);
            url.append(", ");
            url.append(params.flags);
            url.append(", ");
            url.append(params.duration);
            url.append(", ");
            String script = e_2.i(url, params.extra, ")");

            // The script is kept as pendingStyle either way; if the page has not loaded, it is not
            // run here and hasPendingSubtitle is set instead.
            messageOverlay.pendingStyle = script;
            if(true == messageOverlay.pageLoaded) {
                messageOverlay.loadUrl(script);
            } else {
                messageOverlay.hasPendingSubtitle = true;
            }

            // Recording the id lets endBanner end this banner alone by id, or together with all
            // the others.
            messageOverlay.pendingIds.add(Integer.valueOf(params.id));
            this.adView.messageOverlay.setVisibility(View.VISIBLE);
        }

    }

    // Keeps text placed inside a single-quoted JavaScript string literal from breaking out of it
    private static String escapeJs(Object value) {
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Fits the child as large as possible, taking videoHeight times pixelAspect as its width and
     * videoWidth as its height, then fits a banner strip below it. A zero video dimension or zero
     * aspect leaves every view untouched.
     */
    public static void updateLayout(AdBannerLayout activity) {
        if(activity.ready && !activity.fixedSize) {
            int width = activity.getWidth();
            int height = activity.getHeight();
            ShortCodeViewModel video = activity.adView;
            int videoHeight = video.videoHeight;
            int videoWidth = video.videoWidth;
            float pixelAspect = video.pixelAspect;
            if(0 != videoWidth && 0 != videoHeight && 0.0F != pixelAspect) {
                // Example with a 1000x800 layout, videoHeight 400, videoWidth 300 and aspect 1:
                // scaleH is 800/300 = 2.67 and scaleW is 1000/400 = 2.5, so the fit is 1000 wide
                // and 750 high, with aspect 1.33.
                float scaleH = (float)height / (float)videoWidth;
                float scaleW = (float)width / ((float)videoHeight * pixelAspect);
                int layoutWidth = (int)(pixelAspect * ((float)videoHeight * Math.min(scaleH, scaleW)));
                int layoutHeight = (int)((float)videoWidth * Math.min(scaleH, scaleW));
                float aspect = (float)layoutWidth / (float)layoutHeight;
                boolean fixWidth = false;
                boolean fixHeight = false;
                // the banner strip below the video is 11/140 of the video width high
                if(layoutHeight < height) {
                    // In the example, the 50 spare pixels are fewer than 1000*11/140 = 78.6, so
                    // fixWidth stays false and fixHeight is set: the video shrinks to make room
                    // for the strip.
                    if((height - layoutHeight) > (float)layoutWidth * 11.0 / 140.0) {
                        fixWidth = true;
                    }

                    fixHeight = true;
                }

                LayoutParams viewParams = (LayoutParams)activity.generateDefaultLayoutParams();
                LayoutParams imageParams = (LayoutParams)activity.generateDefaultLayoutParams();
                LayoutParams buttonParams = (LayoutParams)activity.generateDefaultLayoutParams();
                LayoutParams reportParams = (LayoutParams)activity.generateDefaultLayoutParams();
                if(!fixWidth) {
                    if(fixHeight) {
                        // Solves height = h + aspect*h*11/140 for h; in the example, 800/1.105
                        // gives 724 high and then 965 wide.
                        layoutHeight = (int)((float)height / (11.0F * aspect / 140.0F + 1.0));
                        layoutWidth = (int)(aspect * (float)layoutHeight);
                    } else {
                        // When the fit already fills the height, width and height shrink by the
                        // same ratio so that video plus strip equals the old height; 800x600 gives
                        // 724 wide and then 543 high. The int product stays in range only while
                        // layoutWidth times layoutHeight is below about 15.3 million.
                        int newWidth = layoutWidth * 140 * layoutHeight / (layoutHeight * 140 + layoutWidth * 11);
                        layoutHeight = layoutHeight * newWidth / layoutWidth;
                        layoutWidth = newWidth;
                    }
                }

                viewParams.width = layoutWidth;
                viewParams.height = layoutHeight;
                imageParams.width = layoutWidth;
                imageParams.height = FloatPreferenceReader.scaleFor(viewParams.width, 11, 140, 1);
                if(fixWidth) {
                    // With fixWidth, the video and strip are centred together vertically;
                    // otherwise the video is centred horizontally, e.g. (1000-965)/2 = 17 in the
                    // example.
                    viewParams.topMargin = (height - (viewParams.height + imageParams.height)) / 2;
                } else {
                    viewParams.leftMargin = (width - viewParams.width) / 2;
                }

                // The strip starts right below the video and shares its left edge.
                imageParams.topMargin = viewParams.height + viewParams.topMargin;
                imageParams.leftMargin = viewParams.leftMargin;
                activity.adView.setLayoutParams(viewParams);
                // The banner image is created and added once, then reused on each pass with fresh
                // params; its bitmap is cleared every time.
                if(null == activity.adImage) {
                    activity.adImage = new ImageView(activity.context);
                    activity.adImage.setImageBitmap(null);
                    activity.addView(activity.adImage, imageParams);
                    activity.adImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    activity.adImage.setOnClickListener(new BannerCloseListener(activity));
                }

                activity.adImage.setLayoutParams(imageParams);
                activity.adImage.setImageBitmap(null);
                buttonParams.width = imageParams.height / 5;
                buttonParams.height = buttonParams.width;
                buttonParams.topMargin = imageParams.topMargin + 2;
                buttonParams.leftMargin = imageParams.leftMargin + imageParams.width - buttonParams.width - 2;
                // bannerState and its host must be non-null here, or this call throws
                // NullPointerException.
                activity.bannerState.host.getClass();
                // The report button is a square one fifth of the strip's height, inset 2 px from
                // the strip's top-right corner.
                reportParams.width = imageParams.height / 5;
                reportParams.height = reportParams.width;
                reportParams.topMargin = imageParams.topMargin + 2;
                reportParams.leftMargin = imageParams.leftMargin + imageParams.width - reportParams.width - 2;
                if(null == activity.reportButton) {
                    activity.reportButton = new ImageView(activity.context);
                    activity.reportButton.setScaleType(ImageView.ScaleType.FIT_XY);
                    activity.addView(activity.reportButton, reportParams);

                    try {
                        // If the asset cannot be opened or decoded, the exception is ignored and
                        // the button stays without an image but remains clickable.
                        InputStream stream = activity.getContext().getAssets().open("reportAdBannerButton.png");
                        Drawable reportDrawable = Drawable.createFromStream(stream, "reportAdBannerButton.png");
                        activity.reportButton.setImageDrawable(reportDrawable);
                    } catch (Exception ignored) {
                    }

                    activity.reportButton.setOnClickListener(new BannerReportListener(activity));
                }

                activity.reportButton.setLayoutParams(reportParams);
                BannerState state = activity.bannerState;
                int adViewHeight = viewParams.height;
                int adViewWidth = viewParams.width;
                int adViewTop = viewParams.topMargin;
                int adViewLeft = viewParams.leftMargin;
                int adImageHeight = imageParams.height;
                int adImageWidth = imageParams.width;
                int adImageTop = imageParams.topMargin;
                int adImageLeft = imageParams.leftMargin;
                // A missing layoutRect starts at all zeros, so the first pass with a non-empty
                // layout counts as changed.
                if(null == state.layoutRect) {
                    BannerState.LayoutRect layoutRect = new BannerState.LayoutRect();
                    layoutRect.adViewHeight = 0;
                    layoutRect.adViewWidth = 0;
                    layoutRect.adViewTop = 0;
                    layoutRect.adViewLeft = 0;
                    layoutRect.adImageHeight = 0;
                    layoutRect.adImageWidth = 0;
                    layoutRect.adImageTop = 0;
                    layoutRect.adImageLeft = 0;
                    state.layoutRect = layoutRect;
                }

                BannerState.LayoutRect layoutRect1 = state.layoutRect;
                // The eight stored values are replaced only when at least one differs from the new
                // layout.
                boolean changed = adImageHeight != layoutRect1.adImageHeight || adImageLeft != layoutRect1.adImageLeft || adImageTop != layoutRect1.adImageTop || adImageWidth != layoutRect1.adImageWidth || adViewHeight != layoutRect1.adViewHeight || adViewLeft != layoutRect1.adViewLeft || adViewTop != layoutRect1.adViewTop || adViewWidth != layoutRect1.adViewWidth;
                if(changed) {
                    layoutRect1.adViewHeight = adViewHeight;
                    layoutRect1.adViewWidth = adViewWidth;
                    layoutRect1.adViewTop = adViewTop;
                    layoutRect1.adViewLeft = adViewLeft;
                    layoutRect1.adImageHeight = adImageHeight;
                    layoutRect1.adImageWidth = adImageWidth;
                    layoutRect1.adImageTop = adImageTop;
                    layoutRect1.adImageLeft = adImageLeft;
                    state.host.getClass();
                }
            }
            // Returns here even when a zero dimension skipped the banner layout, so the teardown
            // below runs only when ready is false or fixedSize is true.
            return;
        }

        // Nulling the fields after removal makes a later banner pass create fresh views.
        if(null != activity.reportButton) {
            activity.removeView(activity.reportButton);
            activity.reportButton = null;
        }

        if(null != activity.adImage) {
            activity.removeView(activity.adImage);
            activity.adImage = null;
        }

        LayoutParams fullParams = (LayoutParams)activity.generateDefaultLayoutParams();
        fullParams.width = LayoutParams.MATCH_PARENT;
        fullParams.height = LayoutParams.MATCH_PARENT;
        // The child goes back to filling the layout, as the constructor set it.
        activity.adView.setLayoutParams(fullParams);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Posting defers the layout until after the current pass, when getWidth and getHeight
        // report the new size; the sizes passed in are not used.
        this.post(new Runnable() {
            @Override
            public final void run() {
                AdBannerLayout.updateLayout(AdBannerLayout.this);
            }
        });
    }

    public final AspectSurfaceView getPlayer() {
        // Null when the child or its overlay surface is missing.
        return null != this.adView?this.adView.overlaySurface:null;
    }

    public SurfaceHolder getHolder() {
        // Null unless both the child and its dummySurface exist.
        return null != this.adView?(null != this.adView.dummySurface?this.adView.dummySurface.getHolder():null):null;
    }

    public void setActivitySecureAllowed(boolean allowed) {
        if(null != this.adView) {
            // Stored on the child only; nothing in this layout reads it.
            this.adView.windowSecureAllowed = allowed;
        }

    }

    @Override
    public void setBackground(Drawable drawable) {
        super.setBackground(drawable);
        // adView is null until the constructor body creates it, so earlier calls set only this
        // layout's background, which the constructor then copies to the child.
        if(null != this.adView) {
            this.adView.setBackground(drawable);
        }

    }

    @Override
    public final String toString() {
        return AdBannerLayout.class.getName() + " - super=" + super.toString();
    }
}
