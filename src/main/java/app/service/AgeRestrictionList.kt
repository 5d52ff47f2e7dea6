package app.service

import android.content.Context
import app.common.PrefsStore
import com.alrelio.raltetro.base.data.model.AgeRestriction

/**
 * A list of age levels of which one is in force, kept under [key] in the app's preferences as the
 * age it names. Without a stored age, the level at [getMinimumAge] is in force.
 */
abstract class AgeRestrictionList(
    val context: Context,
    val key: String,
    private val builder: AgeRestriction.Builder,
) : Iterable<AgeRestriction> {
    val preferencesLazy = lazy { PrefsStore.factory.getInstance(context) }

    /** The configured ages, lowest first as the resources list them. */
    var ages: List<Int> = emptyList()
        private set

    var items: List<AgeRestriction> = emptyList()
        private set

    val restrictions: List<AgeRestriction> get() = items

    /** The level in force, or null before [fetchAges]. */
    val restriction: AgeRestriction? get() = items.firstOrNull { !it.selected }

    /** The level in force when none is stored. */
    val fallback: AgeRestriction? get() = items.firstOrNull { it.age == getMinimumAge() }

    override fun iterator(): Iterator<AgeRestriction> = items.iterator()

    /** The restriction in force: the first one left unselected, or null. */
    fun current(): AgeRestriction? = restriction

    abstract fun getMinimumAge(): Int

    /** [minimumAge] is the age from which content counts as adult; it is not one of the levels. */
    fun fetchAges(ages: List<Int>, minimumAge: Int) {
        this.ages = ages
        items = ages.map { age -> builder.build(age, age) }
    }

    fun fetchAges(ages: List<Int>, ageResources: List<Int>, ageStyles: List<Int>) {
        this.ages = ages
        items = ages.mapIndexed { index, age ->
            builder.build(age, age, ageResources.getOrElse(index) { 0 }, ageStyles.getOrElse(index) { 0 })
        }
    }

    /** Marks the stored level, or the one at [getMinimumAge], as the level in force. */
    fun load() {
        val preferences = preferencesLazy.value.preferences
        val age = if (preferences.contains(key)) preferences.getInt(key, 0) else getMinimumAge()
        val chosen = items.indexOfFirst { it.age == age }.takeIf { it >= 0 } ?: 0
        items = items.mapIndexed { index, item -> item.copy(selected = index != chosen) }
    }

    /** Stores the level that [list] leaves unselected and puts it in force. */
    fun save(list: List<AgeRestriction>) {
        val chosen = list.firstOrNull { !it.selected } ?: return
        preferencesLazy.value.preferences.edit().putInt(key, chosen.age).apply()
        load()
    }

    companion object {
        fun minimumAgeOf(ages: List<Int>): Int = ages.minOrNull() ?: 0
    }
}
