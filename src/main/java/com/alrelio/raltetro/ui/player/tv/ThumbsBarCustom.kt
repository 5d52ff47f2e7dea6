/*
 * Leanback thumbs bar that can swap its stock thumb views for a custom layout named in XML
 * attributes, keeping an optional surface view, image view and loading view found inside it. The
 * attributes are read once in the constructor, onFinishInflate asks the base class for the
 * configured number of thumbs, and createThumbView builds each thumb. Bitmaps, loading state and
 * aggregated visibility go to the custom views when they were found; otherwise the base class
 * handles them or the call is only logged. With exactly one thumb, setProgress slides the whole
 * bar sideways so the thumb follows the playback position, clamped near the seekbar ends.
 */
package com.alrelio.raltetro.ui.player.tv

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.leanback.widget.ThumbsBar
import app.events.Logger2 as Logger
import com.alrelio.raltetro.R.bool as BoolRes
import com.alrelio.raltetro.R.dimen as DimenRes
import com.alrelio.raltetro.R.styleable as StyleableRes

@SuppressLint("NewApi")
class ThumbsBarCustom(context: Context, attrs: AttributeSet?) :
  ThumbsBar(context, attrs, 0), app.resources2.ThumbsLoadingListener {
  /**
   * When an attribute is missing, its value is 0, and 0 then means the matching feature is off.
   */
  private val numberOfThumbs: Int
  private val imageLayoutResId: Int
  private val surfaceViewResId: Int
  private val imageResId: Int
  private val loadingResId: Int
  private val seekbarLeftPadding: Int
  private val seekbarRightPadding: Int

  private var surfaceView: SurfaceView? = null
  private var imageView: ImageView? = null
  private var loadingView: View? = null

  init {
    val a =
      context.obtainStyledAttributes(attrs, StyleableRes.ThumbsBarCustom, 0, 0)
    numberOfThumbs = a.getInteger(StyleableRes.ThumbsBarCustom_numberOfThumbs, 0)
    imageLayoutResId = a.getResourceId(StyleableRes.ThumbsBarCustom_imageLayout, 0)
    surfaceViewResId = a.getResourceId(StyleableRes.ThumbsBarCustom_surfaceViewResId, 0)
    imageResId = a.getResourceId(StyleableRes.ThumbsBarCustom_imageResId, 0)
    loadingResId = a.getResourceId(StyleableRes.ThumbsBarCustom_loadingResId, 0)
    seekbarLeftPadding =
      a.getDimensionPixelSize(StyleableRes.ThumbsBarCustom_seekbarLeftPadding, 0)
    seekbarRightPadding =
      a.getDimensionPixelSize(StyleableRes.ThumbsBarCustom_seekbarRightPadding, 0)
    a.recycle()
  }

  override fun createThumbView(owner: ViewGroup): View {
    return if (imageLayoutResId != 0) {
      // Each new thumb overwrites the three view fields, so with several thumbs they point into
      // the last thumb created.
      LayoutInflater.from(owner.context).inflate(imageLayoutResId, null).also { view ->
        if (surfaceViewResId != 0) {
          surfaceView = view.findViewById(surfaceViewResId)
        }
        if (imageResId != 0) {
          imageView = view.findViewById(imageResId)
        }
        if (loadingResId != 0) {
          loadingView = view.findViewById(loadingResId)
        }

        Logger.log("surfaceView = $surfaceView, imageView = $imageView, loadingView = $loadingView")
      }
    } else {
      super.createThumbView(owner)
    }
  }

  override fun setThumbBitmap(thumbIndex: Int, thumb: Bitmap?) {
    val imageView = imageView
    if (imageView != null) {
      imageView.setImageBitmap(thumb)
    } else {
      super.setThumbBitmap(thumbIndex, thumb)
    }
  }

  fun getSurfaceView(): SurfaceView? {
    val surfaceView = surfaceView ?: return null
    // The secure flag is read from a boolean resource and reapplied on every call, including the
    // call from onVisibilityAggregated.
    surfaceView.setSecure(context.resources.getBoolean(BoolRes.secure_surface_view))
    return surfaceView
  }

  override fun onFinishInflate() {
    super.onFinishInflate()

    // Create thumb views if numberOfThumbs is provided via XML attributes
    if (numberOfThumbs > 0) {
      setNumberOfThumbs(numberOfThumbs)
    }
  }

  @SuppressLint("InlinedApi")
  override fun onVisibilityAggregated(visible: Boolean) {
    super.onVisibilityAggregated(visible)

    getSurfaceView()?.visibility = when (visible) {
      true -> View.VISIBLE
      else -> View.GONE
    }
  }

  override fun setLoadingState(loading: Boolean) {
    val loadingView = loadingView
    if (loadingView != null) {
      loadingView.visibility = if (loading) View.VISIBLE else View.GONE
    } else {
      Logger.log("ThumbsBar has no loading view to show loading = $loading")
    }
  }

  fun setProgress(progress: Float) {
    // Only the single-thumb case is positioned; the progress fraction, from 0 to 1, is mapped
    // across the progress element, minus the bar height.
    if (numberOfThumbs == 1) {
      val surfaceWidth = context.resources.getDimensionPixelSize(DimenRes.lb_playback_transport_hero_thumbs_width)
      val totalWidth = (width - paddingLeft - paddingRight).toFloat()
      val leftEnd = seekbarLeftPadding.toFloat()
      val rightEnd = seekbarRightPadding.toFloat()
      val hostProgressHeight =
        context.resources.getDimension(DimenRes.lb_playback_transport_progressbar_height)
      val controlsWidth = totalWidth - leftEnd - rightEnd
      val progressElementWidth = controlsWidth - hostProgressHeight
      val position = progressElementWidth * progress
      val trueLeftEnd = -leftEnd - hostProgressHeight / 2
      val trueRightEnd = controlsWidth - surfaceWidth + rightEnd - hostProgressHeight / 2
      var surfaceX = position - surfaceWidth / 2
      // The clamp keeps the thumb from passing the seekbar's left and right ends.
      surfaceX = surfaceX.coerceIn(trueLeftEnd, trueRightEnd)
      // Example with content width 1000, paddings 20 and 20, bar height 4 and thumb width 200:
      // controlsWidth is 960 and the element is 956. Progress 0.5 gives position 478 and surfaceX
      // 378, and the centring shift of 378 brings the translation to 0. Progress 0 gives -100,
      // which is clamped to -22 and ends at -400.
      surfaceX -= (progressElementWidth - surfaceWidth) / 2
      animate().translationX(surfaceX).duration = 0
    }
  }
}
