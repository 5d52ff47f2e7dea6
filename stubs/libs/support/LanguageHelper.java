/*
 * Stand-in for the vendor CGX game-streaming library's language helper (its shortened package
 * "support"), which no registry serves: keeps the language a game link asks for and applies it to
 * the contexts of the library's screens and service.
 */
package support;

import android.content.Context;
import android.content.res.Configuration;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;

public final class LanguageHelper {
    private static final String PREFERENCES = "cgxlanguage";
    private static final String KEY = "language";

    /** Three-letter ISO 639-2 codes to the two-letter codes Android locales use, e.g. "fra" to "fr". */
    public static final Map<String, String> languageMap = new HashMap<>();

    static {
        for (Locale locale : Locale.getAvailableLocales()) {
            try {
                languageMap.put(locale.getISO3Language(), locale.getLanguage());
            } catch (MissingResourceException e) {
                // a locale without a three-letter code is reached by its own code only
            }
        }
    }

    private LanguageHelper() { }

    /** Stores the language for the next wrap; null or empty clears it. */
    public static void setLanguage(Context context, String language) {
        if (language == null || language.isEmpty()) {
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().remove(KEY).apply();
        } else {
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(KEY, language).apply();
        }
    }

    /** The context with the stored language as its locale, or the context itself when none is stored. */
    public static Context wrap(Context context) {
        String language = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY, null);
        if (language == null) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.forLanguageTag(language));
        return context.createConfigurationContext(configuration);
    }
}
