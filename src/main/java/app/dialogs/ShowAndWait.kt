package app.dialogs

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Shows this dialog in [activity] and suspends until it is gone. Call it on the main thread.
 */
suspend fun DialogFragment.showAndWait(activity: FragmentActivity) = suspendCancellableCoroutine { continuation ->
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY && continuation.isActive) continuation.resume(Unit)
    })
    show(activity.supportFragmentManager, javaClass.name)
}

/** Shows a dialog of [dialogClass] in [activity], as [FragmentActivity.showExclusive] does. */
suspend fun showExclusive(activity: FragmentActivity, dialogClass: kotlin.reflect.KClass<*>) = activity.showExclusive(dialogClass)

/** Shows [dialog] in [activity], as [DialogFragment.showDialogAsync] does. */
suspend fun showDialogAsync(dialog: DialogFragment, activity: FragmentActivity) = dialog.showDialogAsync(activity)
