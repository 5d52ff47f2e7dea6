/*
 * Loads a tile's program image into an ImageView with Glide, blurred according to the tile's
 * state. setItem registers the tile as observed field 0, so changes inside it come back through
 * onFieldChange, which sets bit 0x1 just as setItem does; invalidateAll sets 0x4. executeBindings
 * takes and clears the flags under lock and, when either bit is set, builds the image URL from the
 * tile's location context and program id. The URL and blur state are kept as view tags, so an
 * unchanged image is not reloaded on every rebind.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import app.BR
import com.alrelio.raltetro.R
import app.imaging.applyBlur
import app.service.AppRouter
import app.tile.TileData
import app.tile.TileImage
import app.content.TileViews
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.alrelio.raltetro.ui.custom.tileImageBindingAdapter

class FeedItemImageBinding(
    bindingComponent: DataBindingComponent, root: View,
    dataView: ConstraintLayout,
    imageView: ImageView
) : TileBaseBinding(bindingComponent, root, dataView, imageView) {
    /**
     * Bits: 0x1 means the tile was set or changed and 0x4 means a full refresh; executeBindings
     * acts on either through the mask 0x5.
     */
    @JvmField var dirtyFlags: Long = 0

    companion object {
        @JvmField
        val VIEW_IDS: SparseIntArray = SparseIntArray().apply {
            put(R.id.player_fullscreen, 2)
            put(R.id.overlay, 3)
        }
    }


    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        if (BR.home == variableId) {
            // The home variable is only type-checked, not kept.
            value as TileViews?
        } else if (BR.tile == variableId) {
            setItem(value as TileData?)
        } else {
            variableSet = false
        }
        return variableSet
    }


    override fun setItem(tile: TileData?) {
        // Tracks the tile under local field id 0, which is the id that onFieldChange answers for.
        updateRegistration(0, tile)
        this.item = tile
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1
        }
        notifyPropertyChanged(BR.tile)
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                // Any property change of the tracked tile (BR._all) marks it dirty; other field
                // ids are ignored and return false.
                if (fieldId == BR._all) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1
                    }
                    return true
                }
            }
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val item = this.item
        if (dirtyFlags and 0x5L != 0L) {
            mBindingComponent.tileImageBindingAdapter
            var glideImageUrl: String? = null
            var glideImage: RequestManager? = null
            // If Glide.with throws, glideImage stays null and no image work is done in this pass.
            try {
                glideImage = Glide.with(imageView)
            } catch (e: Exception) {
            }
            if (glideImage != null) {
                // epgLocationContext takes precedence over originalLocationContext.
                val search = item?.epgLocationContext ?: item?.originalLocationContext
                val feedItem = search?.feedItem
                val programId = if (feedItem != null) {
                    // Only feed items of kind "program" yield an id; any other kind falls through
                    // to the branch that clears the image.
                    if (feedItem.kind == "program") feedItem.id else null
                } else {
                    null
                }
                if (item != null && programId != null) {
                    val context = imageView.context
                    val locationRef = search!!.locationRef
                    // Width and height come from integer resources for a 16:9 landscape image.
                    val imageWidth = context.resources.getInteger(R.integer.pig_image_landscape_16_9_width_px)
                    val imageHeight = context.resources.getInteger(R.integer.pig_image_landscape_16_9_height_px)
                    // Without options for this location, glideImageUrl stays null.
                    val imageIdentifier = AppRouter.getOptions(locationRef)
                    if (imageIdentifier != null) {
                        glideImageUrl = imageIdentifier.getImageUrl(
                            context,
                            programId,
                            imageWidth,
                            imageHeight
                        )
                    }
                    val viewContext = imageView.context
                    val isAvailable = item.isAvailable(viewContext)
                    // isLocked is true only for available tiles that are not CHANNEL. For example,
                    // an available program tile blocked by parental rating gets state 2, and an
                    // unavailable tile gets 0.
                    val isLocked = isAvailable && item.kind != TileImage.CHANNEL
                    // 0: no blur, 1: light blur, 2: strong blur for parental rating
                    val state = if (isLocked && item.isBlockedByParentalRating(viewContext)) {
                        2
                    } else if (isLocked) {
                        1
                    } else {
                        0
                    }
                    val imageUrlTag = imageView.getTag(R.id.pig_image_url) as String?
                    val stateTag = imageView.getTag(R.id.pig_image_blur) as Int?
                    if (imageUrlTag != glideImageUrl || stateTag == null || stateTag != state) {
                        imageView.clearAnimation()
                        imageView.setTag(R.id.pig_image_url, glideImageUrl)
                        imageView.setTag(R.id.pig_image_blur, state)
                        val request = glideImage.load(glideImageUrl)
                        val transitionOptions = DrawableTransitionOptions.withCrossFade(150)
                        val target = request.transition(transitionOptions)!!
                        if (state != 1) {
                            if (state == 2) {
                                target.applyBlur(true, 25, 5)
                            }
                        } else {
                            target.applyBlur(true, 8, 2)
                        }
                        target.into(imageView)
                    }
                } else {
                    // When there is no program, this cancels any pending load and clears the tags
                    // and drawable, so a reused view shows no stale image and the next program
                    // reloads.
                    imageView.clearAnimation()
                    glideImage.clear(imageView)
                    imageView.setTag(R.id.pig_image_url, null)
                    imageView.setTag(R.id.pig_image_blur, null)
                    imageView.setImageDrawable(null)
                }
            }
        }
    }


}
