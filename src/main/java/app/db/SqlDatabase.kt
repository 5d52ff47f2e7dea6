package app.db

/**
 * A database connection that compiles SQL into statements.
 */
interface SqlDatabase {
    fun prepare(sql: String): SqlStatement
}
