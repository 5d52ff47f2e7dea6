package com.alrelio.raltetro.ui.player.tv

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.Observable
import androidx.fragment.app.viewModels
import androidx.leanback.app.PlaybackSupportFragmentGlueHost
import androidx.lifecycle.lifecycleScope
import app.core.MainApplication
import app.pelmemex.PelmeMexPlaylist
import app.player2.PlayerViewModel
import app.player3.EpgMetadataUpdater
import app.player3.PlaybackViewModel
import app.playback.PlaybackSession
import com.alrelio.player.common.Player2
import com.alrelio.player.common.Player2Adapter
import com.alrelio.player.common.PlayerListenerAdapter
import com.alrelio.raltetro.R
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.ui.common.RcuNumberInput
import events.PlayerFragmentReleasedEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The TV and tablet player: it shows the shared player (MainApplication.playerViewModel) with the
 * leanback controls docked over it, keeps the controls in step with the playing item, and tells
 * continuous watching what plays. There is one fragment per tag, so the player activity and the
 * picture-in-graphic each find theirs again; once destroyed, a new one is made for the tag.
 */
class PlayerFragment : TvPlaybackFragment() {

    val playerViewModel: PlayerViewModel
        get() = MainApplication.getInstance().playerViewModel

    val player: Player2
        get() = playerViewModel.player

    /** The state of the controls and overlays of this screen. */
    val viewModel: PlaybackViewModel by viewModels()

    val pelmeMex: PelmeMexPlaylist by lazy { PelmeMexPlaylist(requireContext()) }

    /** The glue of the transport controls, once the player has made one. */
    var playbackControls: TvPlayerView<*>? = null

    val controlsView: PlaybackControlsFragment?
        get() = childFragmentManager.findFragmentById(R.id.playback_controls_dock) as? PlaybackControlsFragment

    internal var epgUpdater: EpgMetadataUpdater? = null

    val playbackState: Player2?
        get() = if (isAdded) player else null

    val radioViewLazy: Lazy<View> = lazy {
        RadioView(requireContext(), null).also { requireView().findViewById<FrameLayout>(R.id.playback_radio).addView(it) }
    }

    val subscriptionView: Lazy<View> = lazy {
        SubscriptionView(requireContext(), null).also { (requireView() as FrameLayout).addView(it) }
    }

    /** The player whose state (live or not) this screen shows. */
    val playerState: Player2
        get() = player

    private var startOverReason: String? = null

    /** The channel number panel, and the entry of a channel number with the remote's digit keys that drives it. */
    val rcuNumberView: Lazy<View> = lazy { app.dispatch.SwitchSupplier(10, this).invoke() as View }
    val numberPanel: Lazy<RcuNumberInput> = lazy { app.factory.SwitchProvider(11, this).invoke() as RcuNumberInput }

    private var buttonsBar: com.alrelio.raltetro.ui.card.ButtonsBarView? = null

    private var castSession: android.support.v4.media.session.MediaSessionCompat? = null
    private var castConnector: mediasession.SessionConnector? = null

    /**
     * The buttons bar of the event picked in the controls, at the bottom of the player; made on
     * first use, and its presenter is the controls' buttons presenter.
     */
    fun buttonsBarView(): com.alrelio.raltetro.ui.card.ButtonsBarView = buttonsBar
        ?: com.alrelio.raltetro.ui.card.ButtonsBarView(requireContext()).also {
            buttonsBar = it
            (requireView() as FrameLayout).addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM or android.view.Gravity.CENTER_HORIZONTAL))
            controlsView?.buttonsPresenter = it.presenter
        }

    /** Zaps to the channel whose number was typed. */
    class NumberKeyAction(private val fragment: PlayerFragment, @Suppress("UNUSED_PARAMETER") completion: Any?) : (Channel) -> Unit {
        override fun invoke(channel: Channel) = RcuNumberHandler(fragment).handle(channel)
    }

    /** Shows the programme that plays now on the live channel. */
    fun updateLiveMetadata(entry: Player2.DrmInfo.EpgEntry?) {
        val data = playerViewModel.playerData
        data.title = entry?.title
        data.subtitle = entry?.subtitle
        data.synopsis = entry?.description
        data.artUris = entry?.headerImageUrl
        data.notifyChange()
        // The controls' progress follows the programme on air: its start and length.
        (playbackControls?.playerAdapter as? Player2Adapter)?.programme = entry
    }

    /**
     * The view model's metadata listener, told each time the player is ready: as on the phone, the
     * live item's guide gets a new updater, which tells [updateLiveMetadata] the programme on air.
     */
    private val liveMetadataListener: () -> Unit = {
        val epg = player.currentMediaItem?.metadata
        if (epg != null && isAdded) {
            epgUpdater?.release()
            epgUpdater = EpgMetadataUpdater(requireContext(), playerViewModel.playerData.channel, epg, player, LiveMetadataUpdater(this))
        }
    }

    private val playerDataCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            PlayerDataUpdate(this@PlayerFragment, sender, propertyId).run()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.playback_controls_dock) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.playback_controls_dock, PlaybackControlsFragment())
                .commitNow()
        }
        // The transport controls: the engine's own player adapter where it makes a glue, else one over the player.
        controlsView?.let { controls ->
            val adapter = player.createTransportControlGlue(requireContext())?.playerAdapter ?: Player2Adapter(player)
            playbackControls = TvPlayerView(requireContext(), adapter, player).also {
                it.viewModel = viewModel
                it.host = PlaybackSupportFragmentGlueHost(controls)
                controls.glue = it
            }
            // Controls that fade out by themselves (or on the controls' own BACK) no longer show, so the next BACK leaves.
            controls.setFadeCompleteListener(object : androidx.leanback.app.PlaybackSupportFragment.OnFadeCompleteListener() {
                override fun onFadeOutComplete() { viewModel.controlsVisible.value = false }
            })
        }
        player.addViewToRoot(view.findViewById(R.id.player_view_container))
        if (radioViewLazy.isInitialized()) view.findViewById<FrameLayout>(R.id.playback_radio).addView(radioViewLazy.value)
        if (subscriptionView.isInitialized()) (view as FrameLayout).addView(subscriptionView.value)
        playerViewModel.playerData.addOnPropertyChangedCallback(playerDataCallback)
        // The view model follows the player (as the phone's player activity starts it), and tells this screen when it is ready.
        playerViewModel.initialize()
        playerViewModel.metadataListener = liveMetadataListener
        // The controls start from what plays already.
        playerDataCallback.onPropertyChanged(playerViewModel.playerData, 0)
        viewLifecycleOwner.lifecycleScope.launch { pelmeMex.resumeFlow.collect(WatchResumeCollector(this@PlayerFragment)) }
        viewLifecycleOwner.lifecycleScope.launch { pelmeMex.playlistFlow.collect(PelmeMexCollector(this@PlayerFragment)) }
        if (arguments?.getBoolean(ARG_MEDIA_SESSION_CONNECTOR) == true) connectCastCommands()
    }

    /**
     * On a TV that a sender casts to, the sender's media commands act on this player: the engine's
     * command callback, and a media session for the seeks that the callback hands on.
     */
    private fun connectCastCommands() {
        val engine = ((player as? com.alrelio.player.common.AudioFocusPlayer)?.player ?: player)
            as? com.alrelio.player.exoplayer.PlayerExoplayer ?: return
        val mediaManager = com.google.android.gms.cast.tv.CastReceiverContext.getInstance().mediaManager
        mediaManager.setMediaCommandCallback(
            com.alrelio.player.exoplayer.HandlerRequestProxy(android.os.Handler(android.os.Looper.getMainLooper()), engine)
        )
        val session = android.support.v4.media.session.MediaSessionCompat(requireContext(), "CastReceiver")
        castConnector?.setPlayer(null)
        castSession?.release()
        castSession = session
        castConnector = mediasession.SessionConnector(session).apply { setPlayer(player) }
        session.isActive = true
        mediaManager.setSessionCompatToken(session.sessionToken)
    }

    override fun onDestroyView() {
        playerViewModel.playerData.removeOnPropertyChangedCallback(playerDataCallback)
        if (playerViewModel.metadataListener === liveMetadataListener) playerViewModel.metadataListener = null
        castConnector?.setPlayer(null)
        castConnector = null
        castSession?.release()
        castSession = null
        if (radioViewLazy.isInitialized()) radioViewLazy.value.let { (it.parent as? android.view.ViewGroup)?.removeView(it) }
        if (subscriptionView.isInitialized()) subscriptionView.value.let { (it.parent as? android.view.ViewGroup)?.removeView(it) }
        epgUpdater?.release()
        epgUpdater = null
        buttonsBar = null
        (playbackControls?.playerAdapter as? PlayerListenerAdapter)?.release()
        playbackControls = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        val tag = arguments?.getString(ARG_TAG)
        if (tag != null && fragments[tag] === this) {
            fragments.remove(tag)
            EventBus.getDefault().post(PlayerFragmentReleasedEvent())
        }
    }

    fun showControls(show: Boolean) {
        viewModel.controlsVisible.value = show
        updateOverlay()
        controlsView?.let { if (show) it.showControlsOverlay(true) else it.hideControlsOverlay(true) }
    }

    /**
     * Shows an error over the player as the error handler words it: [errorCode] is the title's
     * string, [detailCode] (when not 0) the message's format string for [message], which is shown
     * as it is otherwise.
     */
    fun showPlayerError(errorCode: Int, detailCode: Int, message: String?) {
        val errorView = view?.findViewById<TextView>(R.id.playback_error) ?: return
        val text = if (detailCode != 0) getString(detailCode, message) else message
        errorView.text = listOfNotNull(getString(errorCode), text?.takeIf { it.isNotEmpty() }).joinToString("\n")
        errorView.visibility = View.VISIBLE
    }

    /** Shows an error of the playback over the player. */
    fun showError(errorCode: Int, detailCode: Int, message: String?) = showPlayerError(errorCode, detailCode, message.orEmpty())

    /** BACK first hides the controls; with the controls hidden it leaves the player. */
    fun canGoBack(): Boolean = viewModel.controlsVisible.value == true

    fun onBackPressed() {
        showControls(false)
    }

    fun clearState() {
        playerViewModel.clearState()
        resetViews()
    }

    fun resetViews() {
        view?.findViewById<View>(R.id.playback_error)?.visibility = View.GONE
        if (radioViewLazy.isInitialized()) radioViewLazy.value.visibility = View.GONE
        if (subscriptionView.isInitialized()) subscriptionView.value.visibility = View.GONE
    }

    /** Brings the overlays in line with the controls' visibility. */
    fun updateOverlay() {
        val controlsVisible = viewModel.controlsVisible.value == true
        view?.findViewById<View>(R.id.playback_controls_dock)?.visibility = if (controlsVisible) View.VISIBLE else View.INVISIBLE
    }

    fun refreshPlaybackUi() {
        playbackControls?.host?.notifyPlaybackRowChanged()
    }

    fun stopPlayback() {
        playerViewModel.stopPlayback()
        pelmeMex.updateCurrentItem(null)
    }

    fun resetPlayback() {
        playerViewModel.stopPlayback()
        resetViews()
    }

    fun resumePlayer(reason: String) {
        timber.log.Timber.Forest.d("Resume player: $reason")
        player.play()
    }

    fun prepareStartOver(reason: String) {
        startOverReason = reason
        controlsView?.startOverShown = false
    }

    fun setFullscreenMode(fullscreen: Boolean) {
        viewModel.fullscreen.value = fullscreen
        if (!fullscreen) showControls(false)
    }

    /** Plays the given channel live, as a zap from the number keys does. */
    fun setCurrentChannel(channel: Channel) {
        // A zap leaves the seek as BACK on the progress bar does (the seek cancelled), so the controls show the new channel's programme.
        controlsView?.view?.findFocus()?.let { bar -> for (action in intArrayOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) bar.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK)) }
        // As the phone's zap stops the stream it leaves: the playing session's listeners hear the stop (its CDN session is torn down).
        playerViewModel.endSession()
        // As the player's own live start: the channel becomes the last seen one (channel up and down
        // go on from it) and the one the controls show.
        lifecycleScope.launch { com.alrelio.raltetro.base.channel.ChannelListManager.selectChannel(channel) }
        playerViewModel.startPlayback(PlaybackSession(), requireContext(), channel, null, PlayerViewModel.StartMode.LiveOrTimeshift)
        playerViewModel.startChannel(requireContext(), null, null, channel, PlayerViewModel.PlayerTarget.LocalPlayer, true, false)
    }

    companion object {
        private const val ARG_TAG = "com.alrelio.raltetro.ui.player.tv.instance_tag"
        private const val ARG_MEDIA_SESSION_CONNECTOR = "com.alrelio.raltetro.ui.player.tv.media_session_connector"
        private const val ARG_DISABLE_ZAP_BANNER = "com.alrelio.raltetro.ui.player.tv.disable_zap_banner"

        private val fragments = HashMap<String, PlayerFragment>()

        /** The fragment of this tag, made with these options when the tag has none. */
        fun newInstance(tag: String, enableMediaSessionConnector: Boolean = false, disableZapBanner: Boolean = false): PlayerFragment? =
            fragments.getOrPut(tag) {
                PlayerFragment().apply {
                    arguments = bundleOf(
                        ARG_TAG to tag,
                        ARG_MEDIA_SESSION_CONNECTOR to enableMediaSessionConnector,
                        ARG_DISABLE_ZAP_BANNER to disableZapBanner,
                    )
                }
            }

        fun getFragment(tag: Any?): PlayerFragment? = newInstance(tag.toString())
    }
}
