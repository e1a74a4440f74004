/*
 * Feeds leaderboard request results into LeaderBoardFragment, with kind choosing the board and the
 * cache key. Kinds 0 and 1 handle the global and local boards. Each successful response is saved
 * as Gson JSON in shared preferences, and on error the cached board from ReflexPreferences is
 * shown in place of an error. The global board falls back to a plain message and the local board
 * to a retry alert. Kind 2 waits for a preceding request to succeed and then observes the view
 * model's leaderBoard with a kind 4 observer, which renders every emission as the local board.
 * Progress turns on for LOADING and off after SUCCESS or ERROR.
 */
package app.callbacks

import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.titan.smartworld.R
import app.datasave.Resource
import app.databinding.LeaderBoardBinding
import app.dashboard.data.ReflexPreferences
import caldabex.reflex.api.model.LeaderBoardResponse
import caldabex.reflex.fragment.LeaderBoardFragment

/**
 * kind 0 is the global board, 1 the local board, and 2 a chaining step; any other value takes the
 * default rendering branch.
 */
class LeaderBoardStateObserver(
    private val kind: Int,
    private val frag: LeaderBoardFragment
) : Observer<Resource<*>> {

    /** The fragment's own calls name the fragment first. */
    constructor(frag: LeaderBoardFragment, kind: Int) : this(kind, frag)

    override fun onChanged(resource: Resource<*>) {
        when (kind) {
            0 -> when (resource.status) {
                Resource.Status2.SUCCESS -> {
                    // The cache is written before rendering. apply() saves asynchronously, so the
                    // UI thread does not wait for the write.
                    val leaderBoardResponse = resource.data as LeaderBoardResponse?
                    ReflexPreferences.prefs.edit().putString(
                        "pref_leader_board_global_all",
                        Gson().toJson(leaderBoardResponse)
                    ).apply()
                    val response = resource.data as LeaderBoardResponse?
                    if (response != null) {
                        // false goes with the global cache key; kind 1 and the default branch pass
                        // true.
                        frag.populateBoards(response, false)
                    }
                    frag.showProgress(false)
                }

                Resource.Status2.ERROR -> {
                    frag.showProgress(false)
                    // The property is read again into a local, because a smart cast cannot be
                    // applied to another object's property.
                    if (ReflexPreferences.leaderBoardGlobalAll != null) {
                        val global = ReflexPreferences.leaderBoardGlobalAll
                        if (global != null) {
                            frag.populateBoards(global, false)
                        }
                        // Returning here skips the error message, so a cached board hides the
                        // failure from the user.
                        return
                    }
                    // The error's own text is preferred, with a generic message used when it has
                    // none.
                    frag.showMessage(
                        (frag.binding as LeaderBoardBinding).container,
                        resource.error?.asString() ?: frag.getString(R.string.something_went_wrong)
                    )
                }

                Resource.Status2.LOADING -> frag.showProgress(true)
                else -> {}
            }

            1 -> when (resource.status) {
                Resource.Status2.SUCCESS -> {
                    val leaderBoardResponse = resource.data as LeaderBoardResponse?
                    ReflexPreferences.prefs.edit().putString(
                        "pref_leader_board_local_all",
                        Gson().toJson(leaderBoardResponse)
                    ).apply()
                    val response = resource.data as LeaderBoardResponse?
                    if (response != null) {
                        frag.populateBoards(response, true)
                    }
                    frag.showProgress(false)
                }

                Resource.Status2.ERROR -> {
                    frag.showProgress(false)
                    if (ReflexPreferences.leaderBoardLocalAll != null) {
                        val local = ReflexPreferences.leaderBoardLocalAll
                        if (local != null) {
                            frag.populateBoards(local, true)
                        }
                        return
                    }
                    // Unlike the global board, local errors offer a retry wired to the fragment's
                    // retryCallback, with mobile_offline as the fallback text.
                    frag.showRetry(
                        (frag.binding as LeaderBoardBinding).container,
                        resource.error?.asString() ?: frag.getString(R.string.mobile_offline),
                        frag.getString(R.string.retry),
                        frag.retryCallback
                    )
                }

                Resource.Status2.LOADING -> frag.showProgress(true)
                else -> {}
            }

            2 -> when (resource.status) {
                Resource.Status2.SUCCESS -> {
                    // The kind 4 observer falls into the default branch below, so it renders
                    // whatever the view model emits.
                    frag.getViewModel().leaderBoard.observe(frag, LeaderBoardStateObserver(4, frag))
                }

                else -> {}
            }

            else -> {
                // The default branch checks no status, so a LOADING or ERROR emission with null
                // data still hides the progress and renders nothing.
                val leaderBoardResponse = resource.data as LeaderBoardResponse?
                if (leaderBoardResponse != null) {
                    frag.populateBoards(leaderBoardResponse, true)
                }
                frag.showProgress(false)
            }
        }
    }
}
