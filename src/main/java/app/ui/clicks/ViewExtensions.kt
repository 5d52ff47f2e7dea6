/*
 * Context and View helpers: the lifecycle-observer and activity lookups walk the ContextWrapper
 * chain through baseContext until they reach a LifecycleOwner or an Activity of the wanted type,
 * and do nothing or return null when none is found. The remaining helpers set debounced clicks,
 * switch visibility between VISIBLE and GONE, set text through a precomputed future on
 * AppCompatTextView, and register global layout listeners.
 */
package app.ui.clicks

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.PrecomputedTextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Adds to the first LifecycleOwner on the wrapper chain; a Context that is neither an owner nor a
 * wrapper is silently skipped.
 */
internal fun Context.addLifecycleObserver(observer: LifecycleObserver) {
    if (this is LifecycleOwner) {
        this.lifecycle.addObserver(observer)
    } else if (this is ContextWrapper) {
        this.baseContext.addLifecycleObserver(observer)
    }
}

/**
 * Walks the same chain as addLifecycleObserver, so the removal reaches the owner the observer was
 * added to.
 */
internal fun Context.removeLifecycleObserver(observer: LifecycleObserver) {
    if (this is LifecycleOwner) {
        this.lifecycle.removeObserver(observer)
    } else if (this is ContextWrapper) {
        this.baseContext.removeLifecycleObserver(observer)
    }
}

fun View.setOnSafeClickListener(action: () -> Unit) {
    setOnClickListener(DebouncedClickListener(action))
}

internal fun Context?.findAppCompatActivity() = this.findActivity<AppCompatActivity>()

/**
 * The JvmName keeps this from clashing with the extension above, which compiles to a static method
 * with the same signature.
 */
@JvmName("findAppCompatActivityOf")
internal fun findAppCompatActivity(context: Context?) = context.findAppCompatActivity()

internal fun Context?.findFragmentActivity() = this.findActivity<FragmentActivity>()

@JvmName("findFragmentActivityOf")
internal fun findFragmentActivity(context: Context?) = context.findFragmentActivity()

internal fun View?.findFragmentActivity() = this?.context?.findFragmentActivity()

internal fun Context?.findActivity() = findActivity<Activity>()

@JvmName("findActivityOfType")
private inline fun <reified T : Activity?> Context?.findActivity(): T? {
    // The loop checks the receiver first, so an Activity of type T is returned as is; a Context
    // that is not a ContextWrapper yields null.
    var context: Context? = this ?: return null
    while (context is ContextWrapper) {
        if (context is T) {
            return context
        }
        context = context.baseContext
    }
    return null
}

internal fun View?.setVisible(visible: Boolean) {
    if (this != null) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}

internal fun TextView.setTextPrecomputed(charSequence: CharSequence?) {
    if (this is AppCompatTextView) {
        // Null becomes empty text before precomputing; the plain TextView branch passes null
        // through unchanged.
        val charSequence = charSequence ?: ""
        setTextFuture(
            PrecomputedTextCompat.getTextFuture(
                charSequence, this.textMetricsParamsCompat, null
            )
        )
    } else {
        text = charSequence
    }
}

/**
 * Each call registers a new ViewVisibilityListener built from this view and action.
 */
internal fun View.doOnGlobalLayout(action: (View) -> Unit) =
    viewTreeObserver.addOnGlobalLayoutListener(ViewVisibilityListener(this, action))
