package app.rollout;

import android.support.v4.media.f_2;

public final class User extends ScheduleUtils.Dialog2.Identity {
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
        if (o instanceof ScheduleUtils.Dialog2.Identity) {
            return this.identifier.equals(((ScheduleUtils.Dialog2.Identity) o).getIdentifier());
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
