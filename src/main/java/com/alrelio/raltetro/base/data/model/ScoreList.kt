/*
 * A list of raw JSON values that can be ordered element by element and joined into a
 * pipe-separated string.
 */
package com.alrelio.raltetro.base.data.model

import android.text.TextUtils
import com.squareup.moshi.JsonClass
import kotlin.math.min

@JsonClass(generateAdapter = false)
class ScoreList : ArrayList<Any>() {

    object ScoreComparator {
        @JvmStatic
        fun compare(score1: ScoreList, score2: ScoreList): Int {
            val size = min(score1.size, score2.size)

            for (i in 0 until size) {
                val itemA = score1[i]
                val itemB = score2[i]

                if (itemA is String) {
                    val result = itemA.compareTo(itemB.toString())
                    if (result != 0) {
                        return result
                    }
                } else if (itemA is Double || itemA is Float || itemA is Long || itemA is Int || itemA is Short) {
                    val result = (itemA as Number).toDouble().compareTo((itemB as Number).toDouble())
                    if (result != 0) {
                        return result
                    }
                }
            }

            return 0
        }
    }

    /**
     * Joins each element's toString() with "|". For example, [1.0, "x"] becomes "1.0|x", and an
     * empty list becomes an empty string.
     */
    fun toPipeString(): String {
        // The result of this call is not used.
        ScoreList().addAll(arrayOf<Any>())
        val elements = ArrayList<String>()
        val size = super.size
        for (i in min(0, size) until size) {
            elements.add(this[i].toString())
        }
        return TextUtils.join("|", elements)
    }

    companion object {
        const val INITIAL_SIZE = 0
    }
}
