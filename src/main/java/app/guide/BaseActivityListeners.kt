/*
 * Listeners for a BaseActivity's loading animation, which reset the activity's state through its
 * handler, and a LiveData Observer that forwards each value to a lambda.
 */
package app.guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import kotlin.jvm.internal.FunctionAdapter
import com.alrelio.raltetro.R

class LoadingAnimationListener(val activity: BaseActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // State is reset two seconds after the loading animation ends; EndAnimationListener does
        // the same without delay.
        activity.handler.postDelayed({ activity.applyState(false) }, 2000L)
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        // Skips the tag update when the content view is absent.
        val view = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // When the animation starts, marks the animation view with a false tag, using its own id
        // as the key.
        view.findViewById<LottieAnimationView>(R.id.loading_animation_view)
            .setTag(R.id.loading_animation_view, false)
    }
}

class EndAnimationListener(val activity: BaseActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        activity.handler.post { activity.applyState(false) }
    }
}

class DelegatingObserver(val action: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            // Two wrappers around the same lambda compare equal, and through hashCode they also
            // hash alike.
            return action == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = action

    override fun hashCode(): Int = action.hashCode()

    override fun onChanged(value: Any?) {
        action(value)
    }
}
