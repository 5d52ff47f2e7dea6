package com.alrelio.raltetro.base.data.model

import android.content.Context

/**
 * An entry of a list that may be shown or hidden for the current user.
 */
interface Listable {
    fun isAvailable(context: Context): Boolean
}
