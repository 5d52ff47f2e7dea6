/*
 * A ValueAnimator subclass that adds no members of its own.
 */
package app.home;

import android.animation.ValueAnimator;

public final class PulseAnimator extends ValueAnimator {
}
