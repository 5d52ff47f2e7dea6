package com.alrelio.raltetro.base.data.model

import android.content.Context
import com.alrelio.raltetro.R

/**
 * One level of an age restriction list: content rated [age] or above is held back by the PIN.
 * A list's levels are told apart by [id], which is their age.
 * Age 0 restricts nothing. In a list, the level in force is the one item whose [selected] is
 * false; every other item is marked selected, as the filtering lists mark what they leave out.
 */
data class AgeRestriction(
    val id: Int,
    val age: Int,
    val iconRes: Int = 0,
    val styleId: Int = 0,
    var selected: Boolean = false,
    val metric: Int = METRIC_AGE,
) : ContentItem<AgeRestriction>() {
    /** As an entry of the TV restriction lists: the item is the restriction itself, shown by its label, and counted as chosen while selected. */
    override fun getItem(): AgeRestriction = this
    override fun getTitle(context: Context): CharSequence = getLabel(context)
    override fun isVisible(): Boolean = selected

    val minimumAge: Int get() = age
    val ageValue: Int get() = age
    val contentRating: Int get() = age
    val classificationAge: Int get() = age

    /** "-12" for an age, "PEGI 12" for a game classification, "All audiences" for 0. */
    fun getLabel(context: Context): String = when {
        age == 0 -> context.getString(R.string.s_parental_rating_all_audiences)
        metric == METRIC_DMS -> context.getString(R.string.gaming_classification_name, age.toString())
        else -> context.getString(R.string.s_age_restriction_raw, -age)
    }

    /** Makes the items of one list; [metric] says how their ages read. */
    class Builder(val metric: Int) {
        fun build(id: Int, age: Int, iconRes: Int = 0, styleId: Int = 0) =
            AgeRestriction(id, age, iconRes, styleId, false, metric)
    }

    companion object {
        const val METRIC_AGE = 0
        const val METRIC_DMS = 1

        /** The copy that callers in Java make with only [selected] changed. */
        @JvmStatic
        fun copyDefault(restriction: AgeRestriction, selected: Boolean, mask: Int) = restriction.copy(selected = selected)
    }
}
