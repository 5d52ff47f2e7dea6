/*
 * Holds a Glide request manager obtained for its row's view.
 */
package gaming.ui.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

class GlideViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val requestManager = Glide.with(view)

}
