/*
 * Hosts the recordings screens in a navigation host, styles its system bars and root insets, logs
 * a consent analytics event and sends the up action through the navigation controller.
 */
package com.alrelio.raltetro.ui.npvr

import app.analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import app.common.applyInsets
import app.common.setLightSystemBars
import app.guide.BaseActivity
import com.alrelio.raltetro.R
import app.more.ui.PaddingAction

@Suppress("DEPRECATION")
class NpvrActivity : BaseActivity(R.layout.npvr_activity) {

  override fun onCreate(savedInstanceState: Bundle?) {
    setLightSystemBars(false)

    super.onCreate(savedInstanceState)

    findViewById<View>(R.id.npvr_root)
        .applyInsets(insetsCallback = PaddingAction(1))

    // This runs on every onCreate, so a recreated activity records the event again.
    Analytics.trackConsent(action = Analytics.ConsentAction.openNpvrManagement)
  }

  override fun onSupportNavigateUp(): Boolean {
    val navController = (supportFragmentManager.findFragmentById(R.id.npvr_nav_host_fragment) as NavHostFragment).navController
    // If the controller cannot go up, the back dispatcher takes over; up is always reported as
    // handled.
    if (!navController.navigateUp(AppBarConfiguration.Builder().build())) {
      onBackPressedDispatcher.onBackPressed()
    }
    return true
  }
}
