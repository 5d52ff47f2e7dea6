/*
 * Static defaults for MediaSession.Callback methods, each taking the callback, session and
 * controller first. Most return a fixed value or do nothing, and two check or reshape their
 * inputs. Adding media items passes a list through only when every item has a local configuration.
 * Setting items with a start position first asks the callback to add the items, then wraps the
 * result with the requested index and position.
 */
package androidx.media3.session;

import android.content.Intent;
import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;

import com.google.common.util.concurrent.a_2;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

    public final class y5_2 {
        public y5_2() {
        }

        /**
         * Accepts every connection with the builder's defaults for the given session; the
         * controller argument is not read.
         */
        public static MediaSession.ConnectionResult b(MediaSession.Callback callback, MediaSession session, MediaSession.ControllerInfo controller) {
            return new MediaSession.ConnectionResult.AcceptedResultBuilder(session).build();
        }

        public static void d(MediaSession.Callback callback, MediaSession session, MediaSession.ControllerInfo controller) {
        }

        @UnstableApi
        public static void h(MediaSession.Callback callback, MediaSession session, MediaSession.ControllerInfo controllerInfo, Player.Commands commands) {
        }

        /**
         * Scans in order and stops at the first item whose localConfiguration is null, returning
         * an a_2 whose exception is an UnsupportedOperationException. For example, with items [x,
         * y, z] where y has none, z is never checked. An empty list skips the loop and goes to
         * n_2.U unchanged.
         */
        public static ListenableFuture a(MediaSession.Callback callback, MediaSession session, MediaSession.ControllerInfo controller, List list) {
            for (MediaItem mediaItem : (List<MediaItem>) list) {
                if (mediaItem.localConfiguration == null) {
                    UnsupportedOperationException e = new UnsupportedOperationException();
                    a_2 future = new com.google.common.util.concurrent.p_2.a_2<>();
                    future.setException(e);
                    return future;
                }
            }
            return com.google.common.util.concurrent.n_2.U(list);
        }

        /**
         * Sets an UnsupportedOperationException on a fresh a_2 on every call, reading none of its
         * inputs.
         */
        @UnstableApi
        public static ListenableFuture f(MediaSession.Callback callback, MediaSession session, MediaSession.ControllerInfo controller) {
            UnsupportedOperationException e = new UnsupportedOperationException();
            a_2 future = new com.google.common.util.concurrent.p_2.a_2<>();
            future.setException(e);
            return future;
        }

        @UnstableApi
        public static boolean e(MediaSession.Callback callback, MediaSession session, MediaSession.ControllerInfo controllerInfo, Intent intent) {
            return false;
        }

        public static void i(MediaSession.Callback callback, MediaSession session, MediaSession.ControllerInfo controller) {
        }

        /**
         * Ignores the flags and returns 0 on each call.
         */
        @Deprecated
        public static int g(MediaSession.Callback callback, MediaSession session, MediaSession.ControllerInfo controller, int flags) {
            return 0;
        }

        /**
         * Item resolution goes through callback.onAddMediaItems, so an override there changes what
         * gets wrapped here. startIndex and startPositionMs are captured by the lambda and
         * attached only once that future yields its list; index 2 and 30000 ms, for example, reach
         * MediaItemsWithStartPosition unchanged.
         */
        @UnstableApi
        public static ListenableFuture j(MediaSession.Callback callback, MediaSession session, MediaSession.ControllerInfo controller, List list, int startIndex, long startPositionMs) {
            return Util.transformFutureAsync(callback.onAddMediaItems(session, controller, list),
                    mediaItems -> com.google.common.util.concurrent.n_2.U(new MediaSession.MediaItemsWithStartPosition(mediaItems, startIndex, startPositionMs)));
        }

        /**
         * This and the next two defaults return the same -6 SessionResult; neither the rating nor
         * the custom command is inspected.
         */
        public static ListenableFuture k(MediaSession.Callback callback, MediaSession session, MediaSession.ControllerInfo controller, Rating rating) {
            return com.google.common.util.concurrent.n_2.U(new SessionResult(-6));
        }

        public static ListenableFuture l(MediaSession.Callback callback, MediaSession session, MediaSession.ControllerInfo controller, String mediaId, Rating rating) {
            return com.google.common.util.concurrent.n_2.U(new SessionResult(-6));
        }

        public static ListenableFuture c(MediaSession.Callback callback, MediaSession session, MediaSession.ControllerInfo controller, SessionCommand customCommand, Bundle args) {
            return com.google.common.util.concurrent.n_2.U(new SessionResult(-6));
        }
    }
