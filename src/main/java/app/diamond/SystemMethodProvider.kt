package app.diamond

import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import app.common.PrefsStore
import app.core.MainApplication
import java.lang.reflect.Method
import retrofit2.Retrofit

class SystemMethodProvider(@JvmField val index: Int) : () -> Any? {

  override fun invoke(): Any? {
    when (index) {
      0 -> {
        return (DiamondProviders.retrofit.value as Retrofit).create(ShortCodeService::class.java)
      }
      1 -> {
        return PrefsStore.getInstance(MainApplication.instance)
      }
      else -> {
        // Looks up the four-argument beginTransaction overload by reflection
        try {
          val method = ProviderSupplier(5).invoke() as Method?
          if (method != null) {
            val returnType = method.returnType
            // The overload is looked up on the return type of the thread-session getter, not on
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
