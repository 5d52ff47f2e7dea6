package com.alrelio.raltetro.ui.moreinfo.tv

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.leanback.widget.BaseGridView
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.Section
import events.PowerManagerInteractiveStateChangedEvent
import app.guide.BaseActivity
import app.guide.BaseActivity.Screen as ScreenType
import app.events.bindToLifecycle
import moreinfo.MoreInfoFeedItem
import org.greenrobot.eventbus.ThreadMode
import com.alrelio.raltetro.R
import org.greenrobot.eventbus.Subscribe

/**
 * Activity for showing program more info view/dialog as a tile
 */
class MoreInfoTileActivityTV : BaseActivity(R.layout.tile_more_info_activity) {

  /**
   * Launch state goes through static fields, not the Intent, so only one pending launch is held at
   * a time. A second start before onCreate runs overwrites the first.
   */
  companion object {
    /** Section to be shown for more info */
    private var pendingSection: Section? = null

    /** Feed item to be highlighted after section is shown */
    private var pendingItem: FeedItem? = null

    /** Leanback grid to be used for scrolling to newly selected position */
    private var pendingSelector: BaseGridView? = null

    /** Synchronization object for companion fields */
    private val LOCK = Object()
  }

  /** Launcher of this Activity, its sole responsibility is to pass section and item to be shown to this activity */
  object MoreInfoTileLauncher {

    /** Start this activity */
    fun start(context: Context, section: Section, item: FeedItem?, selector: BaseGridView?) {

      // All three values are written together under LOCK before the activity starts, so onCreate
      // never sees a mix of two launches.
      synchronized(LOCK) {
        pendingSection = section
        pendingItem = item
        pendingSelector = selector
      }

      context.startActivity(Intent(context, MoreInfoTileActivityTV::class.java))

    }

  }

  /** Vod key code*/
  private var vodKeyCode = -1

  /** Creates the activity */
  override fun onCreate(savedInstanceState: Bundle?) {

    super.onCreate(savedInstanceState)

    /** Get vod key code */
    vodKeyCode = resources.getInteger(R.integer.config_keycode_vod)

    /** Bind to App Events */
    bindToLifecycle()

    /** If no saved instance, assume first run */
    if (savedInstanceState == null) {

      /** Section and item to be shown were stored within companion object (launcher) */
      val section: Section?
      val item: FeedItem?
      val selector: BaseGridView?

      /** Synchronize access to the launcher state */
      synchronized(LOCK) {

        // Values are read and cleared in one locked step, so each launch is consumed only once. A
        // recreated activity has a saved state and skips this block.
        section = pendingSection
        item = pendingItem
        selector = pendingSelector

        /** Clean state */
        pendingSection = null
        pendingItem = null
        pendingSelector = null

      } // end synchronized

      /** If no section was specified, finish activity immediately */
      if (section == null) run {

        /** Finish activity */
        finishAfterTransition()

        /** No further action */
        return@onCreate

      } // end if

      /** Get item list to feed more info views/VM */
      val itemList = section!!.cachedFeedItems?.mapTo(ArrayList()) { MoreInfoFeedItem(it.getPrimaryItem()) }

      /** Item to be shown first */
      val moreInfoFeedItem = item?.let { MoreInfoFeedItem(it.getPrimaryItem()) }

      // The section is non-null here because the null case already returned. isSeries is true only
      // when tileText is exactly "series".
      MoreInfoTileFragment.FragmentLauncher.showFragment(
          this,
          MoreInfoTileFragment(
              itemList,
              moreInfoItem = moreInfoFeedItem,
              selector = selector,
              isParentalControlled = section!!.isParentalControlled(),
              isSeries = section!!.tileText == "series"
          )
      )

    } // end first run
  }

  /** Handles keys, falls back to super when no appropriate key condition is met
   * Returns true immediately if key was consumed */
  override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

    /** Intercept and handle specific keys immediately, without delegating to the super class */
    return when (keyCode) {

      // Info key closes the more info view
      KeyEvent.KEYCODE_INFO -> {

        /** Repeated presses are passed to super */
        if (event.repeatCount > 0) return super.onKeyDown(keyCode, event)

        /** Info key finishes activity */
        finishAfterTransition()

        /** Consume */
        true

      } //

      // The guide key is consumed only when the guide listener exists and reports itself visible.
      // Otherwise the base activity handles it.
      KeyEvent.KEYCODE_GUIDE -> {

        /** Repeated presses are passed to super */
        if (event.repeatCount > 0) return super.onKeyDown(keyCode, event)

        /** Listener of the guide screen */
        val strapListener = BaseActivity.openers[ScreenType.TvGuide]

        /** Check if guide is visible, if so, bring guide to front */
        if (strapListener != null && strapListener.isVisible()) {

          /** Show guide screen in context */
          BaseActivity.openers[ScreenType.TvGuide]?.openProgramGuide(this, null)

          /** Consume event */
          true

        } else super.onKeyDown(keyCode, event)

      } //

      // vodKeyCode is read from resources in onCreate and stays -1 until then. When branches are
      // checked in order, so a configured value equal to the info or guide key never reaches this
      // branch.
      vodKeyCode -> {
        if (event.repeatCount > 0) run {
          return super.onKeyDown(keyCode, event)
        }

        /** Open VOD */
        startActivity(Intent("${packageName}.intent.action.VOD"))
        /** Consume event */
        true

      }

      // On any other event delegate to base class
      else -> super.onKeyDown(keyCode, event)

    } // end branches

  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onPowerManagerInteractiveStateChangedEvent(event: PowerManagerInteractiveStateChangedEvent) {
  }
}
