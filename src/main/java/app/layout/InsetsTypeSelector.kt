package app.layout

/**
 * Whether a view's insets take in the on-screen keyboard; [kind] 3 is a web page, whose fields
 * must stay above the keyboard.
 */
class InsetsTypeSelector(private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = kind == 3
}
