package com.alrelio.raltetro.base.data.model

import android.content.Context

/**
 * An entry of a list that may be shown or hidden for the current user: a check on a context, as a
 * channel stands for its own item context where there is no feed item.
 */
interface Listable : app.contracts.ContextCheck {
    override fun isAvailable(context: Context): Boolean
}
