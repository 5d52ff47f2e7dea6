package app.mvp.view

import android.os.Bundle
import androidx.fragment.app.Fragment as p_2
import app.common.d_2

abstract class BaseSettingsFragment : p_2 {

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    var featureEnabled = false

    var featureFlagD = false

    var featureFlagA = false

    /**
     * The flags are set before super.onCreate, so code reached from it already sees their values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val uiUtil = d_2(requireContext())
        featureEnabled = uiUtil.a()
        val flags = uiUtil.a
        featureFlagD = flags.d
        featureFlagA = flags.a
        super.onCreate(savedInstanceState)
    }
}
