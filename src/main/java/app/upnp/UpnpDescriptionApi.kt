/*
 * Retrofit interface that downloads a device description XML from the absolute URL passed to each
 * call.
 */
package app.upnp

import com.alrelio.netbox.upnp.UpnpDeviceDescription
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface UpnpDescriptionApi {

    @GET
    fun getDeviceDescription(
        @Url url: String
    ): Call<UpnpDeviceDescription>
}
