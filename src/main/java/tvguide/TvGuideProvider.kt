package tvguide

import android.content.Context
import app.guide.GuideHost
import app.guide.ProgramGuideListener
import epg2.EpgFragment

/**
 * The phone's programme guide: the EPG screen, opened over the host's container.
 */
class TvGuideProvider(private val context: Context) : ProgramGuideListener {
    override fun openProgramGuide(context: Context, overlayConfiguration: GuideHost?) {
        val host = overlayConfiguration ?: return
        host.fragment.childFragmentManager.beginTransaction()
            .replace(host.containerId, EpgFragment(), "programGuideTag")
            .addToBackStack("programGuideTag")
            .commit()
    }

    override fun isVisible(): Boolean = true
}
