/*
 * Exercises the articles view models and the saved-articles screen against the app's test server
 * after a real sign-in. signIn logs in by mobile number, reads the one-time code from the server's
 * SMS outbox and validates it. It runs each call through fetch, which observes a ResourceCall
 * until it leaves LOADING. listener builds an ArticleListener that hands the list to the test and
 * sets loadingOff when loading ends, and each test waits on that flag. Each test signs in with its
 * own number. tearDown clears both preference stores so sessions and stored articles do not carry
 * over.
 */
package caldabex.reflex.viewmodel

import android.app.Application
import android.os.Looper
import ap.CoreApp
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.datasave.ApiClient
import app.datasave.Resource
import app.datasave.ResourceCall
import app.datasave.TestServer
import app.databinding.CardSummaryBinding
import app.model.TimeRange
import app.ui.BindingViewHolder
import app.util2.CommonUtils
import caldabex.reflex.api.router.ArticlesApi
import caldabex.reflex.Article
import caldabex.reflex.activity.ArticlesSavedActivity
import caldabex.reflex.activity.ArticlesUrlActivity
import caldabex.reflex.api.model.LoginRequest
import caldabex.reflex.api.model.ValidateOTPRequest
import caldabex.reflex.sync.ArticleListener
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Call
import com.google.gson.Gson
import org.robolectric.Robolectric

/**
 * The daily optimizer's articles: fetchArticles asks the server stand-in, the answer's articles
 * reach the listener (ScreenObserver case 24) and ArticleMetaFetcher stores them and ends loading;
 * the saved articles screen's list is the week's bookmarks, handed on through SavedUrlParser (case 23),
 * and a saved article's title and card open its page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticlesViewModelTest {
    @After
    fun tearDown() {
        ReflexPreferences.prefs.edit().clear().commit()
        SecurePrefs.prefs.edit().clear().commit()
    }

    /**
     * This polling fails with an assertion after 20 seconds instead of returning quietly; each
     * round idles the main looper so LiveData posts are delivered.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun <T> fetch(call: Call<T>): Resource<T> {
        var last: Resource<T>? = null
        // observeForever needs no lifecycle owner, and the lambda keeps the latest emitted
        // resource.
        ResourceCall<T>().fetch(call).observeForever { last = it }
        waitFor { last?.status?.let { it != Resource.Status2.LOADING } == true }
        // Returns the first resource that is not LOADING, whether success or error; callers do not
        // check which.
        return last!!
    }

    private fun signIn(mobile: String): Application {
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication()
        CoreApp.application = app
        val server = TestServer.server
        fetch(ApiClient.apiService.loginMobile(LoginRequest(mobile)))
        // getValue throws if the server sent nothing to that number. The first four characters of
        // that message are used as the code.
        val otp = server.smsOutbox.getValue(mobile).substring(0, 4)
        fetch(ApiClient.apiService.validateOtp(ValidateOTPRequest(mobile, otp)))
        return app
    }

    private fun listener(onList: (List<Article>) -> Unit) = object : ArticleListener {
        override fun onArticleOpened(article: Article) {}
        override fun onArticleRemoved(article: Article) {}
        override fun onArticleUpdated(article: Article) {}
        override fun onEmpty() {}
        override fun setArticles(list: List<Article>) = onList(list)
        // Only the switch to not loading is recorded. Tests set loadingOff to false before each
        // load, so an earlier call cannot satisfy the wait.
        override fun setLoading(loading: Boolean) { if (!loading) loadingOff = true }
    }

    @Test
    fun theServersArticlesReachTheListenerAndAreStored() {
        // A distinct number per test keeps the server's outbox entries apart.
        val app = signIn("+919800000231")
        var shown: List<Article>? = null
        val model = ArticlesViewModel(app)
        model.listener = listener { shown = it }
        loadingOff = false
        model.fetchArticles()
        waitFor { loadingOff }

        assertEquals(listOf("Sleep well", "Walk more"), shown!!.map { it.name })
        val walk = shown!![1]
        // The second article comes back liked, saved and viewed but not popular.
        assertTrue(walk.liked && walk.saved && walk.viewed && !walk.popular)
        // Compared as epoch milliseconds from isoDateFormat, so the model must parse the server's
        // day string the same way.
        assertEquals(CommonUtils.isoDateFormat().parse("2026-12-01")!!.time, walk.publishedDate)
        // The copy stored in ReflexPreferences holds both articles, ids 1 and 2, in the order
        // received.
        assertEquals(listOf(1, 2), ReflexPreferences.articles.map { it.id })
        assertTrue(model.preferCache)
    }

    @Test
    fun aBookmarkedArticleIsTheWeeksSavedList() {
        val app = signIn("+919800000232")
        var bookmarked: Resource<Void>? = null
        // Bookmarks article 2 on the server; the wait is for SUCCESS only, so an error runs until
        // the 20-second timeout.
        ArticlesApi().requestArticleTime(2).observeForever { bookmarked = it }
        waitFor { bookmarked?.status == Resource.Status2.SUCCESS }

        var shown: List<Article>? = null
        val model = ArticlesSavedViewModel(app)
        model.callback = listener { shown = it }
        loadingOff = false
        // The bookmark made moments ago falls inside THIS_WEEK, so it is the only saved article
        // listed.
        model.loadSavedArticles(TimeRange.THIS_WEEK)
        waitFor { loadingOff }

        assertEquals(listOf(2), shown!!.map { it.id })
        assertEquals("Fitness", shown!![0].category)
        assertTrue(shown!![0].saved)
        assertEquals(listOf(2), model.savedArticles.map { it.id })
    }

    @Test
    fun aSavedArticlesTitleAndCardOpenItsPage() {
        signIn("+919800000233")
        var bookmarked: Resource<Void>? = null
        ArticlesApi().requestArticleTime(2).observeForever { bookmarked = it }
        waitFor { bookmarked?.status == Resource.Status2.SUCCESS }

        // setup takes the activity through create, start and resume, so it loads its saved list
        // without further calls.
        val activity = Robolectric.buildActivity(ArticlesSavedActivity::class.java).setup().get()
        val list = ArticlesSavedActivity.bindingOf(activity).recyclerView
        // The row exists only once the list has loaded, so the wait is on the view holder itself.
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        val row = (list.findViewHolderForAdapterPosition(0) as BindingViewHolder).binding as CardSummaryBinding
        row.artTitle.performClick()

        // nextStartedActivity removes the intent it returns, so the card click below is checked
        // against a fresh one.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ArticlesUrlActivity::class.java.name, opened?.component?.className)
        // The article travels to the page as a JSON string extra named article.
        assertEquals(2, Gson().fromJson(opened.getStringExtra("article"), Article::class.java).id)
        // The card opens it too.
        row.`in`.performClick()
        assertEquals(ArticlesUrlActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        // Opening the page leaves the list unchanged, still holding one row.
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun pickingTheScopeTheTurnedScreenHoldsLeavesNoSpinner() {
        signIn("+919800000731")
        val controller = Robolectric.buildActivity(ArticlesSavedActivity::class.java).setup()
        val first = ArticlesSavedActivity.bindingOf(controller.get())
        // Each wait for the refresh spinner to stop marks the end of one load before the next
        // click.
        waitFor { !first.refreshLayout.isRefreshing }
        // The action view is the week option, as the assertion below confirms.
        first.timelineSwitch.binding.actionView.performClick()
        waitFor { !first.refreshLayout.isRefreshing }
        assertEquals(TimeRange.THIS_WEEK, controller.get().viewModel.scopeFilter)
        // Turned, the screen is built again: its switch starts at All while the week stays held.
        controller.recreate()
        val binding = ArticlesSavedActivity.bindingOf(controller.get())
        waitFor { !binding.refreshLayout.isRefreshing }
        // The model already holds THIS_WEEK, so this click picks the scope it has.
        binding.timelineSwitch.binding.actionView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Checked after a single idle rather than with waitFor, so a spinner left running fails
        // here.
        assertFalse(binding.refreshLayout.isRefreshing)
        // A later scope is still taken.
        binding.timelineSwitch.binding.messageView.performClick()
        assertEquals(TimeRange.THIS_MONTH, controller.get().viewModel.scopeFilter)
    }

    /**
     * Shared by the listener and the tests. It is written on the main looper's callbacks and read
     * by waitFor on the same thread.
     */
    private var loadingOff = false
}
