package app.db.migrations

abstract class Migration(val startVersion: Int, val endVersion: Int) {

    /**
     * Throws unless a subclass overrides it.
     */
    open fun migrate(db: y5.b_2) {
        throw hs.o_2(
            "Migration functionality with a SupportSQLiteDatabase (without a provided SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function.",
            0
        )
    }

    open fun migrate(connection: x5.a_2) {
        // Only an o5.a_2 is unwrapped to its a for the overload above; other connections throw.
        if (connection is o5.a_2) {
            migrate(connection.a)
        } else {
            throw hs.o_2(
                "Migration functionality with a provided SQLiteDriver requires overriding the migrate(SQLiteConnection) function.",
                0
            )
        }
    }
}
