/*
 * Starts an activity for targetAction whenever a broadcast with expectedAction arrives, and
 * ignores any other action; the new Intent carries no extras.
 */
package app.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ActionForwardReceiver(
    private val expectedAction: String,
    private val targetAction: String
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == expectedAction) {
            context.startActivity(Intent(targetAction))
        }
    }
}
