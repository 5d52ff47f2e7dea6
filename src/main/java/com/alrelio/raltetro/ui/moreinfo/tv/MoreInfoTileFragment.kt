package com.alrelio.raltetro.ui.moreinfo.tv

import androidx.fragment.app.commit
import androidx.leanback.widget.BaseGridView
import app.guide.BaseActivity
import moreinfo.MoreInfoFeedItem
import moreinfo.MoreInfoFragment
import com.alrelio.raltetro.R

/** Fragment to show More Info as a tile; every parameter has a default, so the fragment manager can make it again (the base keeps the others in its arguments, the selector is then null) */
class MoreInfoTileFragment(
  itemList: ArrayList<MoreInfoFeedItem>? = null,
  moreInfoItem: MoreInfoFeedItem? = null,
  private val selector: BaseGridView? = null, // Grid whose selection follows the selected page
  isParentalControlled: Boolean = false,
  showTitle: Boolean = false,
  isSeries: Boolean = false
) : MoreInfoFragment(itemList, moreInfoItem, isParentalControlled, showTitle, isSeries) {

  /** Offset flags handed to the base fragment */
  private val offsetFlags = 16896

  object FragmentLauncher {

    /** Shows provided individual fragment, bypassing the custom navigation method intended for App fragments */
    fun showFragment(activity: BaseActivity, fragment: MoreInfoTileFragment) {

      /* Obtain the fragment manager, add the provided fragment and show it*/
      val fragmentManager = activity.supportFragmentManager

      // The fragment is added over cards_container without replacing it. No back stack entry is
      // recorded for this transaction.
      fragmentManager.commit {

        // The same fade pair is used for enter, exit, pop enter and pop exit.
        setCustomAnimations(
            android.R.animator.fade_in,
            android.R.animator.fade_out,
            android.R.animator.fade_in,
            android.R.animator.fade_out)

        // The fixed tag lets the fragment manager find this fragment again by tag.
        add(R.id.cards_container, fragment, "com.alrelio.raltetro.ui.moreinfo.tv.a")
      }

    }
  }


  /** Offset flags of this fragment */
  override fun getInitialOffset(): Int {
    return offsetFlags
  }

  /** On page select, scroll the origin view (main TV grid) to the selected element */
  override fun onPageSelected(selectedPosition: Int) {

    /** Set position of the input selector (views scroll) */
    selector?.selectedPosition = selectedPosition

  }
}
