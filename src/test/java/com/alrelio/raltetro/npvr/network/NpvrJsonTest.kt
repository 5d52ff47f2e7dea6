package com.alrelio.raltetro.npvr.network

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NpvrJsonTest {
    private val create = Moshi.Builder().build().adapter(ScheduledRecordingCreateRequest::class.java)

    @Test
    fun writesTheCreateRequestUnderTheBackEndsNames() {
        val request = ScheduledRecordingCreateRequest("single", "scheduledevent://1", true, 60, 120, "ch1")
        val json = create.toJson(request)
        assertTrue(json.contains("\"scheduledRecordKind\":\"single\"") && json.contains("\"target\":\"scheduledevent://1\""))
        assertEquals(request, create.fromJson(json))
    }

    @Test(expected = JsonDataException::class)
    fun refusesACreateRequestWithoutTarget() {
        create.fromJson("""{"scheduledRecordKind":"single","fromBeginning":true,"startMargin":0,"endMargin":0}""")
    }
}
