package com.alrelio.raltetro.auth

import android.app.Application
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DevicesListJsonTest {
    private val adapter = Moshi.Builder().build().adapter(DevicesList::class.java)

    @Test
    fun readsTheDeviceListThroughTheGeneratedAdapter() {
        val list = adapter.fromJson("""{"devices":[{"deviceId":"d1","deviceName":"Phone","persistent":true,"extra":1},{"deviceId":"d2"}]}""")!!
        assertEquals(listOf("d1", "d2"), list.devices.map { it.internalDeviceId })
        assertEquals(true, list.devices[0].persistent)
        assertNull(list.devices[1].deviceName)
        assertEquals(list, adapter.fromJson(adapter.toJson(list)))
    }

    @Test(expected = JsonDataException::class)
    fun refusesAListWithoutDevices() {
        adapter.fromJson("""{"other":[]}""")
    }
}
