/*
 * What the shrinker merged into ViewLambdaDispatcher from library code: kind 10, an image
 * painter's current request (Coil), and the last kind, a navigation deep link's fragment pattern
 * split into route arguments (androidx.navigation). They name those libraries' internal classes by
 * their shrunk names, which no registry serves, so this waits in unbuilt/ while
 * ViewLambdaDispatcher builds without them.
 */
package app.diamond

import android.net.Uri
import java.util.ArrayList

internal class ViewLambdaDispatcherMergedParts(private val kind: Int, private val target: Any) : () -> Any? {

    override fun invoke(): Any? =
        when (kind) {
            10 -> {
                val l = (target as o7.g_2).r.value as x7.g_2
                l
            }
            else -> {
                // Null when the pattern is null or has no URI fragment. Otherwise the list and
                // builder are passed to z4.y_2.a and then returned as a pair of the list and the
                // builder's text.
                var fragment : Pair<ArrayList<String>, String>? = null
                val pattern = (target as z4.y_2).a
                if(pattern != null){
                    val uri = Uri.parse(pattern)
                    if(uri.fragment != null){
                        val routeSpecs = ArrayList<String>()
                        val uri = Uri.parse(pattern)
                        val fragId = uri.fragment!!
                        val builder = StringBuilder()
                        z4.y_2.a(fragId,routeSpecs,builder)
                        val frag  = builder.toString()
                        fragment = Pair<ArrayList<String>,String>(routeSpecs, frag)
                    }
                }
                fragment
            }
        }
}
