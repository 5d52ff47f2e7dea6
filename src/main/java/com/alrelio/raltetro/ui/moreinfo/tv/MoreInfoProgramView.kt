/*
 * Builds the more-info program view by inflating its layout into itself, then gives access to its
 * scroll view, cover image, lock icon and action grid, each looked up once on first access.
 */
package com.alrelio.raltetro.ui.moreinfo.tv

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.leanback.widget.VerticalGridView
import com.alrelio.raltetro.R

/**
 * Root view for more-info UI
 */
class MoreInfoProgramView : FrameLayout {

  /** Root scroll view */
  val scrollView: NestedScrollView by lazy { findViewById(R.id.scroll_view) }

  /** Cover view */
  val coverTileImageView: AppCompatImageView by lazy { findViewById(R.id.cover_tile_image_view) }

  /** Hard PIN lock icon */
  val lockView: AppCompatImageView by lazy { findViewById(R.id.lock_view) }

  /** Buttons view */
  val actionsView: VerticalGridView by lazy { findViewById(R.id.action_grid) }

  /** Main constructor */
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    // The children attach directly to this frame, so the lazy lookups only succeed after this
    // call.
    inflate(context, R.layout.more_info_program_view, this)

  }
}
