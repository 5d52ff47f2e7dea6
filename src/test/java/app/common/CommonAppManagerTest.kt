package app.common

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonAppManagerTest {
    private fun variant(qualifiers: String): List<Boolean> {
        RuntimeEnvironment.setQualifiers(qualifiers)
        val config = CommonAppManager.DeviceConfig(RuntimeEnvironment.getApplication())
        return listOf(config.isTelevision, config.isTablet, config.isMobile, config.isLauncher, config.isTv)
    }

    /**
     * The phone, tablet or TV variant is chosen at run time from the resources of the
     * device's configuration and the manifest's meta-data (a TV has the TV build installed).
     */
    @Test
    fun variantFollowsTheDeviceConfiguration() {
        assertEquals(listOf(false, false, true, false, false), variant("w360dp-h640dp"))
        assertEquals(listOf(false, true, true, false, false), variant("sw600dp"))
        assertEquals(listOf(true, false, false, false, true), variant("television"))
    }
}
