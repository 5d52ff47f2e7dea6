package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data representing a wish program.
 * Example:
<pre>
{
  "id": "myid",
  "channelId": "my channel id",
  "type": "my type",
  "date": "my date",
}
</pre>
 */
@JsonClass(generateAdapter = true)
data class WishProgram(
    @field:Json(name = "id") val id: String,
    @field:Json(name = "type") val type: String,
    @field:Json(name = "channelId") val service: String?,
    @field:Json(name = "date") val date: String
    )
