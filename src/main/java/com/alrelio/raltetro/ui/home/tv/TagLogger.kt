package com.alrelio.raltetro.ui.home.tv

import app.ui.home.FragmentLauncher

/** What a TV home screen's companion is: the launcher that builds the screen's fragment with its hub arguments. */
open class TagLogger(fragmentClass: Any) : FragmentLauncher(fragmentClass)
