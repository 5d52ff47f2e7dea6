package app.insets

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import app.common.applyInsets
import app.home.BackNavigable
import app.mvp.view.BaseSettingsFragment
import app.resources11.LayoutIds
import app.resources11.ResourceIds
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

// Shows a card image full screen, loaded with Glide, under a toolbar without a title.
class CardFullScreenFragment : BaseSettingsFragment(LayoutIds.card_fullscreen_fragment), BackNavigable {

    // Image URL read from the arguments in onCreate(); also used as the
    // image's transition name.
    var imageUrl: String? = null

    // This fragment never handles back navigation itself.
    override fun canGoBack() = false

    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // imageUrl stays null when the arguments or this key are missing, and the image and
            // transition name then use null.
            imageUrl = it.getString("com.alrelio.raltetro.ui.cardfullscreen.imageUrl")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an AppCompatActivity, the toolbar setup, image load and insets handling are all
        // skipped.
        val activity = getActivity() as AppCompatActivity? ?: return

        // Use the toolbar as the Activity's support ActionBar, without a title.
        val toolbar = view.findViewById<Toolbar>(ResourceIds.toolbar)
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)

        // Glide.with(this) ties requests to this fragment's lifecycle.
        val requestManager = Glide.with(this)

        val imageView = view.findViewById<ImageView>(ResourceIds.card_image_foreground)

        // The image URL doubles as the shared element transition name.
        ViewCompat.setTransitionName(imageView, imageUrl)

        // Load the image immediately if the view already has measured dimensions.
        // Otherwise defer to the next layout pass to get the correct target size.
        if (imageView.isLaidOut && !imageView.isLayoutRequested) {
            requestManager.load(imageUrl).into(imageView)
        } else {
            // The listener runs on the next layout, when the ImageView has its final size.
            imageView.addOnLayoutChangeListener(
                CardImageLayoutListener(requestManager, this, imageView)
            )
        }

        // Apply insets as margins so the toolbar avoids the system bars.
        view.applyInsets(insetsCallback = InsetsMarginListener(toolbar))
    }

    // Loads the card image after the next layout pass, then removes itself.
    private class CardImageLayoutListener(
        private val requestManager: RequestManager,
        private val fragment: CardFullScreenFragment,
        private val imageView: ImageView,
    ) : View.OnLayoutChangeListener {

        override fun onLayoutChange(
            view: View,
            left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
        ) {
            // Removing the listener first means later layout passes start no further loads, so the
            // image is requested once.
            view.removeOnLayoutChangeListener(this)
            // imageUrl is read when the layout happens, not when the listener is added.
            val url = fragment.imageUrl
            requestManager.load(url).into(imageView)
        }
    }
}
