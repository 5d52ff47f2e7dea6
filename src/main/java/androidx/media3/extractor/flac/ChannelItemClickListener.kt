/*
 * Routes three unrelated callbacks through one object: leanback item clicks, a WorkManager future
 * resolver and window-insets handling. Each callback casts the constructor's delegate to the type
 * it needs, so a listener built around the wrong delegate throws ClassCastException on its first
 * callback. Clicks go to ChannelListFragment.onChannelAction with the tile view and its
 * ChannelOperation. attachCompleter hands the completer to a TvMediaSynchronizer and re-registers
 * its login observer. Insets become horizontal padding on a HubsActivity's child views.
 */
package androidx.media3.extractor.flac

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Row
import androidx.leanback.widget.Presenter
import app.core.MainApplication
import app.ui2.ChannelOperation
import favourites.ui.ChannelListFragment
import com.alrelio.raltetro.ui.home.HubsActivity
import com.alrelio.tv.TvMediaSynchronizer
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.login2.LoginStateManager
import tv.ui.FilteringChannelTileView

/**
 * Shared callback implementation; every callback casts [delegate] to the type it works on.
 */
class ChannelItemClickListener(
    private val delegate: Any,
) : CallbackToFutureAdapter.Resolver<androidx.work.ListenableWorker.Result>,
    OnApplyWindowInsetsListener, OnItemViewClickedListener {
    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?,
    ) {
        (delegate as ChannelListFragment).onChannelAction(
            itemViewHolder!!.view as FilteringChannelTileView,
            item as ChannelOperation,
        )
    }

    /**
     * The returned string is only the label CallbackToFutureAdapter uses to describe the future.
     * The work result comes later through the completer stored on the synchronizer.
     */
    override fun attachCompleter(future: CallbackToFutureAdapter.Completer<androidx.work.ListenableWorker.Result>): Any = run {
        (delegate as TvMediaSynchronizer).completer = future
        val stateManager = LoginStateManager

        // Removing before observeForever keeps one registration of the observer when this runs
        // more than once.
        stateManager.stateLiveData.removeObserver(delegate.loginStateObserver)
        MainApplication.getInstance()
        // Only while the app is in the background are the network status refreshed and the login
        // state manager started here.
        if (!MainApplication.isAppInForeground()) {
            MainApplication.getInstance().updateNetworkStatus()
            stateManager.start()
        }
        stateManager.stateLiveData.observeForever(delegate.loginStateObserver)
        "TvMediaSynchronizer work"
    }

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        return with(delegate as HubsActivity) {
            val statusBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            (v as ViewGroup).children.forEach {
                it.setPadding(statusBars.left, it.paddingTop, statusBars.right, it.paddingBottom)
            }
            // The bottom inset is kept only above API 29 with a visible bottom navigation view.
            // For example, on API 29 or with the view gone, bottomPadding is 0.
            val bottomPadding =
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && bottomNavigationView?.visibility == View.VISIBLE) statusBars.bottom else 0
            // Returns the insets shrunk by the parts handled here, left and right always and
            // bottom only when bottomPadding is non-zero.
            windowInsets.inset(statusBars.left, 0, statusBars.right, bottomPadding)
        }
    }
}
