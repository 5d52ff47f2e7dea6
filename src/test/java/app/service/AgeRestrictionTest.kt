/*
 * Checks PinRestriction, which keeps a chosen age limit in preferences, and the AgeSelector
 * composable that shows the ages on offer. ageRestriction() builds a new instance on each call
 * from the resource ages and adult minimum age, then loads the stored choice, so a later instance
 * reading the same value shows the choice was persisted.
 */
package app.service

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.ViewGroup
import access.AgeSelector
import com.alrelio.raltetro.R
import com.alrelio.raltetro.base.data.model.AgeRestriction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AgeRestrictionTest {
    private fun ageRestriction(): PinRestriction {
        val context = RuntimeEnvironment.getApplication()
        return PinRestriction(context, "pin_code_restriction_key", AgeRestriction.Builder(AgeRestriction.METRIC_AGE)).apply {
            fetchAges(context.resources.getIntArray(R.array.parental_control_values).toList(),
                context.resources.getInteger(R.integer.parental_control_adult_min_age))
            load()
        }
    }

    /** With nothing chosen all audiences may watch; a chosen age limit is kept and read back. */
    @Test
    fun chosenAgeLimitIsKept() {
        // A throwaway instance clears the stored preferences, so the next one starts with nothing
        // chosen and reads age 0.
        ageRestriction().preferencesLazy.value.preferences.edit().clear().commit()
        val list = ageRestriction()
        assertEquals(0, list.restriction!!.age)
        // Every age except 16 is marked selected, and the restriction then reads 16.
        list.save(list.items.map { it.copy(selected = it.age != 16) })
        assertEquals(16, list.restriction!!.age)
        assertEquals(16, ageRestriction().restriction!!.age)
    }

    /** Each age limit on offer reads as the rating it stands for, none as all audiences. */
    @Test
    fun agesReadAsRatings() {
        val list = ageRestriction()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AgeSelector(description = "Ages", ageRatings = ArrayList(list.items.map { it.age }), info = "", selectedIndex = 0, onAgeSelected = {})
        }
        // The content view's first child is the compose host, whose own first child is the root
        // that exposes the semantics tree.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        val texts = mutableListOf<String>()
        // Walks the unmerged tree depth-first, parent before children, so texts come in layout
        // order: the description, each rating, then the empty info text last.
        fun collect(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach(::collect)
        }
        collect(root.semanticsOwner.unmergedRootSemanticsNode)
        assertEquals(listOf("Ages", "All audiences", "-10", "-12", "-16", "-18", ""), texts)
    }
}
