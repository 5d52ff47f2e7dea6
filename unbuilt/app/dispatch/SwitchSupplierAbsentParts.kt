/*
 * Index 6 of SwitchSupplier: it evaluates a record (records.Record) over its parts through
 * support.Records. The first commit declares neither class, so this waits in unbuilt/ while
 * SwitchSupplier builds without it.
 */
package app.dispatch

class SwitchSupplierAbsentParts(val index: Int, val target: Any?) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        6 -> {
            val ref = target as records.Record
            support.Records.evaluate(ref, ref.parts)
        }
        else -> null
    }
}
