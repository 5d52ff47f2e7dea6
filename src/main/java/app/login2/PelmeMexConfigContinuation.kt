/*
 * Loads the configuration stored under the continuous watching key, as a suspend call.
 */
package app.login2

import app.config.ConfigRepository

suspend fun pelmeMexConfigResult() = ConfigRepository.loadConfig("continuouswatchingkey")
