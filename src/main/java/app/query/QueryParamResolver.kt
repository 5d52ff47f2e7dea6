/*
 * Answers four operator names before base resolution: appId and groupId return the first argument
 * as text, or an empty string; nids and host return empty strings; all others defer to the
 * superclass.
 */
package app.query

import android.content.Context
import app.net.converter.PlaybackUrlBuilder

class QueryParamResolver(source: Context): PlaybackUrlBuilder(source) {
    override fun resolveOperator(expr: String?, args: List<Any?>, params: MutableMap<String, Any?>?, isResolveAll: Boolean, isResolveWithQuotes: Boolean?): Any? {
        when (expr) {
            "appId"  -> return (args.firstOrNull() ?: "").toString()
            "groupId"-> return (args.firstOrNull() ?: "").toString()
            "nids"   -> return ""
            "host"   -> return "".removeSuffix("/")
        }
        return super.resolveOperator(expr, args, params, isResolveAll, isResolveWithQuotes);
    }
}
