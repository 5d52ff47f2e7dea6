package com.alrelio.raltetro.ui.player.tv

import android.os.Bundle
import android.view.View
import androidx.leanback.app.PlaybackSupportFragment
import androidx.leanback.widget.Presenter
import app.player4.PlayerLayoutListener
import card.ButtonsBarPresenterImpl

/**
 * The leanback playback controls docked in the TV player. After each layout it tells its
 * listeners where the playback bar stands, so the overlays above it can make room.
 */
class PlaybackControlsFragment : PlaybackSupportFragment() {

    fun interface PlaybackBarListener {
        fun onPlaybackBarChanged(top: Int, height: Int)
    }

    @JvmField
    val playbackBarListeners = ArrayList<PlaybackBarListener>()

    /** The view holder of the playback bar row, once the row is bound. */
    @JvmField
    var playbackBarViewHolder: Presenter.ViewHolder? = null

    /** The buttons bar of the item playing (record, more info), when it has one. */
    var buttonsPresenter: ButtonsBarPresenterImpl? = null

    var glue: PlaybackControls<*>? = null

    /** Set when the playing item has nothing for the buttons bar. */
    var noItems = false

    var startOverShown = false

    private val layoutListener = PlayerLayoutListener(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDestroyView() {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        playbackBarViewHolder = null
        super.onDestroyView()
    }
}
