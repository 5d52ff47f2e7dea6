package cast.queue;

import com.google.android.gms.internal.cast_tv.m7_2;

import media.RequestData;

/**
 * Request data that may carry a default command handler.
 */
public interface MediaRequestData extends RequestData {
  /**
   * @return the default command handler, or null if none is set
   */
  m7_2 getDefaultHandler();
}
