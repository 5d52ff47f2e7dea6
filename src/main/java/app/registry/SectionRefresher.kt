/*
 * A function object that refreshes the given SectionView each time it is invoked.
 */
package app.registry

import com.alrelio.raltetro.ui.section.SectionView

class SectionRefresher(private val receiver: SectionView) : () -> Unit {
    override fun invoke() {
        receiver.refresh()
    }
}
