/*
 * Replaces the first occurrence of a placeholder in a shared spannable text with a string resource
 * and turns the new characters into a colored link. The caller sets text first. replaceWithLink
 * then edits it in place and puts a color span and a CustomTabUrlSpan over the same range. Tapping
 * that span opens its URL in a Custom Tab themed from the activity's primary colors.
 */
package auth.ui.links

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import app.auth.model.FlowParameters
import com.alrelio.auth.AuthMethodPickerActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.alrelio.raltetro.R.attr as ResString
import com.alrelio.raltetro.R.color as ResStyle

class LinkSpanFormatter(
    val activity : AuthMethodPickerActivity,
    flowParameters : FlowParameters?
) {
    val linkColorSpan: ForegroundColorSpan =
        ForegroundColorSpan(ContextCompat.getColor(activity, ResStyle.linkColor))

    var text: SpannableStringBuilder? = null

    /**
     * Replaces [phoneHeader] in [text] with the string [resId] and links the replaced
     * part to [url]. Returns false if [phoneHeader] is not found.
     */
    fun replaceWithLink(resId: Int, phoneHeader: String, url: String): Boolean {
        // Searches from index 0, so each call replaces only the first occurrence of phoneHeader.
        val foundIndex = text.toString().indexOf(phoneHeader, 0)
        if (foundIndex != -1) {
            val toReplace = activity.getString(resId)
            text?.replace(
                foundIndex,
                foundIndex + phoneHeader.length,
                toReplace
            )
            // The span end comes from the replacement's length, not the placeholder's. A 2-char
            // placeholder at index 10 replaced by a 5-char string gives spans over 10 to 15.
            val range = foundIndex + toReplace.length
            text?.setSpan(
                linkColorSpan,
                foundIndex,
                range,
                0
            )
            // Both spans share one range, so the colored text is exactly the clickable text.
            text?.setSpan(
                CustomTabUrlSpan(
                    activity,
                    url
                ),
                foundIndex,
                range,
                0
            )
            return true
        }
        return false
    }


    /**
     * A URLSpan that opens its URL in a custom tab.
     */
    class CustomTabUrlSpan(activity: AuthMethodPickerActivity, val url: String) : URLSpan(
        url
    ) {
        /**
         * Built once in init and reused by every click on this span.
         */
        val tabsIntent: CustomTabsIntent
        private fun getColor(context: Context): Int {
            val value = TypedValue()
            context.theme.resolveAttribute(ResString.colorPrimary, value, true)
            // Forces the alpha byte to opaque, so a resolved 0x00336699 becomes 0xFF336699.
            return 0xff000000.toInt() or value.data
        }

        private fun getDarkColor(context: Context): Int {
            val value = TypedValue()
            context.theme.resolveAttribute(ResString.colorPrimaryDark, value, true)
            return 0xff000000.toInt() or value.data
        }

        override fun onClick(widget: View) {
            val ctx = widget.context
            if (ctx != null) {
                val uri = Uri.parse(url)
                // The same Intent object is reused, so each click overwrites its data before
                // launching.
                val intent = tabsIntent.intent
                intent.data = uri
                ContextCompat.startActivity(ctx, intent, tabsIntent.startAnimationBundle)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Keeps URLSpan's drawing but drops the underline, so the link shows only by color.
            ds.isUnderlineText = false
        }

        init {
            val colors = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(getDarkColor(activity))
                .setNavigationBarColor(getColor(activity))
                .build()
            val builder = CustomTabsIntent.Builder()
            builder.setDefaultColorSchemeParams(colors)
            builder.setShowTitle(true)
            builder.setUrlBarHidingEnabled(true)
            tabsIntent = builder.build()
        }
    }

}
