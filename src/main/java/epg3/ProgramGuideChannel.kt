package epg3

import android.text.Spanned

/**
 * A channel row of the program guide: its id, whether it is a favourite, its number (lcn) and name
 * as shown, and the URL of its logo.
 */
interface ProgramGuideChannel {
    val id: String
    val isFavourite: Boolean
    val lcn: Spanned
    val imageUrl: String?
    val name: Spanned?
}
