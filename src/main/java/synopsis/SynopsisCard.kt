package synopsis

import android.view.View

/** A card that shows a programme's synopsis: ViewSupplier finds the synopsis text in [contentView]. */
interface SynopsisCard {
    val contentView: View
}
