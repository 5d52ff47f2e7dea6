package app.card

import android.view.View
import android.view.ViewGroup
import com.alrelio.raltetro.ui.card.CardActivity
import com.alrelio.raltetro.ui.card.ButtonsBarView

/** The buttons bar of the film card shown by [card] (the card's list cannot yet be scrolled to it). */
fun buttonsBar(card: CardActivity): ButtonsBarView {
    fun bars(view: View): List<ButtonsBarView> = when (view) {
        is ButtonsBarView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { bars(view.getChildAt(it)) }
        else -> emptyList()
    }
    return bars(card.supportFragmentManager.fragments.filterIsInstance<CardFragment>().single().requireView()).single()
}
