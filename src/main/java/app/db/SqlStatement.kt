package app.db

/**
 * A compiled SQL statement; step runs it to its next row.
 */
interface SqlStatement : AutoCloseable {
    fun step(): Boolean
}
