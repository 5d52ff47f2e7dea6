/*
 * Opens the program guide in one of two ways: as a fragment that slides into a host's container,
 * or as a separate screen launched by intent. It also reports whether the guide is available at
 * all.
 */
package app.resources7

import android.content.Context
import android.content.Intent
import app.common.PrefsStore
import app.guide.BaseActivity
import app.guide.GuideHost
import app.guide.ProgramGuideListener
import com.alrelio.raltetro.R.anim as AnimIds
import com.alrelio.raltetro.R.bool as BoolIds
import com.alrelio.tvguide.EpgFragmentTV

class ProgramGuideOpener constructor(private val context: Context) : ProgramGuideListener {

    override fun openProgramGuide(context: Context, overlayConfiguration: GuideHost?) {
        // The overlay is used only when a host is given, and then a debug preference overrides the
        // resource default. A null host always leads to the intent path, so the `!!` below only
        // runs when the host is non-null.
        val isOverlay = overlayConfiguration?.let {
            PrefsStore.getInstance(context).preferences.getBoolean(
                "pref_key_debug_overlay_program_guide",
                context.resources.getBoolean(BoolIds.overlay_program_guide_enabled),
            )
        } ?: false

        if (isOverlay) {
            val fragment = EpgFragmentTV()
            overlayConfiguration!!.fragment.childFragmentManager.beginTransaction().apply {
                // The guide slides in from the right when added and out to the right when popped;
                // the two zeros leave the other two transitions unanimated.
                setCustomAnimations(
                    AnimIds.slide_in_right,
                    0,
                    0,
                    AnimIds.slide_out_right
                )
                add(
                    overlayConfiguration.containerId,
                    fragment,
                    "programGuideTag"
                )
                addToBackStack("programGuideTag")
                commit()
            }
        } else {
            val targetPackage = context.packageName
            context.startActivity(Intent(targetPackage + ".intent.action.PROGRAM_GUIDE"))
        }
    }

    /**
     * Uses the constructor's context, not the context passed to openProgramGuide.
     */
    override fun isVisible(): Boolean = BaseActivity.isProgramGuideAvailable(context)

}
