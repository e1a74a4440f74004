/*
 * Shows a short unpaired screen, marks the dashboard's back press as handled, and after two
 * seconds posts DispatchRunnable with kind 20 on the main thread.
 */
package caldabex.reflex.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.TouchHandler
import caldabex.reflex.activity.DashboardSummaryActivity
import base.BaseFragment
import app.dispatch.DispatchRunnable
import app.databinding.SimpleContainerBinding
import com.titan.smartworld.R

class UnPairedFragment : BaseFragment<SimpleContainerBinding>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SimpleContainerBinding.inflate(inflater, container, false)
        binding.getRoot().setOnTouchListener(TouchHandler.consumeTouch)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        // The host must be DashboardSummaryActivity, because any other context makes the cast
        // throw a ClassCastException.
        val ctx = context as DashboardSummaryActivity
        (context as DashboardSummaryActivity).backPressHandled = true
    }

    override fun setupViews() {
        // The delayed runnable is not kept in a field, so nothing in this fragment can cancel it.
        Handler(Looper.getMainLooper()).postDelayed(
            DispatchRunnable(this@UnPairedFragment, 20), 2000
        )
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
