package app.service

import android.content.Context
import androidx.core.os.ConfigurationCompat
import app.common.SingletonHolder
import com.alrelio.raltetro.R
import java.util.Locale

/**
 * The app's locale and theme, read from the application's resources.
 */
class ServiceLocator(context: Context) {
    private val appContext: Context = context.applicationContext ?: context

    var isThemeLight: Boolean = appContext.resources.getBoolean(R.bool.is_theme_light)

    val isDarkTheme: Boolean get() = !isThemeLight

    /**
     * The configuration's first locale, read on each call so that a locale change is seen.
     */
    @get:JvmName("locale")
    val locale: Locale
        get() = ConfigurationCompat.getLocales(appContext.resources.configuration)[0] ?: Locale.getDefault()

    /**
     * The configuration's languages in order of preference, as language tags.
     */
    val languages: List<String>
        get() {
            val locales = ConfigurationCompat.getLocales(appContext.resources.configuration)
            return (0 until locales.size()).mapNotNull { locales[it]?.toLanguageTag() }
        }

    fun getLocale(): Locale = locale

    fun get(): Locale = locale

    fun sectionSortManager(): Locale = locale

    companion object {
        val holder = SingletonHolder<ServiceLocator, Context>(::ServiceLocator)

        @JvmStatic
        fun getInstance(context: Context): ServiceLocator = holder.getInstance(context)

        @JvmStatic
        fun create(context: Context): ServiceLocator = holder.getInstance(context)

        operator fun get(context: Context): ServiceLocator = holder.getInstance(context)
    }
}
