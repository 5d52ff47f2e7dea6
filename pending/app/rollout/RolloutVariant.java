package app.rollout;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import android.support.v4.media.f_2;

public final class RolloutVariant extends CrashlyticsReport.Session.Event.RolloutAssignment.RolloutVariant {
    public final String rolloutId;
    public final String variantId;

    public RolloutVariant(String rolloutId, String variantId) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
    }

    @Override
    public String getRolloutId() {
        return this.rolloutId;
    }

    @Override
    public String getVariantId() {
        return this.variantId;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any ResDimen, not only RolloutVariant, and compares through its getters. Null
        // ids throw here and in hashCode.
        if (o instanceof CrashlyticsReport.Session.Event.RolloutAssignment.RolloutVariant) {
            CrashlyticsReport.Session.Event.RolloutAssignment.RolloutVariant resDimen = (CrashlyticsReport.Session.Event.RolloutAssignment.RolloutVariant) o;
            if (!this.rolloutId.equals(resDimen.getRolloutId()) || !this.variantId.equals(resDimen.getVariantId())) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Mixes both ids with the multiplier 1000003, so values that compare equal hash equally.
        return ((1000003 ^ this.rolloutId.hashCode()) * 1000003) ^ this.variantId.hashCode();
    }

    public String toString() {
        return f_2.joinStrings(new StringBuilder("RolloutVariant{rolloutId=").append(this.rolloutId).append(", variantId="), this.variantId, "}");
    }
}
