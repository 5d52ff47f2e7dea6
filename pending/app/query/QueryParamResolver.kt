package app.query

import android.content.Context
import app.net.converter.PlaybackUrlBuilder

class QueryParamResolver(source: Context): PlaybackUrlBuilder(source) {
    override fun resolveOperator(expr: String?, args: List<Any?>, params: Map<String, Any?>?, isResolveAll: Boolean, isResolveWithQuotes: Boolean?): Any? {
        // appId and groupId resolve the same way; nids always resolves to empty. Any other
        // expression goes to the base builder.
        when (expr) {
            "appId"  -> return (`is`.t_2.q0(args) ?: "").toString()
            "groupId"-> return (`is`.t_2.q0(args) ?: "").toString()
            "nids"   -> return ""
            "host"   -> return pv.t_2.j0("", "/")
        }
        return super.resolveOperator(expr, args, params, isResolveAll, isResolveWithQuotes);
    }
}
