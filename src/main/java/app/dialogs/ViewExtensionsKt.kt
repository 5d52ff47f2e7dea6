@file:JvmName("ViewExtensionsKt")

package app.dialogs

import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.leanback.widget.ArrayObjectAdapter
import kotlin.reflect.KClass
import kotlin.reflect.full.primaryConstructor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.events.Logger2

/**
 * A null argument throws. False uses GONE rather than INVISIBLE, so the view also gives up its
 * layout space.
 */
fun View.setVisible(visible: Boolean?) {
	this.visibility = if (visible!!) View.VISIBLE else View.GONE
}

fun View.hideKeyboard() {
	val token: IBinder? = windowToken
	val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
	if (manager != null && token != null) {
		manager.hideSoftInputFromWindow(token, 0)
	}
}

fun Fragment.hideFragmentKeyboard() {
	val token: IBinder? = view?.windowToken
	val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
	if (manager != null && token != null) {
		manager.hideSoftInputFromWindow(token, 0)
	}
}

/**
 * Breadth-first search for [target] in the view hierarchy under [root].
 */
fun containsView(root: View, target: View): Boolean {
	// Removing from the front makes this list a FIFO queue, so the root is checked first and then
	// each level in turn.
	val views = mutableListOf(root)
	do {
		when (val view = views.removeAt(0)) {
			target -> return true
			is ViewGroup -> repeat(view.childCount) { i -> views += view.getChildAt(i) }
		}
	} while (views.isNotEmpty())
	return false
}

fun ArrayObjectAdapter.clearItems() {
	// The rows are rebound in place: the items stay and show their changed state.
	this.notifyArrayItemRangeChanged(0, size())
}

fun Context.pxToDp(px: Float) : Float {
	// With density 2.0, 30 px gives 15 dp.
	return (px / this.resources.displayMetrics.density)
}

fun showKeyboard(view: View) {
	(view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Shows this dialog in [activity], tagged with the dialog's class name.
 */
fun <T : FragmentActivity> DialogFragment.showDialog(activity: T) {
	this.show(activity.supportFragmentManager, this.javaClass.name)
}

/**
 * Creates the dialog through its primary constructor and shows it with [showDialogAsync].
 * Failures are logged instead of thrown.
 */
suspend fun FragmentActivity.showExclusive(dialogClass: KClass<*>) {
	try {
		val constructor = dialogClass.primaryConstructor
		// A class without a primary constructor, with required parameters, or that is not a
		// DialogFragment throws here, and the catch below logs it.
		val constructed: DialogFragment = constructor!!.call() as DialogFragment

		constructed.showDialogAsync(this)
	} catch (e: Exception) {
		Logger2.error(e, "Failed to start $dialogClass dialog")
	}
}

/**
 * Shows this dialog on the main thread unless another dialog is already showing in [activity].
 */
suspend fun DialogFragment.showDialogAsync(activity: FragmentActivity): Unit = withContext(Dispatchers.Main) {
	val fm: FragmentManager = activity.supportFragmentManager
	fm.executePendingTransactions()

	// Only dialogs that are currently showing block this one. If one is showing, this dialog is
	// dropped, not queued.
	val imposedDialogShown: Boolean = fm.fragments.any {
		it is DialogFragment && it.dialog?.isShowing == true
	}

	if (!imposedDialogShown) {
		this@showDialogAsync.show(fm, null)
		return@withContext
	}
}

/**
 * Truncates to 15 characters followed by "..." when the string is longer.
 */
fun String.truncate(): String {
	if (this.length > 15) {
		// A 20-character string becomes its first 15 characters plus "...", 18 in total. A string
		// of exactly 15 characters is returned unchanged.
		return this.take(15) + "..."
	}
	return this
}

fun truncateString(text: String): String = text.truncate()
