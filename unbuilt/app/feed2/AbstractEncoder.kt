/*
 * Each indexed write method calls encodeIndex with the descriptor and index first, then passes the
 * value to the matching single-value method that subclasses implement. v returns this object, so
 * nested writes from g reach the same instance, and b does nothing at the end of a structure.
 * executeStatements runs one prepared statement, got from getSql, once for each non-null entry
 * through bindValue.
 */
package app.feed2

import android.graphics.Typeface

abstract class AbstractEncoder() : gw.d_2, gw.b_2 {

    constructor(ignored: Int) : this()

    abstract fun setCount(pageCount: Int)

    /**
     * Binds every non-null entry of [startTransitions] to one prepared statement,
     * stepping and resetting it after each entry.
     */
    open fun executeStatements(connection: x5.a_2, startTransitions: Array<Any?>?) {
        // A null array returns before any statement is prepared, while an empty array still
        // prepares and closes one.
        if (startTransitions == null) {
            return
        }
        // One statement from Q0 is shared by all entries, and use closes it even when a bind or
        // step throws.
        connection.Q0(getSql()).use { transition ->
            for (value in startTransitions) {
                // Null entries are skipped with no bind, step or reset, so [a, null, b] binds and
                // steps twice.
                if (value != null) {
                    bindValue(transition, value)
                    transition.M0()
                    // reset runs after each step, so the next entry binds into a statement that
                    // has been reset.
                    transition.reset()
                }
            }
        }
    }

    abstract fun getSql(): String?

    abstract fun bindValue(transition: x5.c_2, currentState: Any?)

    abstract fun applyFont(font: Typeface?, appContext: Boolean)

    open fun appendAll(member: nt.b_2, values: Collection<*>?) {
        // The whole collection goes to D0 in one call, and null is passed along unchanged.
        member.D0(values)
    }

    abstract fun writeMember(schema: nt.b_2?)

    abstract fun copyMember(
        sourceColumn: nt.b_2?,
        targetColumn: nt.b_2?
    )

    abstract fun decodeValue(schema: c2.c_2?): Any?

    abstract fun decodeNotNullMark(schema: c2.c_2?): Boolean

    abstract fun handle(event: kw.e_2?)

    abstract fun serializerOf(type: dt.d_2?, typeArguments: List<*>?): dw.d_2?

    abstract fun deserializerFor(type: dt.d_2?, name: String?): dw.c_2?

    abstract fun serializerFor(type: dt.d_2?, value: Any?): dw.j_2?

    abstract fun convert(value: gv.f_2?): dv.m1_2?

    abstract fun encodeIndex(descriptor: fw.e_2, index: Int)

    override fun v(descriptor: fw.e_2): gw.d_2 {
        // Returning this means g's nested writes for descriptor.h(index) reach this same instance.
        return this
    }

    open fun beginStructure(descriptor: fw.e_2): gw.b_2 {
        return c(descriptor)
    }

    override fun h(
        descriptor: fw.e_2,
        index: Int,
        value: Boolean
    ) {
        // Every indexed write keeps this order: the index first, then the value through its
        // single-value method.
        encodeIndex(descriptor, index)
        q(value)
    }

    override fun u(
        descriptor: hw.y0_2,
        index: Int,
        value: Byte
    ) {
        encodeIndex(descriptor, index)
        e(value)
    }

    override fun i(
        descriptor: hw.y0_2,
        index: Int,
        value: Char
    ) {
        encodeIndex(descriptor, index)
        s(value)
    }

    override fun y(
        descriptor: hw.y0_2,
        index: Int,
        value: Double
    ) {
        encodeIndex(descriptor, index)
        d(value)
    }

    override fun t(
        descriptor: hw.y0_2,
        index: Int,
        value: Float
    ) {
        encodeIndex(descriptor, index)
        r(value)
    }

    override fun l(
        descriptor: hw.y0_2,
        index: Int,
        value: Int
    ) {
        encodeIndex(descriptor, index)
        x(value)
    }


    override fun m(
        descriptor: hw.y0_2,
        index: Int,
        value: Long
    ) {
        encodeIndex(descriptor, index)
        j(value)
    }

    override fun p(
        descriptor: fw.e_2, index: Int,
        serializer: dw.j_2,
        value: Any?,
    ) {
        encodeIndex(descriptor, index)
        w(serializer, value)
    }

    override fun f(
        descriptor: hw.y0_2,
        index: Int,
        value: Short
    ) {
        encodeIndex(descriptor, index)
        o(value)
    }

    override fun g(
        descriptor: hw.y0_2,
        index: Int
    ): gw.d_2 {
        encodeIndex(descriptor, index)
        // The element's descriptor comes from descriptor.h(index), and v ignores it and returns
        // this.
        return v(descriptor.h(index))
    }

    override fun k(
        descriptor: fw.e_2,
        index: Int,
        value: String
    ) {
        encodeIndex(descriptor, index)
        z(value)
    }

    abstract override fun q(value: Boolean)

    /**
     * Ending a structure does nothing here, so a subclass that must close one has to override b.
     */
    override fun b(descriptor: fw.e_2) {
    }


    abstract override fun d(value: Double)

    abstract override fun r(value: Float)

    abstract override fun e(value: Byte)

    abstract override fun s(value: Char)

    abstract override fun x(value: Int)

    abstract override fun j(value: Long)

    abstract override fun o(value: Short)

    /**
     * k always passes a non-null String here, but z also accepts null.
     */
    abstract override fun z(value: String?)

    abstract override fun w(serializer: dw.j_2?, value: Any?)
}
