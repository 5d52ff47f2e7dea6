package app.guide

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import app.common.CommonActivity
import com.airbnb.lottie.LottieAnimationView
import com.alrelio.raltetro.R

/**
 * Base of the app's screens: back handling, the loading animation and the registry of the
 * screens that plug-ins add (the programme guide).
 */
open class BaseActivity(@LayoutRes layoutId: Int = 0) : CommonActivity(layoutId) {
    val handler: Handler = Handler(Looper.getMainLooper())

    private val errorDisplay = ErrorDisplay()

    /**
     * Whether this screen hides the errors its fragments would show.
     */
    class ErrorDisplay {
        var suppressed: Boolean = false

        fun isSuppressed(): Boolean = suppressed
    }

    fun getErrorDisplay(): ErrorDisplay = errorDisplay

    private val loadingView: LottieAnimationView?
        get() = findViewById<ViewGroup>(android.R.id.content)?.findViewById(R.id.loading_animation_view)

    /**
     * Plays the loading animation, when the layout has one.
     */
    fun showLoading() {
        val view = loadingView ?: return
        view.removeAllAnimatorListeners()
        view.addAnimatorListener(LoadingAnimationListener(this))
        applyState(true)
        view.playAnimation()
    }

    open fun hideLoading() {
        val view = loadingView ?: return
        view.removeAllAnimatorListeners()
        view.addAnimatorListener(EndAnimationListener(this))
        view.cancelAnimation()
        applyState(false)
    }

    fun applyState(visible: Boolean) {
        loadingView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showOfflineMessage() {
        Toast.makeText(this, R.string.s_not_connected_popup_message, Toast.LENGTH_LONG).show()
    }

    /**
     * Back goes through [handleBackPressed], which a screen overrides to step back inside itself.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        handleBackPressed()
    }

    @Suppress("DEPRECATION")
    open fun handleBackPressed() {
        super.onBackPressed()
    }

    /** The view that holds the screen's content; a screen with its own content pane returns that. */
    open fun getContentView(): View = findViewById(android.R.id.content)

    /** Rebuilds the options menu after something it shows has changed. */
    open fun refreshOptionsMenu() = invalidateOptionsMenu()

    enum class Screen { TvGuide }

    companion object {
        @JvmField
        val enabled: Boolean = true

        /**
         * The programme guide opener, per screen, registered by the guide plug-ins.
         */
        @JvmField
        val openers: MutableMap<Screen, ProgramGuideListener> = mutableMapOf()

        @JvmStatic
        fun isProgramGuideAvailable(context: Context): Boolean = openers.containsKey(Screen.TvGuide)
    }
}
