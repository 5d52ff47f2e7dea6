package com.google.android.gms.internal.cast;

import android.os.Bundle;

/**
 * Stand-in for a class of the unserved Google Play services library under its shortened name, as
 * the install-referrer client uses it: the answer of the Play Store's referrer service, the bundle
 * it returned (key "install_referrer" and the like) with the kind of answer the caller gives.
 */
public final class r0_2 {
    public final int kind;
    public final Bundle payload;

    public r0_2(int kind, Bundle payload) {
        this.kind = kind;
        this.payload = payload;
    }
}
