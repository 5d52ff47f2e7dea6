/*
 * Builds the Didomi configuration from values cached under the "didomi" group of
 * DmsSettingsManager, each one falling back to the remote configuration when no cached value
 * exists. The API key is stored Base64-encoded and AES-CBC encrypted and is decrypted before use.
 * Without any API key the result is null, and a failing decryption throws out of loadConfiguration
 * because nothing here catches it.
 */
package didomi

import android.content.Context
import android.util.Base64
import app.dms.session.DmsSettingsManager
import app.startup.GuestModeController
import com.alrelio.raltetro.configuration.network.DidomiConfiguration
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object DidomiConfigLoader {
    @JvmStatic
    @OptIn(ExperimentalStdlibApi::class)
    fun loadConfiguration(context: Context): DidomiConfiguration? {
        val entryPoint = GuestModeController.FACTORY.getInstance(context)
        val remoteConfig = entryPoint.getProvider().getDidomiConfig()
        val cache = DmsSettingsManager.getInstance(context)

        // A cached value wins over the remote one even when both exist; an empty key counts as
        // missing.
        val apiKeyEnc = cache.getRawValue("didomi", "apiKey") ?: remoteConfig?.apiKey
        if (apiKeyEnc.isNullOrEmpty()) {
            return null
        }

        // decrypt the api key
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        val keySpec = SecretKeySpec("REPLACE_WITH_AES_KEY_HEX".hexToByteArray(), "AES")
        // The whole decoded value is the ciphertext; the IV is fixed below rather than read from
        // the data.
        val encrypted = Base64.decode(apiKeyEnc, Base64.DEFAULT)
        val cipherText = encrypted.copyOfRange(0, encrypted.size)
        val iv = "8646413c1507ee2a61e528afddf6c35d".hexToByteArray()
        cipher.init(Cipher.DECRYPT_MODE, keySpec, IvParameterSpec(iv))
        // The decrypted bytes are read as UTF-8 and trimmed of surrounding whitespace.
        val apiKey = String(cipher.doFinal(cipherText), Charsets.UTF_8).trim()

        val didomiConfig =
            DidomiConfiguration(
                apiKey,
                cache.getRawValue("didomi", "appNoticeId") ?: remoteConfig?.appNoticeId,
                cache.getRawValue("didomi", "tvNoticeId") ?: remoteConfig?.tvNoticeId,
            )

        return didomiConfig
    }
}
