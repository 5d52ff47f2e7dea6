/*
 * Turns the outcome of a recording request into on-screen feedback. showRecordingResult reads the
 * pending action and its LoadResult, then sends success codes to showSuccessMessage and failures
 * to showErrorMessage or a generic error dialog. showSuccessMessage maps a code to a string, a
 * duration and whether to offer a manage action, and showSnackbar displays that as a snackbar, or
 * as a long toast on television or when the activity is not a ViewSource. No state is kept between
 * calls; each call reads its configuration from the context.
 */
package app.vellaro

import android.content.Context
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import app.ui.clicks.findActivity
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar
import app.common.CommonAppManager
import app.content.ViewSource
import app.home.ConfirmDialogBuilder
import app.events.Logger2 as Logger
import app.network.LoadResult
import app.vellaro.tasks.NpvrManager
import app.vellaro.tasks.NpvrPendingActionResult
import com.alrelio.raltetro.R.string as StringIds
import ui.ToastHelper

/** The toasts and snackbars that tell the user how a recording request ended. */
object NpvrFeedback {

fun showRecordingResult(context: Context, pendingResult: NpvrPendingActionResult) {
    val action = pendingResult.type
    val loadResult = pendingResult.result
    val pending = pendingResult.action

    // For deletions, a success shows the message for the outcome's code with no issues, and any
    // other result is shown verbatim from its extra in a generic error dialog.
    if (pending.deleteAction) {
        when (loadResult) {
            is LoadResult.Success<*> -> loadResult.getOrNull()?.let { showSuccessMessage(context, it.code, emptyList<Any>()) }

            else -> {
                // The cast assumes every non-Success result is an Error; any other LoadResult
                // subtype throws ClassCastException here.
                loadResult as LoadResult.Error
                Logger.error(loadResult.exception, "Error while $action")
                val msg = "${loadResult.extra}"
                ConfirmDialogBuilder(context)
                    .setTitleRes(StringIds.s_popup_generic_error_title)
                    .setMessageText(msg)
                    .setOkButton(null)
                    .show()
            }
        }
    } else {
        // The series and single paths run the same steps, so the branch only selects between
        // identical handling.
        @Suppress("IF_SAME_BRANCH")
        val code = if (pending.isSeries) {
            when (loadResult) {
                is LoadResult.Success<*> -> {
                    val npvrOutcome = loadResult.getOrNull()
                    // An outcome that carries issues is shown at once with its issue list and
                    // yields null, so the call at the end does not show it a second time; other
                    // outcomes hand their code on.
                    if (npvrOutcome is NpvrManager.NpvrIssuesOutcome) {
                        showSuccessMessage(
                            context,
                            npvrOutcome.code,
                            npvrOutcome.outcomeIssues
                        )
                        null
                    } else {
                        npvrOutcome?.code
                    }
                }
                else -> {
                    loadResult as LoadResult.Error
                    Logger.error(loadResult.exception, "Error while $action")
                    // The message code comes from the issue of an NpvrOutcomeIssue; for anything
                    // else it is the extra's string form, so a null extra becomes the text "null",
                    // which reaches the generic player-error message.
                    val npvrOutcome = loadResult.extra
                    val code =
                        if (npvrOutcome is NpvrManager.NpvrOutcomeIssue) npvrOutcome.issue else "$npvrOutcome"
                    showErrorMessage(context, code)
                    null
                }
            }
        } else {
            when (loadResult) {
                is LoadResult.Success<*> -> {
                    val npvrOutcome = loadResult.getOrNull()
                    if (npvrOutcome is NpvrManager.NpvrIssuesOutcome) {
                        showSuccessMessage(
                            context,
                            npvrOutcome.code,
                            npvrOutcome.outcomeIssues
                        )
                        null
                    } else {
                        npvrOutcome?.code
                    }
                }
                else -> {
                    loadResult as LoadResult.Error
                    Logger.error(loadResult.exception, "Error while $action")
                    val npvrOutcome = loadResult.extra
                    val code =
                        if (npvrOutcome is NpvrManager.NpvrOutcomeIssue) npvrOutcome.issue else "$npvrOutcome"
                    showErrorMessage(context, code)
                    null
                }
            }
        }

        // Only codes from outcomes without issues arrive here; the empty list makes "Single" and
        // "Series" pick their short variant with no action.
        code?.let { showSuccessMessage(context, it, emptyList<Any>()) }
    }
}

fun showErrorMessage(context: Context, code: String?) {
    // NPVR999 does not open a dialog; it shows a short snackbar with s_npvr_creating_recording and
    // stops.
    if (code == "NPVR999") {
        showSnackbar(context, StringIds.s_npvr_creating_recording, Snackbar.LENGTH_SHORT, false)
        return
    }

    // Four known codes get their own labels and set withExtraInfo; any other code, null included,
    // is formatted into s_player_error_popup_msg with no extra help.
    val (message, withExtraInfo) = when (code) {
        "NPVR003" -> context.getString(StringIds.s_npvr_outcome_fatal_concurrency_label) to true
        "NPVR004" -> context.getString(StringIds.s_npvr_outcome_fatal_out_of_quota_label) to true
        "NPVR007" -> context.getString(StringIds.s_npvr_outcome_fatal_outdated_episode_label) to true
        "NPVR008" -> context.getString(StringIds.s_npvr_outcome_fatal_history_overflow_label) to true
        else -> {
            val message = context.getString(StringIds.s_player_error_popup_msg, code)
            message to false
        }
    }

    // The device type decides how the extra help is delivered: on television the text naming the
    // app and website host is appended to the message, elsewhere a neutral button with
    // ManageClickListener is added instead.
    val isAndroidTV = CommonAppManager(context).config.isTelevision

    val fullMessage = if (withExtraInfo && isAndroidTV) {
        val extraInfo = context.getString(
            StringIds.s_npvr_management_message_tv,
            context.getString(StringIds.s_app_name),
            context.getString(StringIds.website_host),
        )
        "$message\n\n$extraInfo"
    } else {
        message
    }

    val dialog = ConfirmDialogBuilder(context)
        .setTitleRes(StringIds.s_popup_generic_error_title)
        .setMessageText(fullMessage)
        .setOkButton(null)
    if (withExtraInfo && !isAndroidTV) {
        dialog.setNeutralButtonRes(StringIds.s_record_issues_manage_message, ManageClickListener(context))
    }
    dialog.show()
}

fun showSuccessMessage(context: Context, code: String?, outcomeIssues: List<*>) {
    // Unknown or null codes return here without showing anything; "Single" and "Series" with
    // issues use a long duration and offer the manage action.
    val (messageId, duration, showAction) = when (code) {
        "Single" -> {
            if (outcomeIssues.isEmpty())
                Triple(StringIds.s_record_single_success_message, Snackbar.LENGTH_SHORT, false)
            else
                Triple(StringIds.s_record_single_success_with_issues_message, Snackbar.LENGTH_LONG, true)
        }
        "Series" -> {
            if (outcomeIssues.isEmpty())
                Triple(StringIds.s_record_series_success_message, Snackbar.LENGTH_SHORT, false)
            else
                Triple(StringIds.s_record_series_success_with_issues_message, Snackbar.LENGTH_LONG, true)
        }
        "DeleteSingle" -> Triple(StringIds.s_record_delete_single_success_message, Snackbar.LENGTH_SHORT, false)
        "StopSingle" -> Triple(StringIds.s_record_cancel_single_success_message, Snackbar.LENGTH_SHORT, false)
        "StopSeries" -> Triple(StringIds.s_record_cancel_series_success_message, Snackbar.LENGTH_SHORT, false)
        "KeepFromReplay" -> Triple(StringIds.s_record_catchup_success_message, Snackbar.LENGTH_SHORT, false)
        else -> return
    }

    showSnackbar(context, messageId, duration, showAction)
}

fun showSnackbar(context: Context, @StringRes res: Int, duration: Int, showAction: Boolean) {
    // A zero resource id means there is no string to show, so nothing is displayed.
    if (res == 0) {
        return
    }

    // The context must lead to an activity; otherwise this throws UnsupportedOperationException,
    // so callers need an activity-backed context.
    val activity = context.findActivity()
        ?: throw UnsupportedOperationException("Invalid activity class")

    // On television the message is always a long toast, ignoring the requested duration and
    // action.
    if (CommonAppManager(activity).config.isTelevision) {
        ToastHelper.showToast(activity, res, Toast.LENGTH_LONG)
        return
    }

    if (activity is ViewSource) {
        val view = activity.view
        val snackbar = Snackbar.make(view, view.resources.getText(res), duration)

        // Let the message wrap onto several lines.
        val textView = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
        // findViewById may return null, in which case the ?. leaves the text on its default
        // setting.
        textView?.isSingleLine = false

        if (showAction) {
            // The action button opens the managed recordings screen through the activity.
            snackbar.setAction(StringIds.s_record_issues_manage_message) {
                activity.openManagedRecording()
            }
        }

        snackbar.show()
    } else {
        // Without a ViewSource there is no view to attach a snackbar to, so the message falls back
        // to a long toast and the action is dropped.
        Logger.warn("Cannot attach npvr snackbar to $activity")
        ToastHelper.showToast(activity, res, Toast.LENGTH_LONG)
    }
}
}
