package app.channel.db

/**
 * A column can only be added as NOT NULL if it has a non-null default, which existing rows take.
 */
class AddAuthorityIdMigration(startVersion: Int, endVersion: Int) : p5.a_2(startVersion, endVersion) {

    public override fun a(connection: x5.a_2) {
        // This default must stay the same as in the create statement and the validation map, or
        // validation reports a mismatch.
        lh.b_2.e(connection, "ALTER TABLE `Channel` ADD COLUMN `authorityId` TEXT NOT NULL DEFAULT 'alrelio'")
    }
}
