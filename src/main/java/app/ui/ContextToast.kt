package app.ui

import android.content.Context
import android.widget.Toast

/** Shows [message] in a toast for [duration]. */
fun Context.toast(message: CharSequence?, duration: Int = Toast.LENGTH_SHORT) = Toast.makeText(this, message, duration).show()
