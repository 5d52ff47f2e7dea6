/*
 * Navigation action from the main recordings screen to the details screen, carrying a title and an
 * item. arguments builds a new Bundle on each read, storing the item as Parcelable if Item
 * implements it and otherwise as Serializable; NpvrFragmentDetailsArgs.fromBundle reads those keys
 * back. equals, hashCode and toString follow data-class rules over the two fields.
 */
package app.vellaro

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alrelio.raltetro.npvr.model.Item
import com.alrelio.raltetro.R
import java.io.Serializable

class NpvrFragmentMainToDetailsAction(
    val title: String?,
    val item: Item?
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_npvrFragmentMain_to_npvrFragmentDetails

    override val arguments: Bundle get() {
        val __outBundle = Bundle()
        __outBundle.putString("title", this.title)
        // The type test runs on each read; if Item is neither Parcelable nor Serializable, reading
        // arguments throws.
        if (Parcelable::class.java.isAssignableFrom(Item::class.java)) {
            __outBundle.putParcelable("item", this.item as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Item::class.java)) {
            __outBundle.putSerializable("item", this.item as Serializable?)
        } else {
            throw UnsupportedOperationException(Item::class.java.name
                    + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __outBundle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NpvrFragmentMainToDetailsAction) return false
        return when {
            this.title != other.title -> false
            this.item != other.item -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // Example: a title hash of 2 and an item hash of 5 give 31 * 2 + 5 = 67; a null field
        // counts as 0.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (item?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionNpvrFragmentMainToNpvrFragmentDetails(title=$title, item=$item)"
    }
}
