/*
 * A Function0 that returns the fragment it was built with. LeaderBoardFragment uses it as the
 * owner producer for the AddLocationViewModel store and factory.
 */
package caldabex.reflex.fragment;

import kotlin.jvm.functions.Function0;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

public final class HostFragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;


    public HostFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
