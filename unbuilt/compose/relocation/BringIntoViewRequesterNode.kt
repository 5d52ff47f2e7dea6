/*
 * Links a node to an optional requester held in o. The s1 and u1 methods act on the requester's
 * collection a only when the requester is a BringIntoViewRequesterImpl, and p1 always returns
 * false.
 */
package compose.relocation

internal class BringIntoViewRequesterNode : f1.i_2.c_2() {

    var o: BringIntoViewRequester? = null

    override fun p1(): Boolean = false

    override fun s1() {
        val r = o

        if (r is BringIntoViewRequesterImpl) {
            r.a.p(this)
        }
        if (r is BringIntoViewRequesterImpl) {
            r.a.b(this)
        }
        o = r
    }

    override fun u1() {
        val r = o

        if (r is BringIntoViewRequesterImpl) {
            r.a.p(this)
        }
    }

}
