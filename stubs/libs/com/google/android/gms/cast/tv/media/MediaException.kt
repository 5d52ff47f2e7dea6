/*
 * Stand-in for the Google Cast TV receiver SDK's MediaException (play-services-cast-tv, not served
 * here): the failure a receiver's media command task ends with, carrying the media error that the
 * sender is told.
 */
package com.google.android.gms.cast.tv.media

import com.google.android.gms.cast.MediaError

class MediaException(val mediaError: MediaError) : Exception(mediaError.reason)
