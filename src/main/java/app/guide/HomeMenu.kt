package app.guide

/**
 * The home screen's menu entries by type, registered by the features that offer them (as the guide
 * plug-ins register their openers in [BaseActivity.openers]). The hubs rebuild their tabs from the
 * home menu resource: the TV guide and notifications get a tab only while their entry is here and
 * visible, and an [IconMenuItem] entry gives its tab its icon.
 */
object HomeMenu {
    enum class ItemType { Settings, TvGuide, Notifications }

    interface Entry {
        fun isVisible(): Boolean
    }

    /** The TV guide's entry is the guide plug-in's opener (BaseActivity.openers), visible as it is. */
    @JvmField
    val items: MutableMap<ItemType, Entry> = mutableMapOf(ItemType.TvGuide to object : Entry {
        override fun isVisible() = BaseActivity.openers[BaseActivity.Screen.TvGuide]?.isVisible() == true
    })
}

/** A home menu entry that brings its own icon (a drawable resource). */
interface IconMenuItem : HomeMenu.Entry {
    fun icon(): Int
}
