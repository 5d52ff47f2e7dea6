/*
 * Rebuilds the details screen's navigation arguments from a Bundle, reading the same keys
 * NpvrFragmentMainToDetailsAction.arguments writes. Each key must be present or
 * IllegalArgumentException is thrown, though either value may be null.
 */
package app.vellaro

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.alrelio.raltetro.npvr.model.Item
import java.io.Serializable

data class NpvrFragmentDetailsArgs(
    val title: String?,
    val item: Item?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NpvrFragmentDetailsArgs {
            // Set before any read, so a custom Parcelable or Serializable item can be resolved
            // with this app's class loader.
            bundle.classLoader = NpvrFragmentDetailsArgs::class.java.classLoader
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not "
                        + "have an android:defaultValue")
            }
            val __item : Item?
            if (bundle.containsKey("item")) {
                // The Item type is tested only after the key is found; if Item is neither
                // Parcelable nor Serializable, UnsupportedOperationException is thrown instead.
                if (Parcelable::class.java.isAssignableFrom(Item::class.java) ||
                    Serializable::class.java.isAssignableFrom(Item::class.java)) {
                    __item = bundle.get("item") as Item?
                } else {
                    throw UnsupportedOperationException(Item::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have"
                        + " an android:defaultValue")
            }
            return NpvrFragmentDetailsArgs(__title, __item)
        }
    }
}
