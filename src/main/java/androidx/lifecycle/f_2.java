/*
 * Returns the empty creation-extras singleton for any owner; the owner is never read.
 */
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class f_2 {
    public static CreationExtras a(HasDefaultViewModelProviderFactory owner) {
        return CreationExtras.Empty.INSTANCE;
    }
}
