package app.rollout;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import android.support.v4.media.f_2;

public final class User extends CrashlyticsReport.Session.User {
    public final String identifier;

    public User(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Identity compares equal when identifiers match. A null identifier throws here and in
        // hashCode.
        if (o instanceof CrashlyticsReport.Session.User) {
            return this.identifier.equals(((CrashlyticsReport.Session.User) o).getIdentifier());
        }
        return false;
    }

    public int hashCode() {
        return this.identifier.hashCode() ^ 1000003;
    }

    public String toString() {
        return f_2.joinStrings(new StringBuilder("User{identifier="), this.identifier, "}");
    }
}
