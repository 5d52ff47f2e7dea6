package app.feed

/**
 * The custom values of the app configuration, published for the code that reads them by key.
 * [values] is read and written under [lock].
 */
object ConfigValueStore {
	enum class Type { None, Global }

	val lock = Any()
	var type: Type = Type.None
	var values: Map<String, Any?>? = null
}
