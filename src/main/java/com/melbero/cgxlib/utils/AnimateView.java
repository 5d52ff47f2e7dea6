/*
 * Animates an image view from an XML resource of <item> entries, each giving an android:drawable
 * and an android:duration in milliseconds. LoadAnimationDefinition parses the entries into a frame
 * list. Start launches one AnimationTimer thread, which loads each drawable away from the UI
 * thread, posts it through a reused FrameUpdater to the handler created at construction, and
 * sleeps for that frame's duration. Stop interrupts and joins that thread, and the frame list is
 * rebuilt only after Stop has run. Detaching from the window stops the animation, and attaching
 * again restarts it if it was running.
 */
package com.melbero.cgxlib.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;

import com.melbero.cgxlib.CgxResourceIds;

import org.xmlpull.v1.XmlPullParser;

import java.util.Vector;

/**
 * Image view that cycles through the frames of an animation definition.
 *
 * Sample Ressource file
 *
 * <item
 *      android:drawable="@mipmap/cgx_activity_icon_first"
 *      android:duration="1000" />
 * <item
 *      android:drawable="@mipmap/cgx_activity_icon_second"
 *      android:duration="1000" />
 */

@Keep
public class AnimateView extends androidx.appcompat.widget.AppCompatImageView {
    /**
     * Id of the last non-zero definition passed to LoadAnimationDefinition; it stays 0 until one
     * is loaded and is what getDefinition returns.
     */
    private int ressourceId_ = 0;
    private boolean autostart_ = false;

    /**
     * Created on the first load and cleared, not replaced, on later loads; null means no
     * definition was ever loaded, which Start treats like an empty list.
     */
    private Vector<Frame> animationDefinitions_ = null;
    private Handler uiHandler_ = null;

    public final class Frame {
        public int drawableId;
        public int duration;
    }

    /**
     * One instance per timer is reused for every post, so run shows whatever drawable the field
     * holds when the handler executes it.
     */
    public final class FrameUpdater implements Runnable {
        public Drawable drawable = null;

        @Override
        public final void run() {
            setImageDrawable(drawable);
        }
    }

    /**
     * Runs off the UI thread so that drawable loading and sleeping do not block it; only
     * FrameUpdater, run through the handler, touches the view.
     */
    public final class AnimationTimer extends Thread {

        @Override
        public final void run() {
            try {
                TypedValue typedValue = new TypedValue();
                typedValue.density = 0;
                int currentFrameNumber = 0;
                // The first frame is read before any size check, which is why Start refuses to
                // start with an empty list.
                Drawable currentFrame = getResources().getDrawable(((Frame) getAnimationDefinitions(AnimateView.this).elementAt(currentFrameNumber)).drawableId);
                FrameUpdater updater = new FrameUpdater();

                // With a single frame there is nothing to cycle: it is shown once and the thread
                // ends.
                if (getAnimationDefinitions(AnimateView.this).size() == 1) {
                    updater.drawable = currentFrame;
                    getUiHandler(AnimateView.this).post(updater);
                    return;
                }

                // Thread.interrupted clears the flag, so an interrupt arriving between sleeps ends
                // the loop here, while one arriving during sleep ends it through the catch below.
                while (!Thread.interrupted()) {
                    updater.drawable = currentFrame;
                    getUiHandler(AnimateView.this).post(updater);

                    // Wraps around to the start: with 3 frames, index 2 is followed by index 0.
                    int nextFrameNumber = (currentFrameNumber + 1) % getAnimationDefinitions(AnimateView.this).size();
                    long startTime = System.currentTimeMillis();
                    Drawable nextFrame = getResources().getDrawable(((Frame) getAnimationDefinitions(AnimateView.this).elementAt(nextFrameNumber)).drawableId);
                    // Load time counts against the current frame's duration: with 1000 ms and a 30
                    // ms load it sleeps 970 ms, and a load taking over 1000 ms skips the sleep.
                    long delay_expires = System.currentTimeMillis() - startTime;

                    // Wait for the rest of the current frame's duration, less the time spent loading the next one
                    if(delay_expires < ((Frame) getAnimationDefinitions(AnimateView.this).elementAt(currentFrameNumber)).duration) {
                        sleep(((Frame) getAnimationDefinitions(AnimateView.this).elementAt(currentFrameNumber)).duration - delay_expires);
                    }
                    currentFrame = nextFrame;
                    currentFrameNumber = nextFrameNumber;
                }
            }
            catch (InterruptedException e) {
                // Restores the interrupted status that sleep cleared, just before the thread ends.
                interrupt();
            }
        }
    }

    /**
     * Non-null from Start until Stop, even after the thread has ended on its own as in the
     * single-frame case; Start and Stop both key off it.
     */
    private AnimationTimer animationTimer_ = null;
    /**
     * Set in onDetachedFromWindow when an animation was running, so that onAttachedToWindow
     * restarts only in that case.
     */
    private boolean restartOnAttach_ = false;

    public AnimateView(Context context) {
        super(context);
        init(null, 0);
    }

    public AnimateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public AnimateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Bound to the looper of the thread constructing the view; every FrameUpdater posted by
        // the timer runs there.
        uiHandler_ = new Handler();

        // Load attributes
        final TypedArray attributes = getContext().obtainStyledAttributes(
                attrs, CgxResourceIds.CGXAnimateView, defStyle, 0);

        // Read before the definition is loaded because LoadAnimationDefinition starts the
        // animation when autostart_ is set.
        autostart_ = attributes.getBoolean(CgxResourceIds.CGXAnimateView_auto_start, false);

        LoadAnimationDefinition(attributes.getResourceId(CgxResourceIds.CGXAnimateView_definition, 0));

        attributes.recycle();
    }

    private void LoadAnimationDefinition(int resourceId) {
        // Stops any running timer first, since the frame list below is cleared and refilled while
        // the thread would otherwise be reading it.
        Stop();

        // Zero means no definition: the animation stays stopped and the previous frames and id are
        // kept.
        if (resourceId == 0)
            return;

        ressourceId_ = resourceId;

        if ( animationDefinitions_ == null ) {
            animationDefinitions_ = new Vector<Frame>();
        }
        else {
            animationDefinitions_.clear();
        }

        XmlResourceParser parser = getResources().getXml(resourceId);

        try {
            int event = parser.next();
            while(event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    // Only <item> tags count, matched case-insensitively; other tags, such as the
                    // enclosing root, are passed over.
                    if (parser.getName().compareToIgnoreCase("item") == 0) {
                        Frame newFrame = new Frame();
                        newFrame.drawableId = -1;
                        newFrame.duration = -1;

                        newFrame.drawableId = parser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "drawable", -1);
                        newFrame.duration = parser.getAttributeIntValue("http://schemas.android.com/apk/res/android", "duration", -1);

                        // Items lacking a drawable or a duration keep -1 and are dropped, so the
                        // list may end up shorter than the file, or empty.
                        if (newFrame.drawableId != -1 && newFrame.duration != -1) {
                            animationDefinitions_.add(newFrame);
                        }
                    }
                }
                event = parser.next();
            }
        }
        catch (Exception e) {
            // A parse error is only printed; frames read before it are kept and still used.
            e.printStackTrace();
        }
        finally {
            parser.close();
        }

        // Start does nothing if no frame was read.
        if ( autostart_ )
            Start();
    }

    public void Start() {
        // Only one timer at a time: calling Start while one is running is a no-op.
        if (animationTimer_ != null)
            return;

        if (animationDefinitions_ == null || animationDefinitions_.size() == 0 )
            return;

        animationTimer_ = new AnimationTimer();
        animationTimer_.start();
    }

    public void Stop() {
        if ( animationTimer_ == null )
            return;

        // The interrupt ends the timer's sleep or its loop test.
        animationTimer_.interrupt();
        try {
            // Waits for the thread to end so the frames may be changed afterwards.
            animationTimer_.join();
        }
        catch (InterruptedException e) {
            // If the caller is interrupted while waiting, its status is restored and the field is
            // cleared anyway, even though the timer may still be ending.
            Thread.currentThread().interrupt();
        }
        animationTimer_ = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (restartOnAttach_) {
            restartOnAttach_ = false;
            // A new timer begins at index 0, so the animation restarts from the first frame.
            Start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Must be captured before Stop, which nulls animationTimer_.
        restartOnAttach_ = animationTimer_ != null;
        Stop();
        super.onDetachedFromWindow();
    }

    public boolean getAutoStart() { return autostart_; }
    public int getDefinition() { return ressourceId_; }

    /**
     * Static accessors let the inner AnimationTimer reach the outer view's frames and handler; the
     * Vector itself is returned, not a copy.
     */
    static public Vector getAnimationDefinitions(AnimateView animateView) { return animateView.animationDefinitions_; }
    static public Handler getUiHandler(AnimateView animateView) { return animateView.uiHandler_; }


    public void setAutoStart(boolean autoStart) { autostart_ = autoStart; }
    /**
     * Reloading stops any running animation; it restarts only if auto-start is set.
     */
    public void setDefinition(int resourceId) { LoadAnimationDefinition(resourceId); }
}
