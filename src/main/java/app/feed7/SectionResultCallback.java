/*
 * Receives the outcome of loading one Section: the section alone on success, or the section with
 * its error.
 */
package app.feed7;

import com.alrelio.raltetro.base.data.model.Section;

public interface SectionResultCallback {
    void onFailure(Section section, Throwable throwable);

    void onSuccess(Section section);
}
