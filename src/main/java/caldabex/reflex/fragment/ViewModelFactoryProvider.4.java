package caldabex.reflex.fragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import androidx.fragment.app.o_2;
import androidx.lifecycle.q_2;
import androidx.lifecycle.u0_2;

import kotlin.jvm.internal.Lambda;

/**
 * Takes the factory from the owner when it is a q_2 whose e() is non-null. Otherwise it falls back
 * to the fragment's e(). It throws if the chosen factory is still null.
 */
public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;
    public final o_2 fragment;

    public ViewModelFactoryProvider(Function0 ownerProducer, o_2 fragment) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        u0_2.b_2 defaultFactory;
        Object it = this.ownerProducer.invoke();
        q_2 hasDefaultViewModelProviderFactory = it instanceof q_2 ? (q_2) it : null;
        if (hasDefaultViewModelProviderFactory == null || (defaultFactory = hasDefaultViewModelProviderFactory.e()) == null) {
            defaultFactory = this.fragment.e();
        }
        Intrinsics.checkNotNullExpressionValue(defaultFactory, "(ownerProducer() as? Has…tViewModelProviderFactory");
        return defaultFactory;
    }
}
