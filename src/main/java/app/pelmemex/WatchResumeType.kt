/*
 * Kind of action a resume button offers, or none.
 */
package app.pelmemex

enum class WatchResumeType {
    NONE,

    LIVE,

    WATCH,

    RESUME;

}
