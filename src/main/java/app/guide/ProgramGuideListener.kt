package app.guide

import android.content.Context

/**
 * Opens the programme guide, as a screen or over a [GuideHost].
 */
interface ProgramGuideListener {
    fun openProgramGuide(context: Context, overlayConfiguration: GuideHost?)

    fun isVisible(): Boolean
}
