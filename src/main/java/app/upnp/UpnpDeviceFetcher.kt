/*
 * Turns an SSDP discovery result into an UpnpDevice by fetching its description over HTTP and
 * checking it. The HTTP exchange is first folded into a Result: a success holds the body, status
 * code and headers, and anything else becomes an error. A device is built only from a success
 * whose description has a device with a web-URL-shaped presentation URL. Every other path returns
 * null, and error results are also logged.
 */
package app.upnp

import android.util.Patterns
import app.events.Logger2
import app.network.HttpError
import app.network.Result
import com.alrelio.netbox.upnp.UpnpDeviceDescription
import retrofit2.awaitResponse
import ssdp.discovery.SsdpDevice
import java.util.concurrent.CancellationException

object UpnpDeviceFetcher {

    suspend fun toUpnpDevice(descriptor: SsdpDevice, api: UpnpDescriptionApi): UpnpDevice? {
        // Without a UDN there is no key, and without a location there is nothing to fetch, so no
        // request is made.
        val udn = descriptor.udn ?: return null
        val location = descriptor.location ?: return null
        val call = api.getDeviceDescription(location)
        val result = try {
            val response = call.awaitResponse()
            val raw = response.raw()
            val code = raw.code
            val headers = raw.headers
            if (raw.isSuccessful) {
                val body = response.body()
                // Only the first value of each header name is kept.
                val headerMap = headers.toMultimap().mapValues { it.value.first() }
                if (UpnpDeviceDescription::class == Void::class) {
                    Result.Success(body, code, headerMap)
                } else if (body == null) {
                    Result.Error(Exception("body is empty"))
                } else {
                    Result.Success(body, code, headerMap)
                }
            } else {
                val error = HttpError(
                    raw.request.url.toString(),
                    raw.code,
                    raw.message,
                    response.errorBody(),
                    headers.toMultimap().mapValues { it.value.first() }
                )
                Result.Error(error)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.Error(e)
        }
        if (result is Result.Success) {
            val data = result.data ?: return null
            val deviceDescription = data.device ?: return null

            val presentationUrl = deviceDescription.presentationUrl
            if (presentationUrl == null || Patterns.WEB_URL.matcher(presentationUrl).matches().not()) return null

            // Example: UDN "uuid:abc" gives the id "abc", and a friendly name "TV" makes the
            // combined id "abc-TV".
            val deviceId = udn.removePrefix("uuid:")

            val services = deviceDescription.services?.map {
                UpnpService(
                    it.serviceType,
                    it.serviceId,
                    it.serviceUrl
                )
            }

            return UpnpDevice(
                deviceId,
                deviceDescription.presentationUrl,
                services,
                deviceDescription.icons?.maxByOrNull { it.height }?.url,
                deviceDescription.friendlyName,
                deviceDescription.manufacturer,
                deviceDescription.modelDescription,
                deviceDescription.modelNumber,
                "$deviceId-${deviceDescription.friendlyName}"
            )
        } else {
            Logger2.error(result.exceptionOrNull(), "UpnpManager: SsdpDevice.toUpnpDevice")
            return null
        }
    }
}
