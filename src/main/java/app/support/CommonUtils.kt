package app.support

/** The list, timeout and sign-in flow helpers, under the name their callers import. */
typealias CommonUtils = app.ui3.CommonUtils
