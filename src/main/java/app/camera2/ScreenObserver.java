package app.camera2;

import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.ui.BaseActivity2;
import caldabex.reflex.Reflex;
import caldabex.reflex.activity.OnboardingActivity;

/**
 * One observer class for many screens: classId picks what a new value does to owner, the screen
 * or view model that made it. Only the cases written below exist; any other classId throws when
 * a value arrives, so a screen whose case is missing shows it.
 */
public final class ScreenObserver implements Observer<Object> {
    public final Object owner;
    public final int classId;

    public ScreenObserver(Object owner, int classId) {
        this.owner = owner;
        this.classId = classId;
    }

    @Override
    public final void onChanged(Object value) {
        switch (classId) {
            case 12:
                // BaseActivity2's session observer: the refresh token broadcast carries null once
                // the session has ended (the server wiped it), which ends the screen as onResume's
                // check does.
                BaseActivity2 activity = (BaseActivity2) owner;
                if (value == null && activity.checkSession) {
                    Toast.makeText(Reflex.companion.getApplication(), "Session expired!", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(activity, OnboardingActivity.class);
                    intent.addFlags(335577088);
                    activity.startActivity(intent);
                    activity.finish();
                }
                return;
            case 23: {
                // The saved articles' answer: on success each saved article becomes an Article (no
                // popular/viewed flags in this answer) and SavedUrlParser reads their pages' meta
                // tags and hands the list on; an error ends loading with the empty list, as offline.
                caldabex.reflex.viewmodel.ArticlesSavedViewModel model = (caldabex.reflex.viewmodel.ArticlesSavedViewModel) owner;
                app.datasave.Resource<com.google.gson.JsonArray> resource = (app.datasave.Resource<com.google.gson.JsonArray>) value;
                if (resource.status == app.datasave.Resource.Status2.SUCCESS) {
                    java.util.ArrayList<caldabex.reflex.Article> articles = new java.util.ArrayList<>();
                    if (resource.data != null) {
                        java.util.List<caldabex.reflex.api.model.SavedArticlesResponse> list = new com.google.gson.Gson().fromJson(resource.data, new caldabex.reflex.sync.SavedArticlesTypeToken().getType());
                        for (caldabex.reflex.api.model.SavedArticlesResponse r : list) {
                            articles.add(new caldabex.reflex.Article(r.getId(), r.getName(), r.getUrl(), null, r.getCategory(), r.getLiked(), r.getSaved(), false, false, app.util2.CommonUtils.isoDateFormat().parse(r.getPosted_date(), new java.text.ParsePosition(0)).getTime(), r.getStatus()));
                        }
                    }
                    app.util2.CommonUtils.startCoroutine(model.ioScope, null, new caldabex.reflex.sync.SavedUrlParser(articles, model, null), 3);
                } else if (resource.status == app.datasave.Resource.Status2.ERROR && model.callback != null) {
                    model.callback.onEmpty();
                    model.callback.setLoading(false);
                }
                return;
            }
            case 24: {
                // The articles' answer: on success the list is shown and ArticleMetaFetcher reads the
                // pages' meta tags (each article updated as it is read), stores the list and ends
                // loading; an error ends loading and shows the stored articles, as offline.
                caldabex.reflex.viewmodel.ArticlesViewModel model = (caldabex.reflex.viewmodel.ArticlesViewModel) owner;
                app.datasave.Resource<com.google.gson.JsonArray> resource = (app.datasave.Resource<com.google.gson.JsonArray>) value;
                if (resource.status == app.datasave.Resource.Status2.SUCCESS) {
                    java.util.ArrayList<caldabex.reflex.Article> articles = new java.util.ArrayList<>();
                    if (resource.data != null) {
                        java.util.List<caldabex.reflex.api.model.ArticlesResponse> list = new com.google.gson.Gson().fromJson(resource.data, new caldabex.reflex.sync.ArticlesResponseListToken().getType());
                        for (caldabex.reflex.api.model.ArticlesResponse r : list) {
                            articles.add(new caldabex.reflex.Article(r.getId(), r.getName(), r.getUrl(), null, "", r.getLiked(), r.getSaved(), r.getPopular(), r.getViewed(), app.util2.CommonUtils.isoDateFormat().parse(r.getPosted_date(), new java.text.ParsePosition(0)).getTime(), r.getStatus()));
                        }
                    }
                    if (model.callback != null) {
                        model.callback.setArticles(articles);
                    }
                    app.util2.CommonUtils.startCoroutine(model.ioScope, null, new caldabex.reflex.sync.ArticleMetaFetcher(model, articles, null), 3);
                } else if (resource.status == app.datasave.Resource.Status2.ERROR && model.callback != null) {
                    model.callback.setLoading(false);
                    model.callback.setArticles(app.dashboard.data.ReflexPreferences.INSTANCE.getArticles());
                }
                return;
            }
            case 18: {
                // The cycle chart: the loaded cycle days are kept (the date listener and the
                // actions read them) and the chart is drawn for the selected date.
                app.callbacks.CycleChartFragment chart = (app.callbacks.CycleChartFragment) owner;
                chart.cycleList = (java.util.List<api.request.CycleDay>) value;
                app.callbacks.CycleChartFragment.updateChart(chart, chart.selectedDate, chart.cycleList);
                return;
            }
            default:
                throw new UnsupportedOperationException("ScreenObserver case " + classId + " is not written");
        }
    }
}
