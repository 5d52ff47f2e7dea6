package app.onboarding

/** The login web view's insets steps under the names the fragment calls them. */
typealias FragmentTask = ViewLookup2
typealias SimpleTask = WebInsetsListener
