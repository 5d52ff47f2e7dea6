package app.diamond

import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import application.CoreApplication
import java.lang.reflect.Method
import store.AppStore

class SystemMethodProvider(@JvmField val index: Int) : () -> Any? {

  override fun invoke(): Any? {
    when (index) {
      0 -> {
        return ApiClient.retrofit.b(BackendService::class.java)
      }
      1 -> {
        return AppStore.getInstance(CoreApplication.get())
      }
      else -> {
        // Looks up the four-argument beginTransaction overload by reflection
        try {
          val method = z5.c_2.d.value as Method?
          if (method != null) {
            val returnType = method.returnType
            // The overload is looked up on the return type of the method held in z5.c_2.d, not on
            // a fixed class.
            if (returnType != null) {
              return returnType.getDeclaredMethod(
                "beginTransaction",
                Int::class.java,
                SQLiteTransactionListener::class.java,
                Int::class.java,
                CancellationSignal::class.java
              )
            }
          }
        } catch (ignored: Throwable) {
        }
        // Any throwable during the lookup, including NoSuchMethodException, is swallowed, so
        // failure always shows as null.
        return null
      }
    }
  }
}
