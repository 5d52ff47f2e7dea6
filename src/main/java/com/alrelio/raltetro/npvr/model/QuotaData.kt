/*
 * Holds four millisecond quota durations, each defaulting to zero, plus the constant
 * QUOTA_UNLIMITED set to -1.
 */
package com.alrelio.raltetro.npvr.model

data class QuotaData(
    val currentQuotaDurationMs: Long = 0,
    val expectedSuccessQuotaDurationMs: Long = 0,
    val expectedErrorQuotaDurationMs: Long = 0,
    val totalQuotaDurationMs: Long = 0
) {
    companion object {
        const val QUOTA_UNLIMITED = -1L
    }
}
