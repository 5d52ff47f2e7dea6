package app.login

import app.feed10.ProgramDetailsFormatter
import com.alrelio.raltetro.auth.ShortCodeData

/** A short code can no longer be used once its expiration date has passed. */
fun ShortCodeData.isExpired(): Boolean =
    ProgramDetailsFormatter.parseIsoDate(expirationDate) <= System.currentTimeMillis()
