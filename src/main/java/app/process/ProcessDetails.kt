/*
 * Holds identifying details of a process. The hand-written hashCode mixes the same four fields
 * that the generated equals compares, so equal values hash alike.
 */
package app.process

data class ProcessDetails(
    val pid: Int,
    val importance: Int,
    val processName: String,
    val isDefaultProcess: Boolean
) {
    override fun hashCode(): Int {
        var result = processName.hashCode()
        result = result * 31 + pid
        result = result * 31 + importance
        return result * 31 + if (isDefaultProcess) 1 else 0
    }

    override fun toString(): String =
        "ProcessDetails(processName=$processName, pid=$pid, importance=$importance, isDefaultProcess=$isDefaultProcess)"
}
