/*
 * Shows a card's image full screen: the launcher passes the image URL in a nested params bundle
 * and allows any orientation, and the activity hands that bundle to a CardFullScreenFragment.
 * Edge-to-edge drawing is turned on before super.onCreate, and the cast mini controller gets inset
 * padding.
 */
package com.alrelio.raltetro.ui.cardfullscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.alrelio.raltetro.R
import app.common.applyInsets
import app.common.enableEdgeToEdge
import app.insets.CardFullScreenFragment
import app.insets.InsetsPaddingListener
import app.guide.BaseActivity

class CardFullScreenActivity : BaseActivity(R.layout.card_activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is set to draw edge-to-edge before the layout
        // is inflated.
        enableEdgeToEdge(this)
        super.onCreate(savedInstanceState)

        findViewById<View>(R.id.castMiniController).applyInsets(
            insetsCallback = InsetsPaddingListener(0)
        )

        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            val args = intent?.getBundleExtra("com.alrelio.raltetro.ui.cardfullscreen.params")
            // If the params extra is missing, no fragment is added and the container stays empty.
            if (args != null) {
                val fragment = CardFullScreenFragment()
                fragment.arguments = args
                supportFragmentManager.commit {
                    setReorderingAllowed(true)
                    add(R.id.cards_container, fragment, CardFullScreenActivity::class.java.name)
                }
            }
        }
    }

    object FullScreenLauncher {
        fun start(context: Context, imageUrl: String?) {
            val args =
                bundleOf("com.alrelio.raltetro.ui.cardfullscreen.imageUrl" to imageUrl)
            // The extra outside the params bundle tells the activity it may rotate to any
            // orientation.
            context.startActivity(
                Intent(context, CardFullScreenActivity::class.java)
                    .putExtra("com.alrelio.raltetro.ui.cardfullscreen.params", args)
                    .putExtra("com.alrelio.common.activities.CommonActivity.ANY_ORIENTATION", true)
            )
        }
    }

}
