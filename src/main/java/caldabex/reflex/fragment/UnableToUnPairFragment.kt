/*
 * Shows a screen with one action button and posts a 5-second timeout when its views are set up. It
 * observes its own lifecycle only until ON_CREATE. Its single DispatchRunnable instance is posted
 * on a main-thread Handler and removed in onDestroyView. The host must be a
 * DashboardSummaryActivity.
 */
package caldabex.reflex.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import caldabex.reflex.callbacks.ClickHandler
import app.adapters.TouchHandler
import caldabex.reflex.activity.DashboardSummaryActivity
import base.BaseFragment
import app.dispatch.DispatchRunnable
import app.databinding.ButtonBinding

class UnableToUnPairFragment : BaseFragment<ButtonBinding>(), LifecycleObserver {
    val uiHandler = Handler(Looper.getMainLooper())

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered while the lifecycle has not yet reached CREATED, so onCreated receives
        // ON_CREATE and unregisters itself.
        lifecycle.addObserver(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = ButtonBinding.inflate(
            inflater, container, false
        )
        requireBinding().root.setOnTouchListener(TouchHandler.INSTANCE)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        // Throws ClassCastException if the host is not a DashboardSummaryActivity.
        val activity = context as DashboardSummaryActivity
    }

    /**
     * Runs once, at ON_CREATE, and removes this observer from the fragment's own lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreated() {
        lifecycle.removeObserver(this)
    }


/**
 * Passes this fragment and code 21 to DispatchRunnable. One shared instance is used so that a
 * single removeCallbacks cancels every copy that was posted.
 */
val timeoutRunnable = DispatchRunnable(this, 21)
    override fun setupViews() {

        // timeoutRunnable runs on the main thread after 5 × 1000 ms = 5000 ms. Each call to
        // setupViews posts another copy; pending copies are removed in onDestroyView.
        uiHandler.postDelayed(
            timeoutRunnable, DateUtils.SECOND_IN_MILLIS * 5
        )

        // Passes this fragment and code 20 to ClickHandler.
        requireBinding().actionButton.setOnClickListener(ClickHandler(this, 20))

    }

    override fun onDestroyView() {
        // Cancels the timeout before the view is torn down, so the runnable cannot fire after
        // onDestroyView.
        uiHandler.removeCallbacks(timeoutRunnable)
        super.onDestroyView()
    }

}
