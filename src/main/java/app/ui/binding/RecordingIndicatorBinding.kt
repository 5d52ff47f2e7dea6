/*
 * Shows a tile's recording-status badge. A TileStatus set through setViewModel marks bit 1, and
 * executeBindings then loads the matching drawable into the image view with Glide. It blinks the
 * badge for a live scheduled recording and hides the view when the status is null or not one it
 * knows. The flags are swapped to zero under the object's lock before the view is touched, so a
 * status set during a pass marks the binding dirty again for the next one.
 */
package app.ui.binding

import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import app.content.TileViews
import com.alrelio.raltetro.R.anim as AnimationIds
import app.resources11.DrawableIds
import app.tile.TileStatus

class RecordingIndicatorBinding(bindingComponent: androidx.databinding.DataBindingComponent, viewArr: Array<View>) : ImageItemBinding(bindingComponent, viewArr[0], androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, viewArr, 1, null, null)[0] as AppCompatImageView) {
    /**
     * Starts with every bit set, so the first executeBindings() pass treats both the status and the full refresh
     * as changed. Bit 1 marks a new status; bit 2 is set by invalidateAll().
     */
    var dirtyFlags: Long = -1L

    /**
     * invalidateAll replaces the initial -1 with bit 2, which still falls within mask 3, so the
     * first pass binds whatever status is set by then.
     */
    init {
        this.ensureBindingComponentIsNotNull(TileViews::class.java)
        this.imageView.setTag(null)
        setRootTag(viewArr)
        invalidateAll()
    }

    override fun setVariable(i: Int, obj: Any?): Boolean {
        // Only variable id 15 is handled; other ids return false.
        if (15 == i) {
            setViewModel(obj as TileStatus?)
            return true
        }
        return false
    }

    override fun setViewModel(tileStatus: TileStatus?) {
        this.viewModel = tileStatus
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 1L
        }
        notifyPropertyChanged(15)
        requestRebind()
    }

    override fun executeBindings() {
        var j2: Long = 0
        var iz: com.bumptech.glide.RequestManager? = null
        synchronized(this) {
            j2 = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val tileStatus = this.viewModel
        // Mask 3 is the status bit plus the invalidateAll bit.
        if (j2 and 3L != 0L) {
            mBindingComponent.tileViews()
            val appCompatImageView = this.imageView
            // If Glide.with throws, the exception is dropped and iz stays null, so the view keeps
            // whatever it showed before.
            try {
                iz = com.bumptech.glide.Glide.with(appCompatImageView)
            } catch (e: Exception) {
            }
            if (iz != null) {
                // The status is first reduced to a case number; null or any status not listed
                // becomes -1, which hides the view.
                val i = when (tileStatus) {
                    TileStatus.FUTURE -> 1
                    TileStatus.PREVIEW -> 2
                    TileStatus.SCHEDULED_RECORDING -> 3
                    TileStatus.SCHEDULED_RECORDING_LIVE -> 4
                    TileStatus.RECORDING -> 5
                    else -> -1
                }
                // Each steady case clears a running animation first, so a view that blinked for a
                // live recording stops blinking when it is bound to another status.
                when (i) {
                    1 -> {
                        appCompatImageView.clearAnimation()
                        appCompatImageView.setVisibility(View.VISIBLE)
                        iz.load(DrawableIds.hint_future).into(appCompatImageView)
                    }
                    2 -> {
                        appCompatImageView.clearAnimation()
                        appCompatImageView.setVisibility(View.VISIBLE)
                        iz.load(DrawableIds.hint_preview).into(appCompatImageView)
                    }
                    3 -> {
                        appCompatImageView.clearAnimation()
                        appCompatImageView.setVisibility(View.VISIBLE)
                        iz.load(DrawableIds.hint_scheduled_recording).into(appCompatImageView)
                    }
                    // A live scheduled recording uses the same drawable as RECORDING, but starts
                    // the live_recording_blink animation instead of clearing it.
                    4 -> {
                        appCompatImageView.setVisibility(View.VISIBLE)
                        iz.load(DrawableIds.hint_recording).into(appCompatImageView)
                        appCompatImageView.startAnimation(AnimationUtils.loadAnimation(appCompatImageView.getContext(), AnimationIds.live_recording_blink))
                    }
                    5 -> {
                        appCompatImageView.clearAnimation()
                        appCompatImageView.setVisibility(View.VISIBLE)
                        iz.load(DrawableIds.hint_recording).into(appCompatImageView)
                    }
                    else -> {
                        // Cancels any pending Glide load for the view before dropping the
                        // drawable, so a late load cannot put an icon back on the hidden badge.
                        iz.clear(appCompatImageView)
                        appCompatImageView.setImageDrawable(null)
                        appCompatImageView.setVisibility(View.GONE)
                        appCompatImageView.clearAnimation()
                    }
                }
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Overwrites the flags with bit 2 rather than adding to them; bit 2 alone passes mask 3.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L
        }
        requestRebind()
    }

    override fun onFieldChange(i: Int, i1: Int, obj: Any?): Boolean {
        return false
    }
}
