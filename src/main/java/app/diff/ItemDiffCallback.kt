package app.diff

import androidx.leanback.widget.DiffCallback

/**
 * The diff that the home screen's leanback rows are updated with; [type] tells the kinds of rows
 * apart.
 */
abstract class ItemDiffCallback<T>(val type: Int) : DiffCallback<T>()
