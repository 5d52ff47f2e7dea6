/*
 * A property of the TV card screen (app.card.tv.CardFragment) that holds a small function object of
 * kind 1 made of a library class by its shrunk name (media3's p0_2), which no registry serves and no
 * class in the tree stands for; nothing reads the property, so it waits here while the card builds.
 */
package app.card.tv

import androidx.media3.common.p0_2

abstract class CardFragmentAbsentParts {
    val pendingAction = p0_2(1, this)
}
