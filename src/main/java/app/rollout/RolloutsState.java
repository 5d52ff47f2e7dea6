/*
 * Wraps a list of rollout assignments as Crashlytics' RolloutsState. equals and hashCode delegate
 * to the list, so under List.equals two states match when their assignments are equal and in the
 * same order.
 */
package app.rollout;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import androidx.media3.datasource.cache.a_2;

import java.util.List;

public final class RolloutsState extends CrashlyticsReport.Session.Event.RolloutsState {
    public final List<CrashlyticsReport.Session.Event.RolloutAssignment> rolloutAssignments;

    // Not meant to be called; always fails
    public RolloutsState() {
        throw null;
    }

    @Override
    public List<CrashlyticsReport.Session.Event.RolloutAssignment> getRolloutAssignments() {
        return this.rolloutAssignments;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CrashlyticsReport.Session.Event.RolloutsState) {
            return this.rolloutAssignments.equals(((CrashlyticsReport.Session.Event.RolloutsState) o).getRolloutAssignments());
        }
        return false;
    }

    public int hashCode() {
        // Equal lists give equal list hashes, and XOR with the same constant keeps that, so the
        // hash agrees with equals.
        return this.rolloutAssignments.hashCode() ^ 1000003;
    }

    public String toString() {
        return a_2.m(new StringBuilder("RolloutsState{rolloutAssignments="), this.rolloutAssignments, "}");
    }

    /**
     * The list is stored as given, not copied, so later changes by the caller show through every
     * getter, equals and hashCode call.
     */
    public RolloutsState(List rolloutAssignments) {
        this.rolloutAssignments = rolloutAssignments;
    }
}
