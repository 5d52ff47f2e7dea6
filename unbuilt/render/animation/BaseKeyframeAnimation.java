/*
 * Animates a value of type A across a list of keyframes. The constructor wraps the list in a
 * KeyframeSet chosen by its size. setProgress clamps and stores a progress, and it calls every
 * registered AnimationListener when the set reports a possible change. getValue turns the current
 * keyframe and stored progress into a value through the subclass's getValueInternal or
 * getValueSplitDimensions. Start and end bounds are read lazily, with -1 marking an unread bound,
 * and getValue keeps its last result so that repeated reads at the same progress skip the
 * computation.
 */
package render.animation;

import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;

import com.google.android.gms.internal.measurement.y_2;

import keyframes.Keyframe;
import tracing.Trace;
import tracing.TraceSection;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseKeyframeAnimation<K, A> {
    /**
     * -1 until getEndProgress first reads the set's end; after that the set is not asked again.
     */
    public float cachedEndProgress;
    /**
     * -1 until setProgress first reads the set's start, which then serves as the lower clamp.
     */
    public float cachedStartProgress;
    /**
     * Last value getValue computed, returned unchanged when the set reports the same keyframe and
     * fraction as the previous read.
     */
    public A cachedValue;
    /**
     * When true, linear keyframe progress is always 0, so every keyframe is sampled at fraction 0
     * whatever the progress.
     */
    public boolean discrete;
    public final KeyframeSet<K> keyframes;
    /**
     * AnimationListener objects called in insertion order by notifyListeners; a duplicate entry is
     * called once per entry.
     */
    public final ArrayList listeners = new ArrayList(1);
    /**
     * Clamped progress last accepted by setProgress. It starts at 0, so a first call that clamps
     * to 0 returns early and notifies no one.
     */
    public float progress = 0.0f;
    /**
     * When non-null, getValue never serves the cached value, and subclasses offer this callback
     * the keyframe data before computing their own result.
     */
    public y_2 valueCallback;

    /**
     * Clamps f into the set's start-to-end range, stores it, and notifies listeners only when the
     * set says the value may have changed. For example, with bounds 0 and 1, 1.3 becomes 1 and
     * -0.2 becomes 0. An empty set ignores the call entirely.
     */
    public void setProgress(float f) {
        TraceSection traceSection = Trace.section;
        KeyframeSet<K> keyframeSet = this.keyframes;
        if (keyframeSet.isEmpty()) {
            return;
        }
        // Reading the start once here keeps later calls from querying the set again.
        if (this.cachedStartProgress == -1.0f) {
            this.cachedStartProgress = keyframeSet.getStartProgress();
        }
        float f2 = this.cachedStartProgress;
        if (f < f2) {
            if (f2 == -1.0f) {
                this.cachedStartProgress = keyframeSet.getStartProgress();
            }
            f = this.cachedStartProgress;
        } else if (f > getEndProgress()) {
            f = getEndProgress();
        }
        // An unchanged clamped value needs no keyframe update, and listeners are not called twice
        // for it.
        if (f == this.progress) {
            return;
        }
        this.progress = f;
        // updateKeyframe may switch the current keyframe. It returns false when the value cannot
        // have changed, such as within a static keyframe, and listeners are then skipped.
        if (keyframeSet.updateKeyframe(f)) {
            notifyListeners();
        }
    }

    /**
     * Strategy for locating the current keyframe, picked by keyframe count so that the empty and
     * single cases avoid any search.
     */
    public interface KeyframeSet<T> {
        Keyframe<T> getCurrentKeyframe();

        float getEndProgress();

        float getStartProgress();

        /**
         * Returns true when asked again with the same fraction (and, for lists, the same
         * keyframe); otherwise it records the new state and returns false, so each call both tests
         * and updates.
         */
        boolean isCurrentProgress(float f);

        boolean isEmpty();

        /**
         * Moves to the keyframe covering f if needed and returns whether listeners should be told.
         */
        boolean updateKeyframe(float f);
    }

    /**
     * Picks the set by list size: 0 gives EmptyKeyframeSet, 1 gives SingleKeyframeSet, and 2 or
     * more give KeyframeSetList. KeyframeSetList keeps the given list itself, so later changes to
     * that list are seen.
     */
    public BaseKeyframeAnimation(List<? extends Keyframe<K>> list) {
        KeyframeSet<K> keyframeSet;
        if (list.isEmpty()) {
            keyframeSet = new EmptyKeyframeSet<>();
        } else if (list.size() == 1) {
            keyframeSet = new SingleKeyframeSet<>(list);
        } else {
            keyframeSet = new KeyframeSetList<>(list);
        }
        this.keyframes = keyframeSet;
        // -1 marks both cached bounds as unread; setProgress and getEndProgress fill them on first
        // use.
        this.cachedStartProgress = -1.0f;
        this.cachedEndProgress = -1.0f;
        this.cachedValue = null;
    }

    public interface AnimationListener {
        void onValueChanged();
    }

    public final void addUpdateListener(AnimationListener animationListener) {
        this.listeners.add(animationListener);
    }

    /**
     * For an empty set this throws IllegalStateException, so values must not be read from an
     * animation built with no keyframes.
     */
    public final Keyframe<K> getCurrentKeyframe() {
        TraceSection traceSection = Trace.section;
        return this.keyframes.getCurrentKeyframe();
    }

    /**
     * Reads the set's end once and caches it; an EmptyKeyframeSet reports 1.
     */
    @SuppressLint("Range")
    public float getEndProgress() {
        if (this.cachedEndProgress == -1.0f) {
            this.cachedEndProgress = this.keyframes.getEndProgress();
        }
        return this.cachedEndProgress;
    }

    /**
     * Applies the current keyframe's interpolator to the linear fraction. A missing or static
     * keyframe, or one with no interpolator, gives 0.
     */
    public final float getInterpolatedCurrentKeyframeProgress() {
        Keyframe<K> currentKeyframe = getCurrentKeyframe();
        if (currentKeyframe != null && !currentKeyframe.isStatic()) {
            TimeInterpolator timeInterpolator = currentKeyframe.interpolator;
            if (timeInterpolator != null) {
                return timeInterpolator.getInterpolation(getLinearCurrentKeyframeProgress());
            }
            return 0.0f;
        }
        return 0.0f;
    }

    /**
     * Fraction of the current keyframe covered by progress, computed as (progress - start) / (end
     * - start). For a keyframe from 0.2 to 0.6 at progress 0.3, this is 0.1 / 0.4 = 0.25. Discrete
     * animations and static keyframes give 0.
     */
    public final float getLinearCurrentKeyframeProgress() {
        if (this.discrete) {
            return 0.0f;
        }
        Keyframe<K> currentKeyframe = getCurrentKeyframe();
        if (currentKeyframe.isStatic()) {
            return 0.0f;
        }
        return (this.progress - currentKeyframe.getStartProgress()) / (currentKeyframe.getEndProgress() - currentKeyframe.getStartProgress());
    }

    /**
     * Returns cachedValue when there is no value callback, no custom value, and the set sees the
     * same fraction (and keyframe) as last time; otherwise it computes a new value and caches it.
     */
    public A getValue() {
        A valueInternal;
        float linearCurrentKeyframeProgress = getLinearCurrentKeyframeProgress();
        y_2 y_2Var = this.valueCallback;
        KeyframeSet<K> keyframeSet = this.keyframes;
        // The callback test comes first. With a callback set, isCurrentProgress is not called and
        // records nothing. Without one, the first read at a new fraction computes the value and an
        // identical next read hits the cache.
        if (y_2Var == null && keyframeSet.isCurrentProgress(linearCurrentKeyframeProgress) && !hasCustomValue()) {
            return this.cachedValue;
        }
        Keyframe<K> currentKeyframe = getCurrentKeyframe();
        TimeInterpolator timeInterpolator = currentKeyframe.xInterpolator;
        TimeInterpolator timeInterpolator2 = currentKeyframe.yInterpolator;
        // Only when both xInterpolator and yInterpolator are set is each applied to the linear
        // fraction, and both results go with the raw fraction to getValueSplitDimensions;
        // otherwise getValueInternal gets one interpolated fraction.
        if (timeInterpolator != null && timeInterpolator2 != null) {
            valueInternal = getValueSplitDimensions(currentKeyframe, linearCurrentKeyframeProgress, timeInterpolator.getInterpolation(linearCurrentKeyframeProgress), timeInterpolator2.getInterpolation(linearCurrentKeyframeProgress));
        } else {
            valueInternal = getValueInternal(currentKeyframe, getInterpolatedCurrentKeyframeProgress());
        }
        this.cachedValue = valueInternal;
        return valueInternal;
    }

    /**
     * Subclasses map a keyframe and a fraction to a value. The fraction is an interpolator's
     * output and need not lie in [0, 1].
     */
    public abstract A getValueInternal(Keyframe<K> keyframe, float f);

    /**
     * Reached only for keyframes with both x and y interpolators, so a subclass that never gets
     * such keyframes can keep this throwing default.
     */
    public A getValueSplitDimensions(Keyframe<K> keyframe, float f, float f2, float f3) {
        throw new UnsupportedOperationException("This animation does not support split dimensions!");
    }

    /**
     * A subclass returning true makes getValue recompute on every read.
     */
    public boolean hasCustomValue() {
        return false;
    }

    /**
     * Calls each listener by index and re-reads the size at each step, so a listener added during
     * notification is also called in the same pass.
     */
    public void notifyListeners() {
        TraceSection traceSection = Trace.section;
        int i = 0;
        while (true) {
            ArrayList arrayList = this.listeners;
            if (i < arrayList.size()) {
                ((AnimationListener) arrayList.get(i)).onValueChanged();
                i++;
            } else {
                TraceSection traceSection2 = Trace.section;
                return;
            }
        }
    }

    /**
     * Replaces the callback; a non-null callback also turns off the value cache in getValue.
     */
    public final void setValueCallback(y_2 y_2Var) {
        y_2 y_2Var2 = this.valueCallback;
        if (y_2Var2 != null) {
            y_2Var2.getClass();
        }
        this.valueCallback = y_2Var;
    }

    /**
     * Set for an animation with no keyframes. Its bounds are 0 to 1, updateKeyframe never asks for
     * notification, and asking for the current keyframe or its cache state throws.
     */
    public static final class EmptyKeyframeSet<T> implements KeyframeSet<T> {
        @Override // render.animation.BaseKeyframeAnimation.KeyframeSet
        public final Keyframe<T> getCurrentKeyframe() {
            throw new IllegalStateException("not implemented");
        }

        @Override // render.animation.BaseKeyframeAnimation.KeyframeSet
        public final float getEndProgress() {
            return 1.0f;
        }

        @Override // render.animation.BaseKeyframeAnimation.KeyframeSet
        public final float getStartProgress() {
            return 0.0f;
        }

        @Override // render.animation.BaseKeyframeAnimation.KeyframeSet
        public final boolean isCurrentProgress(float f) {
            throw new IllegalStateException("not implemented");
        }

        @Override // render.animation.BaseKeyframeAnimation.KeyframeSet
        public final boolean isEmpty() {
            return true;
        }

        @Override // render.animation.BaseKeyframeAnimation.KeyframeSet
        public final boolean updateKeyframe(float f) {
            return false;
        }
    }

    /**
     * Set with one keyframe, which is current for every progress value.
     */
    public static final class SingleKeyframeSet<T> implements KeyframeSet<T> {
        public final Keyframe<T> keyframe;
        /**
         * Last fraction passed to isCurrentProgress; -1 makes the first check record a value
         * rather than match.
         */
        public float lastProgress = -1.0f;

        public SingleKeyframeSet(List<? extends Keyframe<T>> list) {
            this.keyframe = list.get(0);
        }

        @Override // render.animation.BaseKeyframeAnimation.KeyframeSet
        public final Keyframe<T> getCurrentKeyframe() {
            return this.keyframe;
        }

        @Override // render.animation.BaseKeyframeAnimation.KeyframeSet
        public final float getEndProgress() {
            return this.keyframe.getEndProgress();
        }

        @Override // render.animation.BaseKeyframeAnimation.KeyframeSet
        public final float getStartProgress() {
            return this.keyframe.getStartProgress();
        }

        @Override // render.animation.BaseKeyframeAnimation.KeyframeSet
        public final boolean isCurrentProgress(float f) {
            float f2 = this.lastProgress;
            if (f2 == f) {
                return true;
            }
            this.lastProgress = f;
            return false;
        }

        @Override // render.animation.BaseKeyframeAnimation.KeyframeSet
        public final boolean isEmpty() {
            return false;
        }

        @Override // render.animation.BaseKeyframeAnimation.KeyframeSet
        public final boolean updateKeyframe(float f) {
            return !this.keyframe.isStatic();
        }
    }

    /**
     * Set for two or more keyframes that tracks the current one and searches for another only when
     * progress leaves its range.
     */
    public static final class KeyframeSetList<T> implements KeyframeSet<T> {
        public Keyframe<T> currentKeyframe;
        public final List<? extends Keyframe<T>> keyframes;
        public Keyframe<T> previousKeyframe = null;
        /**
         * A cache hit in isCurrentProgress needs both the keyframe and the fraction to match,
         * since the same fraction within a different keyframe gives a different value.
         */
        public float previousProgress = -1.0f;

        public KeyframeSetList(List<? extends Keyframe<T>> list) {
            this.keyframes = list;
            // currentKeyframe is still null during this call, so the skip of the current keyframe
            // in findKeyframe excludes nothing here.
            this.currentKeyframe = findKeyframe(0.0f);
        }

        @Override // render.animation.BaseKeyframeAnimation.KeyframeSet
        public final Keyframe<T> getCurrentKeyframe() {
            return this.currentKeyframe;
        }

        @Override // render.animation.BaseKeyframeAnimation.KeyframeSet
        public final float getEndProgress() {
            return ((Keyframe) android.support.v4.media.d_2.c(1, this.keyframes)).getEndProgress();
        }

        @Override // render.animation.BaseKeyframeAnimation.KeyframeSet
        public final float getStartProgress() {
            // The start bound is the first keyframe's start.
            return this.keyframes.get(0).getStartProgress();
        }

        @Override // render.animation.BaseKeyframeAnimation.KeyframeSet
        public final boolean isCurrentProgress(float f) {
            Keyframe<T> keyframe = this.previousKeyframe;
            Keyframe<T> keyframe2 = this.currentKeyframe;
            if (keyframe == keyframe2 && this.previousProgress == f) {
                return true;
            }
            this.previousKeyframe = keyframe2;
            this.previousProgress = f;
            return false;
        }

        @Override // render.animation.BaseKeyframeAnimation.KeyframeSet
        public final boolean isEmpty() {
            return false;
        }

        @Override // render.animation.BaseKeyframeAnimation.KeyframeSet
        public final boolean updateKeyframe(float f) {
            // Keeps the current keyframe while start <= f < end and reports a change only if that
            // keyframe is not static. Otherwise it finds another keyframe and always reports a
            // change. The end is exclusive, so f equal to the current end triggers a search.
            Keyframe<T> keyframe = this.currentKeyframe;
            if (f >= keyframe.getStartProgress() && f < keyframe.getEndProgress()) {
                return !this.currentKeyframe.isStatic();
            }
            this.currentKeyframe = findKeyframe(f);
            return true;
        }

        /**
         * Tests the keyframe from d_2.c(1, list) first. If that fails, it scans indices from size
         * - 2 down to 1 for a keyframe with start <= f < end, and falls back to index 0. For four
         * keyframes starting at 0, 0.25, 0.5 and 0.75, f 0.3 matches index 1 in the scan, while f
         * 0.1 matches nothing there and gets index 0.
         */
        public final Keyframe<T> findKeyframe(float f) {
            List<? extends Keyframe<T>> list = this.keyframes;
            Keyframe<T> keyframe = (Keyframe) android.support.v4.media.d_2.c(1, list);
            if (f >= keyframe.getStartProgress()) {
                return keyframe;
            }
            for (int size = list.size() - 2; size >= 1; size--) {
                Keyframe<T> keyframe2 = list.get(size);
                // The current keyframe is skipped because updateKeyframe calls this only after f
                // has left the current keyframe's range.
                if (this.currentKeyframe != keyframe2 && f >= keyframe2.getStartProgress() && f < keyframe2.getEndProgress()) {
                    return keyframe2;
                }
            }
            return list.get(0);
        }
    }
}
