/*
 * Holds three untyped fields that either constructor can fill: a connection, an optional listener
 * and a namespace, or a bridge value, a JSON string and a value built from a list of service
 * names. accept reads them in the first constructor's layout, sends the namespace and an options
 * wrapper to the client's service when a listener is present, and then hands null to the result.
 */
package app.bridge

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import java.util.ArrayList

class AppLaunchCall : wb.l_2<Any?, Any?> {

  @JvmField
  val value: Any?

  @JvmField
  val text: String?

  @JvmField
  val extra: Any?

  constructor(connection: ib.o0_2?, listener: ib.e_2.d_2?, namespace: String?) {
    value = connection
    extra = listener
    text = namespace
  }

  @Throws(RemoteException::class)
  override fun accept(client: Any?, result: Any?) {
    val connection = value as ib.o0_2
    val listener = extra as ib.e_2.d_2?
    val castClient = client as ob.j0_2?
    val taskSource = result as bd.k_2?
    yb.l_2.j(connection.E != 1, "Not active connection")
    // Without a listener nothing is written to the service, and the call goes straight to the
    // result.
    if (listener != null) {
      val context: Context = castClient!!.c
      val creator: Parcelable.Creator<vb.d_2> = vb.d_2.CREATOR
      val options = vb.d_2(-1, -1, 0, true)
      val service: com.google.android.gms.internal.cast.a_2 = castClient.u() as ob.j_2
      val wrapper = vb.c_2(options)
      val parcel: Parcel = service.q()
      parcel.writeString(text)
      com.google.android.gms.internal.cast.v0_2.c(parcel, wrapper)
      // Transaction code 12 of the cast service
      service.K1(parcel, 12)
    }
    // Reached with or without a listener; a null result throws NullPointerException through the !!
    // here.
    taskSource!!.b(null)
  }

  constructor(value: BridgeValue, json: String, serviceNames: ArrayList<*>) {
    this.value = value
    text = json
    extra = `is`.t_2.T0(serviceNames)
  }
}
