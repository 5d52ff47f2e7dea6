package tvguide

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.guide.GuideHost
import app.guide.ProgramGuideListener
import com.alrelio.raltetro.R
import epg2.EpgFragment

/**
 * The phone's programme guide: the EPG screen, opened over the host's container, or over the
 * screen's content container when there is no host (the home menu's TV guide); the content it covers stays.
 */
class TvGuideProvider(private val context: Context) : ProgramGuideListener {
    override fun openProgramGuide(context: Context, overlayConfiguration: GuideHost?) {
        val manager = overlayConfiguration?.fragment?.childFragmentManager
            ?: (context as? FragmentActivity)?.supportFragmentManager ?: return
        val containerId = overlayConfiguration?.containerId ?: R.id.fragment_container
        // the content below (the hub shown, of those the home keeps in its container) is hidden, not destroyed, so that back shows it as it was
        val below = manager.fragments.filter { it.id == containerId && !it.isHidden }
        manager.beginTransaction()
            .apply { below.forEach { hide(it) } }
            .add(containerId, EpgFragment(), "programGuideTag")
            .addToBackStack("programGuideTag")
            .commit()
    }

    override fun isVisible(): Boolean = true
}
