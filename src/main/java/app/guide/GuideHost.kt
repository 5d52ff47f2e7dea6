package app.guide

import androidx.fragment.app.Fragment

/**
 * Where the programme guide opens as an overlay: a container of a fragment's view.
 */
class GuideHost(val fragment: Fragment, val containerId: Int)
