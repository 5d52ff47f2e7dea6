/*
 * Shows a card screen for a feed item. The CardLauncher starters pack the item and card details
 * into a params bundle, and handleIntent turns that bundle into an episode card fragment or a
 * single card fragment. The activity also serves as the HubsView for those fragments, showing
 * toasts and a progress bar. Its options menu holds a cast button whose visibility depends on the
 * network type and is rebuilt when the login state changes.
 */
package com.alrelio.raltetro.ui.card

import app.analytics.Analytics
import app.analytics.OpenCardAction
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.guide.BaseActivity
import app.card.EpisodeCardFragment
import app.card.SingleCardFragment
import com.google.android.gms.cast.framework.CastButtonFactory
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.alrelio.raltetro.ui.custom.CustomProgressBar
import app.content2.HubsView
import app.login2.LoginStateManager
import app.resources10.MenuItemStyler as MenuItemHelper
import app.resources11.LayoutIds
import app.resources11.MenuIds
import app.resources11.ResourceIds
import app.resources11.StringIds2
import app.service.AppSettings
import app.common.applyInsets
import app.common.setLightSystemBars

class CardActivity : BaseActivity(layoutId = LayoutIds.card_activity), HubsView {

  private val progressBar: CustomProgressBar by lazy {
    findViewById<CustomProgressBar>(com.alrelio.raltetro.R.id.progress_bar)
  }

  /**
   * Tablets and phones use different content view ids.
   */
  override fun getContentView(): View {
    return if (commonAppManager.isTablet) {
      findViewById(ResourceIds.card_content_tablet)
    } else {
      findViewById(ResourceIds.card_content)
    }
  }

  /**
   * Returns the most recently added fragment, because onNewIntent adds each new card on top;
   * throws if no fragment has been added yet.
   */
  override fun getSupportFragmentManager2(): Fragment {
    return supportFragmentManager.fragments.last()
  }

  override fun refreshOptionsMenu() = invalidateOptionsMenu()

  /**
   * Shows only the message, as a long toast; title and isOkButtonVisible are ignored.
   * runOnUiThread lets callers on any thread use it.
   */
  override fun showMessage(message: String, title: String?, isOkButtonVisible: Boolean) {
    runOnUiThread {
      Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
  }

  /**
   * Unlike setProgressVisible, this shows the bar only while connected and hides it otherwise.
   */
  override fun showProgress() {
    if (AppSettings.isConnected(AppSettings.networkStatus)) {
      progressBar.scheduleShow()
    } else {
      progressBar.hideImmediately()
    }
  }

  override fun setProgressVisible(visible: Boolean) {
    if (visible) {
      progressBar.scheduleShow()
    } else {
      progressBar.hideImmediately()
    }
  }

  override fun hideProgress() {
    progressBar.hideImmediately()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    setLightSystemBars(this, false)
    super.onCreate(savedInstanceState)

    val miniController: View = findViewById(ResourceIds.castMiniController)
    miniController.applyInsets { view, insets ->
      view.setPadding(insets.left, view.paddingTop, insets.right, insets.bottom)
    }

    // On recreation the fragment manager restores the card fragment itself, so handling the intent
    // again would add a second copy.
    if (savedInstanceState == null) {
      handleIntent(intent)
    }

    LoginStateManager.stateLiveData.observe(this) {
      refreshOptionsMenu()
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    super.onCreateOptionsMenu(menu)
    menuInflater.inflate(MenuIds.menu_card, menu)
    val menuItem =
      CastButtonFactory.setUpMediaRouteButton(this, menu, ResourceIds.media_route_menu_item)
    MenuItemHelper.tint(menuItem)
    // Hidden when the cast receiver string is empty. Otherwise shown only on Wi-Fi or Ethernet,
    // and a null network status counts as hidden.
    menuItem.isVisible = when {
      getString(StringIds2.cast_receiver_prod).isEmpty() -> false
      else -> AppSettings.networkStatus.value?.type in arrayOf(
          AppSettings.NetworkType.WIFI, AppSettings.NetworkType.ETHERNET
      )
    }
    return true
  }

  @SuppressLint("MissingSuperCall")
  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    handleIntent(intent)
  }

  /**
   * An intent without the params bundle does nothing. With one, the feed item must be present or
   * !! throws. The whole params bundle, including card type, key and endpoint, becomes the
   * fragment's arguments, and the fragment's class name is its tag.
   */
  private fun handleIntent(intent: Intent?) {
    intent?.run {
      getBundleExtra(EXTRA_PARAMS)?.run {
        val feedItem = getParcelable<FeedItem>(EXTRA_FEED_ITEM)!!
        val openCardAction = OpenCardAction()
        openCardAction.feedItem = feedItem
        Analytics.send(openCardAction)

        // Items with series data get an episode card, and all others get a single card.
        val fragment = when (feedItem.hasSeriesData()) {
          true  -> EpisodeCardFragment()
          else  -> SingleCardFragment()
        }
        fragment.arguments = this
        val tag = fragment::class.java.simpleName
        supportFragmentManager.commit {
          setReorderingAllowed(true)
          add(ResourceIds.cards_container, fragment, tag)
        }
      }
    }
  }

  companion object CardLauncher {

    const val initialFlag = 0

    private const val EXTRA_PARAMS = "com.alrelio.raltetro.ui.card.params"
    private const val EXTRA_FEED_ITEM = "com.alrelio.raltetro.ui.card.feedItem"
    private const val EXTRA_CARD_TYPE = "com.alrelio.raltetro.ui.card.card_type"
    private const val EXTRA_CARD_KEY = "com.alrelio.raltetro.ui.card.card_key"
    private const val EXTRA_CARD_ENDPOINT = "com.alrelio.raltetro.ui.card.card_endpoint"

    /**
     * Both starters build the same bundle under EXTRA_PARAMS and differ only in whether a card key
     * or an endpoint is stored.
     */
    fun startWithFeed(
      context: Context,
      feedItem: FeedItem,
      cardType: String?,
      cardKey: String?
    ) {
      val params = bundleOf(
          EXTRA_FEED_ITEM to feedItem,
          EXTRA_CARD_TYPE to cardType,
          EXTRA_CARD_KEY to cardKey
      )
      val intent = Intent(context, CardActivity::class.java)
          .putExtra(EXTRA_PARAMS, params)
      context.startActivity(intent)
    }

    fun startWithEndpoint(
      context: Context,
      feedItem: FeedItem,
      cardType: String?,
      endpoint: PlatformApiEndpoint?
    ) {
      val params = bundleOf(
          EXTRA_FEED_ITEM to feedItem,
          EXTRA_CARD_TYPE to cardType,
          EXTRA_CARD_ENDPOINT to endpoint
      )
      val intent = Intent(context, CardActivity::class.java)
          .putExtra(EXTRA_PARAMS, params)
      context.startActivity(intent)
    }
  }
}
