/*
 * Declares a BrowseFragment subclass whose companion object is a TagLogger keyed to this class.
 */
package com.alrelio.raltetro.ui.home.tv

import app.ui.home2.BrowseFragment
import com.alrelio.raltetro.ui.home.tv.TagLogger

class HomeGridPresenter : BrowseFragment() {

    companion object : TagLogger(HomeGridPresenter::class.java)
}
