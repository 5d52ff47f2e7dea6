package widget.preview

import androidx.leanback.widget.Row

/** The header row above a preview section on the TV home: just its title, bound by HeaderRowPresenter. */
class PreviewHeader(val title: CharSequence?) : Row()
