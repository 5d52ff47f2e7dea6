/*
 * Room entity for one queued message; a null id lets SQLite assign it.
 */
package datacollection.queue

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "datacollection_message")
data class DbMessage(
    @PrimaryKey(autoGenerate = true)
    val id: Long?,
    val message: String
)
