/*
 * What the shrinker merged into SettingsClickListener from library code: Firebase Remote Config's
 * continuation that fetches the config once the previous task ends, if the cache has expired. It
 * names the library's internal classes by their shrunk names, which no registry serves, so this
 * waits in unbuilt/ while SettingsClickListener builds without it.
 */
package app.settings

class SettingsClickListenerMergedParts(val target: Any, val extra: Any) : bd.b_2 {

    /**
     * This path needs target and extra to have the cast types; otherwise the cast throws.
     */
    override fun k(input: bd.j_2): Any? {
        return (target as com.google.firebase.remoteconfig.internal.c_2).b(input, 0L, extra as HashMap<*, *>)
    }
}
