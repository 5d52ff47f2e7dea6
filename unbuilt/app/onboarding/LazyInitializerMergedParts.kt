/*
 * What the shrinker merged into LazyInitializer from library code: its last case, navigation's
 * parsing of a deep link's query parameters into argument patterns. It names navigation's internal
 * deep-link class by a shortened name that no registry serves, so this waits in unbuilt/ while
 * LazyInitializer builds without it.
 */
package app.onboarding

import deeplink.DeepLinkTemplate
import android.net.Uri
import java.util.regex.Pattern

/**
 * The receiver must be a DeepLinkTemplate, or the cast throws ClassCastException. The result maps
 * each query parameter name to the regex and argument names built for it.
 */
class LazyInitializerMergedParts(private val receiver: Any?) : () -> Any? {
    override fun invoke(): Any? =
                (receiver as DeepLinkTemplate).run {
                    val urls: MutableMap<String, DeepLinkTemplate.QueryParam> = mutableMapOf()

                    // A pattern without parameterized queries yields an empty map.
                    if (this.isParameterizedQuery) {
                        // A null uriPattern throws here.
                        val parsedTemplate = Uri.parse(this.uriPattern!!)
                        parsedTemplate.getQueryParameterNames().forEach { name ->
                            val newName = StringBuilder()
                            val queryParameterValues = parsedTemplate.getQueryParameters(name)
                            if (queryParameterValues.size > 1) {
                                throw IllegalArgumentException("Query parameter $name must only be present once in ${this.uriPattern}. To support repeated query parameters, use an array type for your argument and the pattern provided in your URI will be used to parse each query parameter instance.")
                            }
                            // A parameter given with no value uses its own name as the template
                            // and sets singleQueryParamValueOnly.
                            val queryParameterValue = queryParameterValues.firstOrNull() ?: run {
                                singleQueryParamValueOnly = true
                                name
                            }

                            var i = 0
                            // If fillInRegex matches {id} in a{id}b, the result is quote(a), then
                            // ([\s\S]+?)?, then quote(b), then $. The match's first group is
                            // recorded as the argument name.
                            var matcher = DeepLinkTemplate.fillInRegex.find(queryParameterValue)
                            val inputState = DeepLinkTemplate.QueryParam()
                            while (matcher != null) {
                                val storedGroup = matcher.groups[1]!!.value

                                inputState.argumentNames.add(storedGroup)

                                // Literal text between placeholders is quoted, so regex
                                // metacharacters in it match only themselves.
                                if (matcher.range.first > i) {
                                    val nonPatternValue = queryParameterValue.substring(i, matcher.range.first)
                                    newName.append(Pattern.quote(nonPatternValue))
                                }
                                // The lazy optional group lets an argument be empty or absent.
                                newName.append("([\\s\\S]+?)?")
                                i = matcher.range.last + 1
                                matcher = matcher.next()
                            }

                            if (i < queryParameterValue.length) {
                                val nonPatternValue = queryParameterValue.substring(i)
                                newName.append(Pattern.quote(nonPatternValue))
                            }
                            // Anchoring at the end keeps trailing text from being accepted.
                            newName.append("\$")
                            inputState.regex = DeepLinkTemplate.toParamRegex(newName.toString())
                            // A repeated name is already rejected above, so each name gets exactly
                            // one entry.
                            urls[name] = inputState
                        }
                    }
                    urls
                }
}
