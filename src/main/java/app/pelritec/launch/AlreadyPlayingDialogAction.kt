/*
 * Builds a confirm dialog on `activity` saying the profile is already playing and shows it. The
 * message text, the cancel listener and the positive-button listener are all built from
 * `hostActivity`, and the positive button also carries `profile`.
 */
package app.pelritec.launch

import app.home.ConfirmDialogBuilder
import app.device2.Profile
import app.resources4.StringResources
import com.alrelio.pelritec.ui.PelritecStartingActivity

fun alreadyPlayingDialogAction(
	activity: PelritecStartingActivity,
	hostActivity: PelritecStartingActivity,
	requestId: String?,
	notificationId: Int?,
	profile: Profile
) = ConfirmDialogBuilder(activity).let { builder ->

	builder.setTitleRes(StringResources.s_gamelauncher_profile_already_playing_title)
	builder.setMessageText(PelritecStartingActivity.buildErrorText(hostActivity, requestId, notificationId))
	builder.setCancelButton(ClickActionListener(hostActivity))
	builder.setPositiveButtonRes(
		StringResources.s_gamelauncher_profile_already_playing_button,
		ConfirmClickListener(hostActivity, profile)
	)
	builder.show()

}
