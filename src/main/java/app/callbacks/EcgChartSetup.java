/*
 * Kotlin lambda that sets the ECG line chart's viewport offsets from the chart layout's current
 * width: 15% on the left, 8% on the right, and 20 at top and bottom. For example, a width of 1000
 * gives offsets 150, 20, 80, 20.
 */
package app.callbacks;

import kotlin.Unit;
import caldabex.reflex.fragment.EcgFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EcgChartSetup extends Lambda implements Function0 {
    public final EcgFragment fragment;

    public EcgChartSetup(EcgFragment ecgFragment) {
        super(0);
        this.fragment = ecgFragment;
    }

    @Override
    public final Object invoke() {
        EcgFragment.bindingOf(this.fragment).lineChart.setViewPortOffsets(EcgFragment.bindingOf(this.fragment).chartLayout.getWidth() * 0.15f, 20.0f, EcgFragment.bindingOf(this.fragment).chartLayout.getWidth() * 0.08f, 20.0f);
        return Unit.INSTANCE;
    }
}
