package app.mvp.view

import androidx.leanback.app.RowsSupportFragment as m_2

abstract class FocusableBrowseFragment : m_2() {
    /**
     * Returns false when there is no view yet or focus was refused.
     */
    open fun requestInitialFocus(): Boolean = view?.requestFocus() == true
}
