/*
 * Abstract base fragment for a media details card. It reads the card type and feed item from its
 * arguments, then builds a header view and a RecyclerView adapter, choosing between two adapter
 * setups by featureEnabled. After that it acts as the ProgramCardView that the presenter calls
 * back to fill in the header, title, subtitle, prices, playback info and image. Subclasses supply
 * the presenter, column count, spacing, info layout and image URL builder. cardHeaderView and
 * adapter are lateinit and set in onViewCreated, so every presenter callback and onDestroy relies
 * on the view having been created first.
 */
package app.card

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.net.ProgramCardView
import app.common.applyInsets
import app.common.isEdgeToEdgeEnabled
import app.datasource.SourceProvider
import app.events.bindOnCreateDestroy
import app.feed10.ScheduleTimeFormatter
import app.feed10.ProgramDetailsFormatter.findChannelForItem as channelOf
import app.feed10.ProgramDetailsFormatter.joinNonEmpty as joinWithSeparator
import app.guide.BaseActivity
import app.home.BackNavigable
import app.login2.LoginStateManager
import app.metadata2.MetadataView
import app.mvp.view.BaseSettingsFragment
import app.vellaro.NpvrFeedback
import app.vellaro.tasks.NpvrPendingActionResult
import presenter.BaseCardPresenter
import com.alrelio.raltetro.R
import app.rows.CardAdapter
import app.rows.CardListAdapter
import app.rows.ItemAdapter
import app.ui.clicks.doOnGlobalLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.ui.card.custom.CardHeaderView
import kotlinx.coroutines.launch
import com.google.android.material.appbar.CollapsingToolbarLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.Job

/**
 * A Fragment that shows details about a particular media content
 */
abstract class CardFragment : BaseSettingsFragment(R.layout.card_fragment2), ProgramCardView, BackNavigable {

  var job: Job? = null

  @JvmField
  protected var cardType: String = "default"

  /**
   * Assigned in onCreate from the arguments, so it cannot be read before onCreate.
   */
  lateinit var feedItem: FeedItem
  /**
   * Set in onViewCreated, either inflated on its own or found in the fragment layout. onDestroy
   * reads it, so it relies on onViewCreated having run.
   */
  internal lateinit var cardHeaderView: CardHeaderView
  lateinit var adapter: ItemAdapter

  /**
   * Looked up in the activity's hierarchy, not the fragment view, and cached on first access,
   * including a null result.
   */
  private val appBarLayout: AppBarLayout? by lazy {
    activity?.findViewById(R.id.app_bar_layout)
  }

  /**
   * Resolved from the host activity on first access and kept for the fragment's lifetime; the cast
   * requires the host to be an AppCompatActivity.
   */
  private val toolbar: Toolbar by lazy {
    (activity as AppCompatActivity).findViewById(R.id.toolbar)
  }

  /**
   * [CollapsingToolbarLayout] hosting the card title.
   * `null` when the layout used for this card doesn't contain one.
   */
  private val collapsingToolbar: CollapsingToolbarLayout? by lazy {
    activity?.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
  }

  /**
   * Found in the fragment's own view through requireView, so the first access must happen while a
   * view exists.
   */
  private val recyclerView: RecyclerView by lazy {
    requireView().findViewById<RecyclerView>(R.id.recycler_view)
  }

  /** The root of the card's layout, which takes the system bar insets. */
  fun getContentView(): View = requireView()

  /** Fades the poster out as the header collapses (its input is the expanded fraction). */
  internal val posterFade = lazy { android.view.animation.AccelerateInterpolator() }

  /** Horizontal title margin in pixels, used to compute the max title width. */
  private val titleMarginPx: Int by lazy {
    // updateTitle doubles this value, once per side, to get the space left for the title.
    resources.getDimensionPixelSize(R.dimen.card_info_title_margin)
  }

  /** Expanded title text size in pixels. */
  private val titleSizeExpanded: Float by lazy {
    // The resource value is halved, so a 56 px dimension gives a 28 px title size; the header and
    // the title measurement in updateTitle both use this halved size.
    resources.getDimension(R.dimen.card_info_title_text_size).div(2)
  }

  private val extraPadding: Int by lazy {
    resources.getDimensionPixelSize(R.dimen.card_extra_padding)
  }

  /**
   * Set once the view is torn down in onDestroyView; internal so other classes in the module can
   * read it.
   */
  internal var viewDestroyed = false

  /**
   * A single instance is reused so that removeObserver can drop any earlier registration before
   * observe adds it again.
   */
  private val liveDataObserver = RefreshObserver(this)

  // ==============================================================
  // Lifecycle
  // ==============================================================

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val args = requireArguments()
    cardType = args.getString("com.alrelio.raltetro.ui.card.card_type", "default")
    // The !! makes a missing feed item argument fail at once instead of leaving the lateinit
    // unset.
    feedItem = args.getParcelable<Parcelable>("com.alrelio.raltetro.ui.card.feedItem")!! as FeedItem
    bindOnCreateDestroy()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // With featureEnabled, the header is inflated separately and handed to CardListAdapter.
    // Otherwise it is part of the fragment layout, and CardAdapter gets the info layout id.
    if (featureEnabled) {
      // The fragment view is passed only for layout params; attachToRoot is false, so the header
      // is not added to the fragment layout here.
      cardHeaderView =
          layoutInflater.inflate(R.layout.card_header_view, view as ViewGroup, false) as CardHeaderView
      adapter = CardListAdapter(cardPresenter, cardHeaderView, getColumnCount(), R.layout.section, getHorizontalSpacing(), cardType)
    } else {
      cardHeaderView = view.findViewById(R.id.card_header_view)
      adapter = CardAdapter(cardPresenter, getInfoLayoutResId(), getColumnCount(), R.layout.section, getHorizontalSpacing(), cardType)
    }
    // The header is configured after the adapter is built but before the adapter is attached to
    // the RecyclerView.
    cardHeaderView.feedItem = feedItem
    cardHeaderView.cardType = cardType
    cardHeaderView.titleSizeExpanded = titleSizeExpanded
    cardHeaderView.infoLayoutResId = getInfoLayoutResId()
    cardHeaderView.cardPresenter = cardPresenter
    recyclerView.setAdapter(adapter)
    // Offset changes of the app bar are forwarded to a HeaderOffsetListener bound to this
    // fragment; nothing is registered if the activity has no app_bar_layout.
    appBarLayout?.also {
      it.addOnOffsetChangedListener(
          HeaderOffsetListener(this@CardFragment)
      )
    }

    // A nullable cast, so the whole setup below is skipped when the fragment has no activity.
    val activity = activity as AppCompatActivity?

    activity?.apply {
      setSupportActionBar(toolbar)
      // The action bar's own title is hidden.
      supportActionBar?.setDisplayShowTitleEnabled(false)

      // The toolbar is pushed below the status bar by the top inset.
      toolbar.applyInsets { v, insets -> v.updatePadding(top = insets.top) }
      val miniPlayer = findViewById<View>(R.id.castMiniController)
      // The bottom padding adds the mini player's height so the last rows can scroll above it; for
      // example, a 48 px inset and a 120 px player give 168 px.
      recyclerView.applyInsets { v, insets ->
        v.updatePadding(bottom = insets.bottom + miniPlayer.height)
      }

      // When the mini player is laid out, insets are requested again so the padding above picks up
      // its current height.
      miniPlayer!!.doOnGlobalLayout { recyclerView.requestApplyInsets() }

      if (isEdgeToEdgeEnabled(view.context)) {
        // In edge-to-edge mode, the app bar gets the system bar top inset as padding.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
          appBarLayout?.setPadding(
              0,
              insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
              0,
              0
          )
          // The insets are returned unconsumed so child views still receive them.
          insets
        }
      }
    }
  }

  // ==============================================================
  // Event handling
  // ==============================================================

  /** Observes [LoginStateManager.stateLiveData] only while the fragment is visible. */
  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    // The observer is attached only while the fragment is shown and is removed first, so toggling
    // visibility never leaves two registrations.
    LoginStateManager.stateLiveData.apply {
      removeObserver(liveDataObserver)
      if (!hidden) {
        observe(this@CardFragment, liveDataObserver)
      }
    }
  }

  public override fun onDestroy() {
    // Image loads for the background, the poster and the header's image target are cleared through
    // the header's requestManager, and the presenter reference is dropped before the fragment is
    // destroyed.
    val header = cardHeaderView
    val requestManager = header.requestManager
    header.backgroundImageView?.let { requestManager.clear(it) }
    header.posterImageView?.let { requestManager.clear(it) }
    header.imageTarget?.let { requestManager.clear(it) }
    header.cardPresenter = null
    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()
    val isVisible = !isHidden
    // Re-attaches the login observer on resume, using the same remove-then-observe pattern as
    // onHiddenChanged, and only when not hidden.
    LoginStateManager.stateLiveData.apply {
      removeObserver(liveDataObserver)
      if (isVisible) {
        observe(this@CardFragment, liveDataObserver)
      }
    }
  }

  public override fun onDestroyView() {
    super.onDestroyView()

    // The listeners, the adapter and the recycled views are released so they do not hold on to the
    // destroyed view hierarchy.
    recyclerView.clearOnScrollListeners()
    recyclerView.setAdapter(null)
    recyclerView.recycledViewPool.clear()
    viewDestroyed = true
  }

  /**
   * MAIN_ORDERED delivers on the main thread, always queued. Feedback is shown only while resumed;
   * otherwise the event is dropped.
   */
  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onNpvrPendingActionResult(event: NpvrPendingActionResult) {
    context?.let {
      if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        NpvrFeedback.showRecordingResult(it, event)
      }
    }
  }

  // ==============================================================
  // Abstract methods
  // ==============================================================

  /** Returns default number of columns. */
  protected abstract fun getColumnCount(): Int

  /** Returns default horizontal spacing. */
  @Dimension
  protected abstract fun getHorizontalSpacing(): Int

  /** Returns presenter. */
  abstract val cardPresenter: BaseCardPresenter

  /** Returns info layout resource id. */
  @LayoutRes
  protected abstract fun getInfoLayoutResId(): Int

  /**
   * Returns image Url builder for main image of each card.
   */
  protected abstract fun getImageUrlBuilder(): MetadataView

  abstract fun reloadContent()

  override fun showPlaybackInfo(playbackSource: String?, location: FeedItemLocationAll?, nextLocation: FeedItemLocationAll?, previousLocation: FeedItemLocationAll?, recordings: List<Location>?) {
    cardHeaderView.showPlaybackInfo(playbackSource, location, nextLocation, previousLocation, recordings)
  }

  override fun showPrices(feedItem: FeedItem?, purchaseLocations: List<Location>, sourceProvider: Pair<Location, SourceProvider>?) {
    // Posting defers binding until the header's message queue runs, after any pending layout.
    cardHeaderView.post { cardHeaderView.bindPrices(feedItem, purchaseLocations, sourceProvider) }
  }

  override fun setActionsVisible(actionsVisible: Boolean, useTags: Boolean, enableRecording: Boolean) {}

  override fun setChannel(channel: Channel?) {
    // Runs on lifecycleScope, so the update happens on the main thread and is cancelled once the
    // fragment is destroyed.
    lifecycleScope.launch {
      cardHeaderView.channel = channel
    }
  }

  override fun setImagePath(imagePath: String?) {
    cardHeaderView.setImagePath(imagePath)
  }

  override fun getImageHeightPx(): Int {
      // "vod" uses the portrait 2:3 height; every other card type uses the 16:9 landscape height.
      return when (cardType) {
        "vod" -> {
          resources.getInteger(R.integer.card_image_portrait_2_3_height_px)
        }

        else  -> {
          resources.getInteger(R.integer.card_image_landscape_16_9_height_px)
        }
      }
    }

  override fun getImageWidthPx(): Int {
      // The width follows the same rule as getImageHeightPx, so both dimensions always come from
      // the same aspect ratio.
      return when (cardType) {
        "vod" -> {
          resources.getInteger(R.integer.card_image_portrait_2_3_width_px)
        }
        else  -> {
          resources.getInteger(R.integer.card_image_landscape_16_9_width_px)
        }
      }
    }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Stores the adapter's selected item under a fixed key; this requires the adapter to have been
    // created in onViewCreated.
    outState.putParcelable("adapter_state_last_expanded_tile_item", adapter.getSelectedItem())
  }

  override fun showProgress() {
  }

  override fun hideProgress() {
  }

  override fun showProgressBar(id: String?, start: Long, end: Long, grid: Long, viewFlags: Int, viewWidth: Long) {
  }

  override fun hideDetails() {
  }

  override fun showInfo(valuesValid: Boolean, metadataValues: List<String>?, metadataKey: String?, description: String?, episodeOf: MetadataProgram.EpisodeOf?, location: FeedItemLocationAll?) {
    lifecycleScope.launch {
      // The title is metadataKey when the values are valid and the key is non-null, otherwise the
      // description. For example, valuesValid=false gives the trimmed description even if a key
      // exists.
      var title = if (valuesValid && metadataKey != null) metadataKey else description
      title = title?.trim()
      updateTitle(title, location)
      val header = cardHeaderView
      var programName = metadataKey
      var subtitle = description
      val episodeDescription: String?
      if (valuesValid) {
        // Only a scheduled location gets a subtitle: schedule text, episode label and description
        // joined by the separator. The subtitle is hidden when the joined text is blank.
        if (location != null && location.isScheduled()) {
          val episodeLabel = episodeOf?.label
          val context = header.context
          val separator = context.getString(R.string.join_separator)
          val schedule = ScheduleTimeFormatter(
              context.applicationContext,
              location,
              R.string.day_format,
              R.string.s_day_time_format,
              R.string.s_starttime_duration_format
          ).format()
          header.subtitleTextView?.let {
            val text = joinWithSeparator(separator, schedule, episodeLabel, description)
            it.text = text
            it.visibility = if (text.isNotBlank()) View.VISIBLE else View.GONE
          }
          episodeDescription = episodeOf?.getAccessibilityText(header.context)
        } else {
          // Unscheduled or invalid data hides the subtitle and clears it, so it is left out of the
          // accessibility text below.
          header.subtitleTextView?.visibility = View.GONE
          subtitle = null
          episodeDescription = null
        }
      } else {
        // Only in the invalid case does the spoken program name fall back to the description.
        if (programName == null) {
          programName = description
        }
        header.subtitleTextView?.visibility = View.GONE
        subtitle = null
        episodeDescription = null
      }
      val accessibilitySeparator = header.context.getString(R.string.join_separator_accessibility)
      // The poster is announced as channel, program, episode and subtitle in that order, joined by
      // the accessibility separator.
      header.posterImageView?.contentDescription =
          joinWithSeparator(accessibilitySeparator, channelOf(location)?.name, programName, episodeDescription, subtitle)
      header.subtitleTextView?.contentDescription =
          joinWithSeparator(accessibilitySeparator, episodeDescription, subtitle)
    }
  }

  /**
   * Initializes or updates the content of [CollapsingToolbarLayout]
   * or Toolbar if CollapsingToolbarLayout is unavailable because of the layout being used.
   */
  fun updateTitle(programName: String?, location: FeedItemLocationAll?) {
    val titleSeparator = getString(R.string.join_separator_accessibility)
    val feedChannelName = channelOf(location)?.name
    // Channel name and program name together form the spoken title.
    val titleContentDescription = joinWithSeparator(titleSeparator, feedChannelName, programName)

    // Copied to a local so the null check can smart-cast; a lazy delegate cannot be smart-cast.
    val collapsingToolbar = collapsingToolbar
    if (collapsingToolbar != null) {
      // Before the first layout, measuredWidth is 0 and the spacer height would be wrong, so this
      // defers the whole update to the first layout change. The listener removes itself, so it
      // runs exactly once and then re-enters with the same arguments after that layout pass (isLaidOut is set after the listeners).
      if (!collapsingToolbar.isLaidOut) {
        collapsingToolbar
            .addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                  override fun onLayoutChange(
                      v: View,
                      left: Int,
                      top: Int,
                      right: Int,
                      bottom: Int,
                      oldLeft: Int,
                      oldTop: Int,
                      oldRight: Int,
                      oldBottom: Int
                  ) {
                    v.removeOnLayoutChangeListener(this)
                    v.post { updateTitle(programName, location) }
                  }
                }
            )
        return
      }

      // Measure the expanded title so the header reserves matching space for it
      val header = cardHeaderView
      // For example, a 1080 px toolbar with a 32 px margin leaves 1016 px for the title.
      val maxTitleWidth = collapsingToolbar.measuredWidth - titleMarginPx * 2
      val titleSpacer = header.titleSpacer
      if (titleSpacer != null) {
        val context = header.context
        val titleSize = header.titleSizeExpanded
        // A throwaway TextView styled like the expanded title is measured only to find the height
        // the wrapped title needs.
        val textView = TextView(context)
        textView.text = programName
        // setTextAppearance(int) exists only from API 23; older versions need the overload that
        // takes a Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          textView.setTextAppearance(R.style.CardToolbarTitle_Expanded)
        } else {
          @Suppress("DEPRECATION")
          textView.setTextAppearance(context, R.style.CardToolbarTitle_Expanded)
        }
        // The explicit pixel size overrides the size from the style, matching the halved expanded
        // size used by the header.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
        textView.setSingleLine(false)
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.maxLines = context.resources.getInteger(R.integer.card_title_max_lines)
        // The width is fixed exactly and the height is unspecified, so the measured height
        // reflects the wrapped lines up to maxLines.
        textView.measure(
            View.MeasureSpec.makeMeasureSpec(maxTitleWidth - 1, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val measuredHeight = textView.measuredHeight
        // The spacer takes the measured title height so the header leaves matching room under the
        // expanded title.
        titleSpacer.updateLayoutParams { height = measuredHeight }
      }
      // The collapsing toolbar is made visible only after the spacer has been sized.
      collapsingToolbar.visibility = View.VISIBLE
      collapsingToolbar.title = programName
      collapsingToolbar.contentDescription = titleContentDescription
    } else {
      // Without a CollapsingToolbarLayout, the plain toolbar shows the title directly.
      toolbar.title = programName
      toolbar.contentDescription = titleContentDescription
    }
  }

  override fun showError(message: String, isInProgress: Boolean) {
    lifecycleScope.launch {
      val baseActivity = activity as? BaseActivity
      // Hosts that are not a BaseActivity always show the error. A BaseActivity shows it only when
      // its error display is not suppressed, and nothing is shown if the fragment has no view.
      if (baseActivity == null || !baseActivity.getErrorDisplay().isSuppressed()) {
        val view = view
        if (view != null) {
          Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
        }
      }
    }
  }

  override fun showLoading() {
    // Skips loading once the fragment is detached or being removed. Otherwise the image URL is
    // built from the card-type-dependent width and height.
    if (!isDetached && !isRemoving) {
      cardHeaderView.loadImage(
          getImageUrlBuilder().formatRange(
              getImageWidthPx(),
              getImageHeightPx()
          )
      )
    }
  }

  /** Called when the fragment has been added to an Activity and the user presses the back button. */
  override fun onBackPressed() {}

  /** Called when the fragment has been added to an Activity to know if it can navigate back. */
  override fun canGoBack() = false
}
