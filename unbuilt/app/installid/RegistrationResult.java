/*
 * AutoValue value type for one installation registration result: expiry, token timestamp, fid,
 * tokens, status and a secret. The generated AutoValue_RegistrationResult supplies the fields and
 * accessors.
 */
package app.installid;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class RegistrationResult {
    /**
     * Zero placeholder used for both time fields in the static initializer.
     */
    public static final int UNSET = 0;

    public abstract long getExpiresIn();
    public abstract long getTokenTimestamp();
    public abstract String getFid();
    public abstract String getAuthToken();
    public abstract String getRefreshToken();
    public abstract DialogRequest.Status getStatus();
    public abstract String getSecret();

    @AutoValue.Builder
    public abstract static class Builder {

    }

    static {
        // Builds a value with both times UNSET, every string null and status ATTEMPT_MIGRATION.
        DialogRequest.Status unset = DialogRequest.Status.ATTEMPT_MIGRATION;
        if (unset == null) throw new NullPointerException("Null registrationStatus");
        new AutoValue_RegistrationResult(UNSET, UNSET, null, null, null, unset, null);
    }
}
