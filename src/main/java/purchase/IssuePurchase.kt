package purchase

import com.alrelio.raltetro.base.data.model.Location

/**
 * Compares two locations by the position of their ids in [ids], so a selection sorted with it
 * keeps the order in which the locations were given (filterLocations' per-offer-type pick). [kind]
 * is the comparison's kind as filterLocations passes it (1).
 */
class IssuePurchase(val kind: Int, private val ids: List<*>) : (Any?, Any?) -> Int {
    override fun invoke(first: Any?, second: Any?): Int =
        ids.indexOf((first as Location).id).compareTo(ids.indexOf((second as Location).id))
}
