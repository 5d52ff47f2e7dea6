package com.alrelio.player.cast.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.internal.Preconditions
import app.resources.CastEventBus
import app.resources6.ViewIds as CastIds
import app.resources.LayoutIds
import app.resources.StringIds
import com.google.android.gms.cast.framework.media.ImageHints
import app.cast.CastTimeBarBinder
import app.cast.ControlButtonClickListener
import cast.CastManager
import app.cast.CastTimeBarBinder as TimeBarController
import app.cast.TimeBarLabels
import app.cast.tintedDrawable
import com.alrelio.raltetro.R
import com.alrelio.player.ui.DefaultTimeBar
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController
import app.resources3.TimeBarScrubListener
import java.util.Collections

/**
 * A Fragment that inflates and updates views displaying the current cast media state: an optional
 * thumbnail of the media, two TextViews for the title and the subtitle of the media, a
 * [DefaultTimeBar] tracking the progress through the media and up to three control buttons.
 *
 * The look of the widget is read from the `CastMiniController` styled attributes.
 *
 * <h3>Attributes</h3>
 *
 * <dl>
 * <dt>castShowImageThumbnail</dt>
 * <dd>A boolean value that indicates if a thumbnail for the media should be shown or not.
 * If not set to false it will be shown by default.</dd>
 *
 * <dt>castTitleTextAppearance</dt>
 * <dd>A style resource that will be used to style the title</dd>
 *
 * <dt>castSubtitleTextAppearance</dt>
 * <dd>A style resource that will be used to style the subtitle</dd>
 *
 * <dt>castBackground</dt>
 * <dd>A reference to a drawable that represents the background</dd>
 *
 * <dt>castProgressBarColor</dt>
 * <dd>A color used for the loading indicator when castMiniControllerLoadingIndicatorColor is not set</dd>
 *
 * <dt>castMiniControllerLoadingIndicatorColor</dt>
 * <dd>A color to colorize the loading indicator of the play/pause button</dd>
 *
 * <dt>castButtonColor</dt>
 * <dd>A color resource used to tint the buttons in the mini controller</dd>
 *
 * <dt>castPlayButtonDrawable</dt>
 * <dd>A reference to a drawable to be used by the "play" button in the widget</dd>
 *
 * <dt>castPauseButtonDrawable</dt>
 * <dd>A reference to a drawable to be used by the "pause" button in the widget</dd>
 *
 * <dt>castStopButtonDrawable</dt>
 * <dd>A reference to a drawable to be used by the "stop" button in the widget</dd>
 *
 * <dt>castSkipNextButtonDrawable</dt>
 * <dd>A reference to a drawable to be used by the "skip next" button in the widget</dd>
 *
 * <dt>castSkipPreviousButtonDrawable</dt>
 * <dd>A reference to a drawable to be used by the "skip previous" button in the widget</dd>
 *
 * <dt>castRewind30ButtonDrawable</dt>
 * <dd>A reference to a drawable to be used by the "rewind 30" button in the widget</dd>
 *
 * <dt>castForward30ButtonDrawable</dt>
 * <dd>A reference to a drawable to be used by the "forward 30" button in the widget</dd>
 *
 * <dt>castMuteToggleButtonDrawable</dt>
 * <dd>A reference to a drawable to be used by the "mute toggle" button in the widget</dd>
 *
 * <dt>castClosedCaptionsButtonDrawable</dt>
 * <dd>A reference to a drawable to be used by the "closed captions" button in the widget</dd>
 *
 * <dt>castControlButtons</dt>
 * <dd>An array of three values that configures what each of the buttons in the widget shows.
 * Should only contain constants that are of the form <code>cast_button_type_*</code>. If the
 * array is missing or does not hold three values, all buttons are empty. The first button is
 * always empty while the thumbnail is shown.</dd>
 * </dl>
 */
@SuppressLint("WrongConstant")
class MiniControllerFragment : Fragment() {
    /**
     * Assigned in onViewCreated before setupViews runs; reading any of them earlier throws.
     */
    lateinit var containerCurrent: RelativeLayout
    lateinit var titleView: TextView
    lateinit var subtitleView: TextView
    lateinit var iconView: ImageView
    lateinit var timeBar: DefaultTimeBar
    lateinit var button0: ImageView
    lateinit var button1: ImageView
    lateinit var button2: ImageView

    // Helpers
    private val presenter: UIMediaController by lazy { UIMediaController(requireActivity()) }
    val seekListener = SeekListener()
    var timeBarPresenter: TimeBarLabels? = null
    val seekBarHelper = ControlButtonClickListener()

    /**
     * Resource ids and colors read in onInflate; 0 means the attribute was not set.
     */
    private var titleAppearance: Int = 0
    private var subtitleAppearance: Int = 0
    private var backgroundRes: Int = 0
    private var loadingIndicatorColor: Int = 0
    private var buttonColor: Int = 0
    private var playDrawable: Int = 0
    private var pauseDrawable: Int = 0
    private var stopDrawable: Int = 0
    private var skipPreviousDrawable: Int = 0
    private var skipNextDrawable: Int = 0
    private var rewind30Drawable: Int = 0
    private var forward30Drawable: Int = 0
    private var muteToggleDrawable: Int = 0
    private var closedCaptionDrawable: Int = 0

    /**
     * These defaults stay unless onInflate runs, which only happens when the fragment is declared
     * in a layout. setupButton needs controlButtons to hold three entries.
     */
    private var showThumbnail: Boolean = true
    private var controlButtons = IntArray(0)

    // a map of the configured button type to the id of the button view showing it
    private val buttonTypes = LinkedHashMap<Int, Any>()

    class SeekListener : TimeBarScrubListener {
        override fun onScrubMove(bar: DefaultTimeBar, position: Long) = Unit

        override fun onScrubStart(bar: DefaultTimeBar, position: Long) = Unit

        override fun onScrubStop(bar: DefaultTimeBar, position: Long, canceled: Boolean) {
            if (!canceled) CastEventBus.emit(PlayerControlEvent.Seek(position))
        }
    }

    /**
     * Binds every view to the presenter. Must run on the main thread, after the view fields are
     * assigned and after onInflate has filled controlButtons.
     */
    fun setupViews(view: View) {
        Preconditions.checkMainThread()
        presenter.bindViewVisibilityToMediaSession(view, View.GONE)

        // A resource id of 0 removes the background, so an unset castBackground leaves the
        // container without one.
        containerCurrent.setBackgroundResource(backgroundRes)
        val containerButton = containerCurrent

        // Container Click
        Preconditions.checkMainThread()
        presenter.bindViewToLaunchExpandedController(containerButton)

        // Title View
        titleView.apply {
            // Only a set appearance is applied; otherwise the layout's own styling stays.
            if (titleAppearance != 0) {
                TextViewCompat.setTextAppearance(this, titleAppearance)
            }
            Preconditions.checkMainThread()
            // The title view is bound to this single metadata key only.
            val titleKeys = Collections.singletonList("com.google.android.gms.cast.metadata.TITLE")
            Preconditions.checkMainThread()
            presenter.bindTextViewToMetadataOfCurrentItem(this, titleKeys)
        }

        // Subtitle View
        subtitleView.apply {
            if (subtitleAppearance != 0) {
                TextViewCompat.setTextAppearance(this, subtitleAppearance)
            }
            Preconditions.checkMainThread()
            presenter.bindTextViewToSmartSubtitle(this)
        }

        // Thumbnail Icon
        iconView.apply {
            // While the thumbnail is shown, onInflate has already forced the first button slot
            // empty.
            if (showThumbnail) {
                val width = this@MiniControllerFragment.resources.getDimensionPixelSize(R.dimen.cast_mini_controller_icon_width)
                val height = this@MiniControllerFragment.resources.getDimensionPixelSize(R.dimen.cast_mini_controller_icon_height)
                val imageSize = ImageHints(2, width, height)
                Preconditions.checkMainThread()
                presenter.bindImageViewToImageOfCurrentItem(this, imageSize, null)
            } else {
                // GONE rather than INVISIBLE, so the hidden thumbnail takes no room.
                visibility = View.GONE
            }
        }

        // TimeBar
        timeBar.run {
            // Disabled here; its progress is updated through the controller bound below.
            isEnabled = false
            val timeBarController = TimeBarController(view.context, this, null, null)
            Preconditions.checkMainThread()
            presenter.bindViewToUIController(this, timeBarController)
            // Kept so the disconnect handler in onViewCreated can detach it from the time bar.
            timeBarPresenter = TimeBarLabels(this, null, null)
        }

        // Set the appropriate visibility and listener for each button
        controlButtons.withIndex().forEach { (i, id) ->
            this.buttonTypes[id] = listOf(CastIds.button_0, CastIds.button_1, CastIds.button_2)[i]
        }
        // Slot i always takes its type from controlButtons[i]. In buttonTypes, filled just above,
        // two slots with the same type leave only the later slot's id.
        setupButton(containerCurrent, button0, CastIds.button_0, 0)
        setupButton(containerCurrent, button1, CastIds.button_1, 1)
        setupButton(containerCurrent, button2, CastIds.button_2, 2)
    }

    /**
     * Configures one slot from controlButtons[index]. A type matching no branch leaves the button
     * as inflated, with no listener or binding.
     */
    private fun setupButton(layout: RelativeLayout?, button: ImageView, buttonId: Int, index: Int) {
        if (layout == null) {
            return
        }
        val buttonType = controlButtons[index]
        if (buttonType == CastIds.cast_button_type_empty) {
            // INVISIBLE keeps the slot's space so the remaining buttons stay in place.
            button.visibility = View.INVISIBLE
            return
        }
        if (buttonType == CastIds.cast_button_type_play_pause_toggle) {
            val context = this.context
            val playDrawable = context.tintedDrawable(
                this.playDrawable, buttonColor,
                android.R.attr.colorForeground, 0
            )
            val pauseDrawable = context.tintedDrawable(
                this.pauseDrawable, buttonColor,
                android.R.attr.colorForeground, 0
            )
            val stopDrawable = context.tintedDrawable(
                this.stopDrawable, buttonColor,
                android.R.attr.colorForeground, 0
            )
            // All three states need a drawable; if any fails to resolve, the toggle is left
            // unbound and shows what the layout gave it.
            if (playDrawable == null || pauseDrawable == null || stopDrawable == null) {
                return
            }

            button.run {
                setImageDrawable(pauseDrawable)
                tag = CastIds.cast_button_type_play_pause_toggle
                // The spinner is aligned to all four edges of the button, so it covers exactly the
                // button's bounds. It needs layout to be the RelativeLayout that holds buttonId,
                // and it starts hidden.
                val loadingView = ProgressBar(button.context).apply {
                    val params = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, buttonId)
                    params.addRule(RelativeLayout.ALIGN_TOP, buttonId)
                    params.addRule(RelativeLayout.ALIGN_LEFT, buttonId)
                    params.addRule(RelativeLayout.ALIGN_RIGHT, buttonId)
                    params.addRule(RelativeLayout.CENTER_VERTICAL)
                    layoutParams = params
                    visibility = View.GONE
                }

                // A loading color of 0 counts as unset and keeps the drawable's own tint, so a
                // fully transparent color cannot be chosen.
                loadingView.indeterminateDrawable?.let { loadingIndicatorDrawable ->
                    if (loadingIndicatorColor != 0) {
                        val colorFilter = PorterDuffColorFilter(loadingIndicatorColor, PorterDuff.Mode.SRC_IN)
                        loadingIndicatorDrawable.colorFilter = colorFilter
                    }
                }
                // Added to the container, since an ImageView holds no children; as a later child
                // it draws above the button.
                layout.addView(loadingView)

                presenter.bindImageViewToPlayPauseToggle(
                    this,
                    playDrawable,
                    pauseDrawable,
                    stopDrawable,
                    loadingView,
                    true
                )
            }
        } else if (buttonType == CastIds.cast_button_type_skip_previous) {
            button.run {
                setImageDrawable(
                    this@MiniControllerFragment.context.tintedDrawable(
                        skipPreviousDrawable, buttonColor,
                        android.R.attr.colorForeground, 0
                    )
                )
                contentDescription = this@MiniControllerFragment.resources.getString(StringIds.cast_skip_prev)
                // The tag records the slot's button type on the view itself, as in every branch
                // below.
                tag = CastIds.cast_button_type_skip_previous
                Preconditions.checkMainThread()
                presenter.bindViewToSkipPrev(this, View.INVISIBLE)
            }
        } else if (buttonType == CastIds.cast_button_type_skip_next) {
            button.run {
                setImageDrawable(
                    this@MiniControllerFragment.context.tintedDrawable(
                        skipNextDrawable, buttonColor,
                        android.R.attr.colorForeground, 0
                    )
                )
                contentDescription = this@MiniControllerFragment.resources.getString(StringIds.cast_skip_next)
                tag = CastIds.cast_button_type_skip_next
                Preconditions.checkMainThread()
                presenter.bindViewToSkipNext(this, View.INVISIBLE)
            }
        } else if (buttonType == CastIds.cast_button_type_rewind_30_seconds) {
            button.run {
                setImageDrawable(
                    this@MiniControllerFragment.context.tintedDrawable(
                        rewind30Drawable, buttonColor,
                        android.R.attr.colorForeground, 0
                    )
                )
                contentDescription = this@MiniControllerFragment.resources.getString(StringIds.cast_rewind_30)
                tag = CastIds.cast_button_type_rewind_30_seconds
                Preconditions.checkMainThread()
                // Rewind and forward step by the same 30 seconds.
                presenter.bindViewToRewind(this, 30_000L)
            }
        } else if (buttonType == CastIds.cast_button_type_forward_30_seconds) {
            button.run {
                setImageDrawable(
                    this@MiniControllerFragment.context.tintedDrawable(
                        forward30Drawable, buttonColor,
                        android.R.attr.colorForeground, 0
                    )
                )
                contentDescription = this@MiniControllerFragment.resources.getString(StringIds.cast_forward_30)
                tag = CastIds.cast_button_type_forward_30_seconds
                Preconditions.checkMainThread()
                presenter.bindViewToForward(this, 30_000L)
            }
        } else if (buttonType == CastIds.cast_button_type_mute_toggle) {
            button.run {
                setImageDrawable(
                    this@MiniControllerFragment.context.tintedDrawable(
                        muteToggleDrawable, buttonColor,
                        android.R.attr.colorForeground, 0
                    )
                )
                contentDescription = this@MiniControllerFragment.resources.getString(StringIds.cast_mute)
                tag = CastIds.cast_button_type_mute_toggle
                Preconditions.checkMainThread()
                presenter.bindImageViewToMuteToggle(this)
            }
        } else if (buttonType == CastIds.cast_button_type_closed_caption) {
            button.run {
                setImageDrawable(
                    this@MiniControllerFragment.context.tintedDrawable(
                        closedCaptionDrawable, buttonColor,
                        android.R.attr.colorForeground, 0
                    )
                )
                contentDescription = this@MiniControllerFragment.resources.getString(StringIds.cast_closed_captions)
                tag = CastIds.cast_button_type_closed_caption
                Preconditions.checkMainThread()
                presenter.bindViewToClosedCaption(this)
            }
        }
    }

    /** Opens the expanded controls of the cast media. */
    fun showQueue() = startActivity(android.content.Intent(requireContext(), ExpandedControllerActivity::class.java))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(LayoutIds.cast_mini_controller_custom, container, false)
    }

    /**
     * Presenter teardown runs before super.onDestroy: its views are unbound and it stops following
     * the sessions.
     */
    override fun onDestroy() {
        Preconditions.checkMainThread()
        presenter.dispose()
        super.onDestroy()
    }

    /**
     * Runs only when the fragment is declared in a layout, before onCreateView, so the style
     * values are ready when setupViews uses them.
     */
    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)

        // Values come from the XML attributes, then the theme's castMiniControllerStyle, then the
        // CastMiniController style.
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.CastMiniController,
            R.attr.castMiniControllerStyle, R.style.CastMiniController
        )

        showThumbnail = a.getBoolean(R.styleable.CastMiniController_castShowImageThumbnail, true)

        titleAppearance = a.getResourceId(R.styleable.CastMiniController_castTitleTextAppearance, 0)

        subtitleAppearance = a.getResourceId(R.styleable.CastMiniController_castSubtitleTextAppearance, 0)

        backgroundRes = a.getResourceId(R.styleable.CastMiniController_castBackground, 0)

        val progressColor = a.getColor(R.styleable.CastMiniController_castProgressBarColor, 0)

        // Falls back to castProgressBarColor, then to 0, which leaves the spinner without a color
        // filter.
        loadingIndicatorColor = a.getColor(R.styleable.CastMiniController_castMiniControllerLoadingIndicatorColor, progressColor)

        // Stored as a resource id, not a resolved color, and passed that way to tintedDrawable.
        buttonColor = a.getResourceId(R.styleable.CastMiniController_castButtonColor, 0)

        playDrawable = a.getResourceId(R.styleable.CastMiniController_castPlayButtonDrawable, 0)

        pauseDrawable = a.getResourceId(R.styleable.CastMiniController_castPauseButtonDrawable, 0)

        stopDrawable = a.getResourceId(R.styleable.CastMiniController_castStopButtonDrawable, 0)

        skipNextDrawable = a.getResourceId(R.styleable.CastMiniController_castSkipNextButtonDrawable, 0)

        skipPreviousDrawable = a.getResourceId(R.styleable.CastMiniController_castSkipPreviousButtonDrawable, 0)

        rewind30Drawable = a.getResourceId(R.styleable.CastMiniController_castRewind30ButtonDrawable, 0)

        forward30Drawable = a.getResourceId(R.styleable.CastMiniController_castForward30ButtonDrawable, 0)

        muteToggleDrawable = a.getResourceId(R.styleable.CastMiniController_castMuteToggleButtonDrawable, 0)

        closedCaptionDrawable = a.getResourceId(R.styleable.CastMiniController_castClosedCaptionsButtonDrawable, 0)

        val arrayResId = a.getResourceId(R.styleable.CastMiniController_castControlButtons, 0)
        // Always three entries: a missing array or one of the wrong length gives three empty
        // slots. With the thumbnail shown, slot 0 is forced empty; for example [play/pause, skip
        // next, mute] becomes [empty, skip next, mute].
        controlButtons = if (arrayResId == 0) {
            intArrayOf(CastIds.cast_button_type_empty, CastIds.cast_button_type_empty, CastIds.cast_button_type_empty)
        } else {
            val typedArray = context.resources.obtainTypedArray(arrayResId)
            if (typedArray.length() == 3) {
                // An entry that is not a resource reads as 0.
                controlButtons = (0 until 3).map { typedArray.getResourceId(it, 0) }.toIntArray()
                if (showThumbnail) {
                    controlButtons[0] = CastIds.cast_button_type_empty
                }
            } else {
                controlButtons = intArrayOf(
                    CastIds.cast_button_type_empty,
                    CastIds.cast_button_type_empty,
                    CastIds.cast_button_type_empty
                )
            }
            // Recycled only after the three values are copied out.
            typedArray.recycle()
            controlButtons
        }
        // Every value needed later was copied into fields above, so the TypedArray can be recycled
        // here.
        a.recycle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        containerCurrent = view.findViewById(CastIds.container_current)
        titleView = view.findViewById(CastIds.title_view)
        subtitleView = view.findViewById(CastIds.subtitle_view)
        iconView = view.findViewById(CastIds.icon_view)
        timeBar = view.findViewById(CastIds.time_bar)
        button0 = view.findViewById(CastIds.button_0)
        button1 = view.findViewById(CastIds.button_1)
        button2 = view.findViewById(CastIds.button_2)

        // Hidden until the connection flow reports a connected session.
        view.visibility = View.GONE

        // setupViews needs the view fields assigned just above.
        setupViews(view)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collected only while the view is at least STARTED, and restarted after that.
            // distinctUntilChanged skips repeated values. An error is printed and ends the
            // collection, leaving the view at its last visibility.
            CastManager.isConnectFlow
                .distinctUntilChanged()
                .flowWithLifecycle(
                    lifecycle = viewLifecycleOwner.lifecycle,
                    minActiveState = Lifecycle.State.STARTED
                ).catch { it.printStackTrace() }
                .collectLatest { isConnected ->
                    requireView().isVisible = isConnected

                    // On disconnect the time labels are detached from the time bar; the presenter's
                    // views follow the session's end by themselves.
                    if (!isConnected) {
                        timeBarPresenter?.remove(timeBar)
                    }
                }
        }
    }
}
