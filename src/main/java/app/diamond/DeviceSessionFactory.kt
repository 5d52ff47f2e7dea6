/*
 * Creates a DeviceSession from a context; DeviceSession.holder uses it as its creator.
 */
package app.diamond

import android.content.Context

internal object DeviceSessionFactory : (Context) -> DeviceSession {
    override fun invoke(ctx: Context): DeviceSession {
        return DeviceSession(ctx)
    }
}
