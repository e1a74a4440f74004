/*
 * Observes a Resource result in one of two modes, fixed by the constructor: mode 0 updates a watch
 * face's bookmark flag, and mode 1 handles one period-log request among several. param1 and param2
 * hold the objects each mode needs and are cast back in onChanged.
 */
package app.adapters

import androidx.lifecycle.Observer
import app.datasave.DataSaveHelper
import app.datasave.Resource
import app.datasave.Resource.Status2.ERROR
import app.datasave.Resource.Status2.LOADING
import app.datasave.Resource.Status2.SUCCESS
import app.media.PeriodCycleHelper
import caldabex.reflex.WatchFaceModel
import caldabex.reflex.api.model.GetPeriodLogsModel

//region RESULT OBSERVER CLASS
class ResultObserver : Observer<Any>
{
    constructor(adapter: WatchFaceAdapter, watchFaceModel: WatchFaceModel, position: Int)
    {
        this.instance = 0
        this.position = position
        this.param1 = adapter
        this.param2 = watchFaceModel
    }

    constructor(position: Int, logs: HashSet<Int>, cycleSyncListener: PeriodCycleHelper.CycleSyncListener)
    {
        this.instance = 1
        this.position = position
        this.param1 = logs
        this.param2 = cycleSyncListener
    }

    private val instance: Int
    private val position: Int
    private val param1: Any
    private val param2: Any

    override fun onChanged(resource: Any)
    {
        when (instance)
        {
            0 ->
            {
                val adapter = param1 as WatchFaceAdapter
                val watchFaceModel = param2 as WatchFaceModel
                when ((resource as Resource<Boolean>).status)
                {
                    SUCCESS ->
                    {
                        adapter.listener.onRefresh()
                        // The bookmark flag is flipped only on success; error and loading updates
                        // leave the row unchanged.
                        watchFaceModel.bookmark = !watchFaceModel.bookmark
                        adapter.notifyItemChanged(position)
                    }

                    ERROR ->
                    {
                    }

                    LOADING ->
                    {

                    }
                }
            }

            1 ->
            {
                // logs is used only for its size, so that each observer can compare its own
                // position with the last index.
                val logs = param1 as HashSet<Int>
                val cycleSyncListener = param2 as PeriodCycleHelper.CycleSyncListener
                resource as Resource<Any>
                when (resource.status)
                {
                    //WHEN RECEIVES DATA IN SUCCESS STATUS
                    SUCCESS ->
                    {
                        // Null or empty data is skipped, so only a non-empty list reaches
                        // savePeriodLogs.
                        if (resource.data != null && (resource.data as Collection<*>).isNotEmpty())
                            @Suppress("UNCHECKED_CAST") DataSaveHelper.savePeriodLogs(resource.data as ArrayList<GetPeriodLogsModel>)
                        // With 3 logs, only the observer built with position 2 calls onStarted,
                        // whether its request succeeds or fails.
                        if (position == logs.size - 1) cycleSyncListener.onStarted()
                    }

                    //WHEN RECEIVES ERROR
                    ERROR ->
                    {
                        if (position == logs.size - 1) cycleSyncListener.onStarted()
                    }

                    //WHEN LOADING
                    LOADING ->
                    {
                        // Every loading update calls onComplete, whatever the position.
                        cycleSyncListener.onComplete()
                    }
                }
            }
        }
    }
}
//endregion
