/*
 * Checks the JSON names of ScheduledRecordingCreateRequest and its required target, then books a
 * recording against BackendStub. The booking test signs in and takes the last guide slot from a
 * one-hour window starting two hours ahead. It posts a create request for that slot and reads the
 * booking back both as the recording rule and in the list of future recordings with its quota.
 */
package com.alrelio.raltetro.npvr.network

import app.net.converter.PlatformApiHelper
import app.network.Duration
import com.alrelio.raltetro.base.network.FeedServiceResponse
import com.alrelio.raltetro.withStub
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Instant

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

    @Test
    fun aBookedProgrammeComesBackAsRuleAndAsFutureRecording() = withStub {
        val moshi = PlatformApiHelper.moshi
        signIn("alice", "alice-pass")
        val later = Instant.now().plusSeconds(7200).toString()
        // Starting two hours ahead keeps the slot in the future, and last() picks the final slot
        // of that hour.
        val airing = moshi.adapter(FeedServiceResponse::class.java).fromJson(get("/api/epg?x=1&channels=%5B%22channel://alrelio/one%22%5D&start=$later&range=PT1H"))!!
            .getFeedItems()!!.last().locations!!.single()
        // Margins are given in seconds, so 60 and 120 come back as PT1M and PT2M.
        val info = moshi.adapter(ScheduledRecordingInfoResponse::class.java)
            .fromJson(post("/api/npvr/scheduled", create.toJson(ScheduledRecordingCreateRequest("single", airing.id!!, true, 60, 120, null))))!!.result!!
        assertEquals(listOf("single", "channel://alrelio/one", airing.id, "PT1M", "PT2M"),
            info.description!!.run { listOf(kind, channelId, targetScheduledEventId, startMarginDuration, endMarginDuration) })
        val future = moshi.adapter(RecordingListResponse::class.java).fromJson(get("/api/npvr/recordings?scope=future"))!!.result!!
        // The booked length is the airing plus both margins: 60 s + 120 s adds 180,000 ms to its
        // duration.
        val booked = airing.duration.millis + 180_000L
        assertEquals(1 to Duration(booked), future.expectedSuccess!!.run { count to duration })
        assertEquals(Duration(20 * 3_600_000L), future.maxQuota!!.duration)
        val showing = future.feed!!.single().locations!!.single()
        val match = showing.matchingScheduledRecordings!!.single()
        assertEquals(listOf(airing.id, info.id, "WillBeRecorded", Duration(booked)), listOf(showing.id, match.id, match.recordingOutcome, match.usedQuota))
    }
}
