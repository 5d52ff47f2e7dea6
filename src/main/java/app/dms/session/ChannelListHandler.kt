/*
 * Handles the result of the channel-list request as an Rx success consumer and completes the
 * coroutine held by the ErrorResumer. A failed HTTP response ends either in a logout with an
 * exception on the continuation, or in an AuthException passed to resumer.fail. A successful body
 * is parsed as JSON, and each channel node becomes a Channel through ChannelBuilder. The result
 * replaces the stored channels with the same authority, while channels of other authorities are
 * kept. Then allChannels is cleared, events are posted on the default EventBus, and the
 * continuation is resumed last.
 */
package app.dms.session

import android.net.Uri
import app.diamond.AuthManagementProvider
import app.diamond.AuthUtils
import app.diamond.DeviceSession
import org.greenrobot.eventbus.EventBus
import app.channel.db.ErrorResumer
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.data.model.Channel
import events.ChannelsChangedEvent
import events.ChannelsUpdateEvent as ChannelsLoadedEvent
import events.LogoutEvent
import io.reactivex.rxjava3.functions.Consumer
import app.events.Logger2
import retrofit2.Response
import org.json.JSONException
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import java.net.HttpURLConnection

class ChannelListHandler<T : Any>(private val resumer: ErrorResumer) : Consumer<T> {
    override fun accept(t: T) {
        val resp = t as Response<*>

        // The success and logout paths resume this continuation directly; the other failure goes
        // through resumer.fail instead.
        val continuation = resumer.continuation

        val response = resp.raw()

        if (!response.isSuccessful) {
            // Reading the error body can throw; any failure gives an empty string, so the status
            // parse below falls back to -1.
            val errorBody = try {
                resp.errorBody()?.string() ?: ""
            } catch (e: Exception) {
                ""
            }

            val status = try {
                JSONObject(errorBody).getInt("status")
            } catch (e: Exception) {
                -1
            }

            Logger2.d("requestChannelList error: code = [${response.code}], status = [$status], message = [$errorBody]")
            // Cases: 400 with status 12 gives true; 400 with status 10505 or an unparseable body
            // (-1) gives false; 401 gives true; 500 gives false and ends in an AuthException.
            val isUnauthorized = if (response.code == HttpURLConnection.HTTP_BAD_REQUEST) {
                status > 0 && status != 10505
            } else {
                response.code == HttpURLConnection.HTTP_UNAUTHORIZED
            }
            if (isUnauthorized) {
                val message = "requestChannelList code = [${response.code}], message = [$errorBody], status = [$status]"
                val event = LogoutEvent(false, message)
                val state = DeviceSession.instance
                state.logout(event)

                // The logout is started before the caller's coroutine is failed, so the session
                // state is already changed when the caller sees the exception.
                continuation.resumeWithException(Exception("Logged out"))
            } else {
                val authError = AuthManagementProvider.AuthStepError(response.code, status, "requestChannelList", null)
                val authException = AuthUtils.AuthException(authError)
                resumer.fail(errorBody, authException)
            }

            return
        }

        // A null body or invalid JSON yields an empty list, and that empty list still goes through
        // the replacement below. This removes every stored channel of this authority.
        val channels = (resp.body() as String?)?.let { stringBody ->
            val list = ArrayList<Channel>()

            (try {
                JSONObject(stringBody)
            } catch (e: JSONException) {
                Logger2.e(e)
                null
            })?.let { JsonPathObject(it) }?.run {
                // One channel resolves to a single object and several resolve to an ArrayList, so
                // both are normalised to a list. List elements that are not JsonPathObject are
                // skipped in the forEach.
                when (val channels = resolve("setup.channel-list.channel")) {
                    null -> {
                        Logger2.d("no setup.channel-list.channel found in response " + stringBody)

                        emptyList<Any?>()
                    }
                    is JsonPathObject -> listOf(channels)
                    is ArrayList<*> -> channels
                    else -> {
                        Logger2.d("Unable to read channels from data " + stringBody)
                        emptyList<Any?>()
                    }
                }
            }?.forEach { any ->
                (any as? JsonPathObject)?.let { channel ->
                    Channel.ChannelBuilder().run {
                        channelId = channel.readString("id")
                        authority = "alrelio"

                        // The string "7" and the int 7 both give lcn 7; a missing number or any
                        // other type gives 0.
                        lcn = when (val value = channel.resolve("number")) {
                            is String -> value.toInt()
                            is Int -> value.toInt()
                            else -> 0
                        }

                        channelName = channel.readString("name")
                        // This value is overwritten below whenever data.stream exists.
                        streamUrl = channel.readString("url")
                        // Non-blank ids without a channel scheme get the alrelio channel prefix.
                        epgId = channel.readString("epgid")?.let { if (!it.isBlank() && !it.startsWith("channel://")) "channel://alrelio/$it" else it }
                        isAdult = channel.readBoolean("adult")
                        isHidden = channel.readBoolean("hidden")
                        template = channel.readString("template")

                        (channel.resolve("data") as? JsonPathObject)?.let { data ->
                            (data.resolve("npvr") as? JsonPathObject)?.let { npvr ->
                                isRecordable = npvr.readBoolean("record")
                                hasCatchup = npvr.readBoolean("catchup")
                                hasStartover = npvr.readBoolean("startover")
                                isKeepable = npvr.readBoolean("keep")
                            }

                            (data.resolve("stream") as? JsonPathObject)?.let { stream ->
                                streamUrl = stream.json
                                    ?.let { json ->
                                        try {
                                            // The CDATA value wins over the text value. If neither
                                            // key holds a string, or the stream has no JSON,
                                            // streamUrl becomes null even if "url" was set above.
                                            when {
                                                json.has("#cdata-section") -> "#cdata-section"
                                                json.has("#text") -> "#text"
                                                else -> null
                                            }?.let { json[it] }
                                        } catch (e: JSONException) {
                                            null
                                        }
                                    } as? String

                                isSeekable = stream.readBoolean("seekable")
                                drmType = stream.readString("drmType")
                                // An empty laUrl is stored as null, not as "".
                                laUrl = stream.readString("laUrl")?.takeIf { it.isNotEmpty() }
                                // A non-empty value "xyz" becomes the JSON string
                                // {"msdrmCustomData":"xyz"}; an empty or missing value leaves
                                // customData null.
                                customData = stream.readString("msdrmCustomData")
                                    ?.let { it.takeIf { it.isNotEmpty() } }
                                    ?.let { mapOf("msdrmCustomData" to it) }
                                    ?.let { JSONObject(it).toString() }
                                // Example: "lic?service=s1&customData=c1" gives entitlementType
                                // "lic", service "s1", custom data "c1" and channelEntitlement
                                // true. "?service=s1" gives an empty type and channelEntitlement
                                // false.
                                stream.readString("resolver")?.let { resolver ->
                                    if (resolver.isEmpty()) {
                                        return@let
                                    }

                                    try {
                                        val uri = Uri.parse(resolver)

                                        resolver.substringBefore('?')
                                            .let { path ->
                                                val service = uri.getQueryParameter("service")
                                                val customData = uri.getQueryParameter("customData")

                                                channelEntitlement = path.isNotEmpty()
                                                entitlementType = path
                                                entitlementService = service
                                                entitlementCustomData = customData
                                            }
                                    } catch (e: Exception) {
                                        // A parse failure is only logged; the channel is still
                                        // built, with whatever entitlement fields were already
                                        // set.
                                        Logger2.w(e, "Failed to parse resolver " + resolver)
                                    }
                                }
                            }

                            (data.resolve("urlLifecycle") as? JsonPathObject)?.let { urlLifecycle ->
                                urlLifecycleType = urlLifecycle.readString("type")
                                urlLifecycleHeartbeat = urlLifecycle.readString("heartbeat")
                            }

                            (data.resolve("hbbtv") as? JsonPathObject)?.let { hbbtv ->
                                isHbbtv = true

                                // isHbbtv was set to true just above, only because the hbbtv
                                // object is present; the cert and fvc values may still be null or
                                // false.
                                hbbtvCertificateName = hbbtv.readString("cert")
                                isHbbtvFvc = hbbtv.readBoolean("fvc")
                            }
                        }

                        // Each valid channel node yields exactly one Channel, added in response
                        // order.
                        build()
                    }.let { list.add(it) }
                }
            }

            list
        } ?: emptyList()

        // Channels of other providers are kept; the alrelio ones are replaced by the received list.
        val otherChannels = ChannelListManager.sortedChannels.filter { channelList -> channelList.authorityId != "alrelio" }
        // Only built channels whose authorityId equals the fixed authority are kept from the
        // response.
        val alrelioChannels = channels.filter { channel -> channel.authorityId == "alrelio" }

        // The kept channels of other authorities come first, followed by the newly received ones.
        ChannelListManager.updateChannelList(otherChannels + alrelioChannels)

        // The set channels are cleared, so the next load resolves them again. ChannelsChangedEvent
        // is posted only when they differed from an empty list.
        val previousValue = ChannelListManager.allChannels
        ChannelListManager.allChannels = emptyList()

        if (previousValue != emptyList<Channel>()) {
            EventBus.getDefault().post(ChannelsChangedEvent())
        }

        // The same event instance is posted to subscribers and then returned to the suspended
        // caller.
        val loaded = ChannelsLoadedEvent()

        EventBus.getDefault().post(loaded)

        continuation.resume(loaded)
    }
}
