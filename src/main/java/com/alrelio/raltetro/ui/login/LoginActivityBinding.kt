package com.alrelio.raltetro.ui.login

import android.view.View
import androidx.appcompat.widget.Toolbar

/**
 * The views of the login screen's layout.
 */
class LoginActivityBinding(
    val loginContainer: View?,
    val loginSubContainer: View?,
    val title: View?,
    val titleDivider: View?,
    val titleIcon: View?,
    val fragmentContainer: View?,
    val toolbar: Toolbar?,
)
