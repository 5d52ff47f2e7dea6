/*
 * A base settings fragment that fills three flags from CommonAppManager in onCreate, before the
 * superclass runs. featureEnabled takes the tablet check, and isTv and isLauncher take the config
 * values.
 */
package app.mvp.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.common.CommonAppManager

abstract class BaseSettingsFragment : Fragment {

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /**
     * All three flags stay false until onCreate runs.
     */
    var featureEnabled = false

    var isTv = false

    var isLauncher = false

    override fun onCreate(savedInstanceState: Bundle?) {
        val uiUtil = CommonAppManager(requireContext())
        featureEnabled = uiUtil.isTablet
        val flags = uiUtil.config
        isTv = flags.isTv
        isLauncher = flags.isLauncher
        super.onCreate(savedInstanceState)
    }
}
