package app.analytics;

import coroutines.context.d_2;

public interface TitleLoader {
    /**
     * Suspends until the title is ready, then resumes with it.
     */
    Object load(d_2<? super TitleInfo> continuation);
}
