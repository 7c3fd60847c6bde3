/*
 * Kotlin no-argument function that FacebookFragment wraps in ViewModelStoreProducer for its two
 * view model lazies; classId selects the branch in invoke.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the owning fragment to the view model lazies; both ids return the same owner.
public final class FragmentProvider extends Lambda implements Function0 {
    public final int classId;
    public final Object owner;

    public FragmentProvider(int classId, Object owner) {
        super(0);
        this.classId = classId;
        this.owner = owner;
    }

    public FragmentProvider(Fragment fragment) {
        this(0, fragment);
    }

    @Override
    public final Object invoke() {
        // Only ids 0 and 1 are handled; any other id throws a NullPointerException when invoked.
        switch (this.classId) {
            case 0:
                return (Fragment) this.owner;
            case 1:
                return (Fragment) this.owner;
            default:
                throw null;
        }
    }
}
