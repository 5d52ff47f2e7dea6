package com.alrelio.raltetro.ui.search

/** Base of a class's companion that names the class it logs for. */
open class LogTag(val owner: Class<*>)
