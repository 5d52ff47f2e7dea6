/*
 * Bundles small string and map helpers with a preference listener: a change turns
 * favourite-channel filtering on or off from the new value, and a click logs the preference
 * summary.
 */
package androidx.media3.datasource.cache

import androidx.preference.Preference
import com.alrelio.raltetro.base.channel.ChannelListManager
import java.util.Collections

class a_2 :
    Preference.OnPreferenceClickListener,
    Preference.OnPreferenceChangeListener
{
    companion object {
        @JvmStatic
        fun j(capacity: Int, s: String?): String {
            return StringBuilder(capacity).append(s).toString()
        }

        @JvmStatic
        fun l(a: String?, b: String?): String = a + b

        @JvmStatic
        fun m(builder: StringBuilder, list: List<*>?, s: String?): String {
            builder.append(list)
            builder.append(s)
            return builder.toString()
        }

        @JvmStatic
        fun o(map: HashMap<*, *>): Map<*, *> = Collections.unmodifiableMap(HashMap<Any?, Any?>(map))

        @JvmStatic
        fun p(o: Any?): Boolean = o != null
    }

    override fun onPreferenceChange(preference: Preference, o: Any?): Boolean {
        // A new value that is not a Boolean throws here; returning true lets the preference keep
        // the value.
        val enabled = o as Boolean
        ChannelListManager.setFavouriteChannelsFiltering(enabled)
        return true
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        timber.log.Timber.Forest.i("subscriberId = [" + preference.summary + "]")
        return true
    }
}
