/*
 * Shows either a logo image or a text title inside a toolbar, from a layout inflated into this
 * FrameLayout. setLogo shows a bundled drawable, setTitle shows text only, and setLogoOrTitle
 * loads a remote URL with Glide and falls back to the title when the URL is null or empty or the
 * load fails. The image view's tag holds the URL last requested. Together with the title text, it
 * lets setLogoOrTitle skip a call that would show the same thing again. Each method clears any
 * Glide request on the image before changing it, so a late load cannot overwrite the new content.
 */
package com.alrelio.raltetro.ui.home.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.resources11.LayoutIds
import app.resources11.ResourceIds
import app.dialogs.setVisible
import com.bumptech.glide.load.DataSource

class ToolbarLogoView constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Glide request manager bound to this view; every load into toolbarLogo and every cancel goes
     * through it.
     */
    private val glide = Glide.with(this)

    /**
     * Looked up lazily because the child exists only after init inflates the layout, so first
     * access must come after construction.
     */
    private val toolbarLogo: AppCompatImageView by lazy {
        findViewById(ResourceIds.toolbar_logo)
    }

    private val toolbarTitle: TextView by lazy {
        findViewById(com.alrelio.raltetro.R.id.toolbar_title)
    }

    init {
        inflate(context, LayoutIds.toolbar_logo_view, this)
    }

    /**
     * Clearing the tag and title means a later setLogoOrTitle call is not mistaken for a repeat of
     * what is shown.
     */
    fun setLogo(@DrawableRes resId: Int, contentDescription: String?) {
        toolbarTitle.setVisible(false)
        toolbarTitle.text = null

        // Cancels a pending URL load so it cannot replace the drawable set on the next line.
        glide.clear(toolbarLogo)
        toolbarLogo.setImageDrawable(AppCompatResources.getDrawable(context, resId))
        toolbarLogo.contentDescription = contentDescription
        toolbarLogo.tag = null

        toolbarLogo.setVisible(true)
    }

    /**
     * For example, calling this twice with ("u", "A") makes the second call return early: the
     * title text is "A" and the tag is "u", so no new load starts.
     */
    fun setLogoOrTitle(logoUrl: String?, title: String?) {
        // Nothing to do when the same title and logo are already shown
        if (toolbarTitle.text == title && toolbarLogo.tag == logoUrl) {
            return
        }

        toolbarTitle.text = title

        glide.clear(toolbarLogo)
        // Drops the previous logo so it is not shown while the new URL loads; the title doubles as
        // the image's content description.
        toolbarLogo.setImageDrawable(null)
        toolbarLogo.contentDescription = title
        toolbarLogo.tag = logoUrl

        // A null or empty URL shows only the title and starts no load.
        if (logoUrl.isNullOrEmpty()) {
            toolbarTitle.setVisible(true)
            toolbarLogo.setVisible(false)
        } else {
            toolbarTitle.setVisible(false)
            toolbarLogo.setVisible(true)

            glide
                .load(logoUrl)
                .fitCenter()
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: com.bumptech.glide.load.engine.GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Fall back to the title when the logo can't be loaded
                        toolbarLogo.setVisible(false)
                        toolbarTitle.setVisible(true)
                        // Returning true tells Glide the failure is handled, so it does not pass
                        // the failure on to the target.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide set the loaded drawable on toolbarLogo as
                        // usual.
                        return false
                    }
                })
                .into(toolbarLogo)
        }
    }

    /**
     * Clearing the tag means a later setLogoOrTitle with the same URL loads it again instead of
     * returning early.
     */
    fun setTitle(title: String) {
        toolbarTitle.text = title
        toolbarTitle.setVisible(true)

        glide.clear(toolbarLogo)
        toolbarLogo.setVisible(false)
        toolbarLogo.contentDescription = null
        toolbarLogo.tag = null
    }
}
