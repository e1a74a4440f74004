/*
 * Holds the network calls behind article actions and cancels all of them when an observed
 * lifecycle owner is destroyed. Each action method builds an endpoint request through
 * ApiClient.ApiEndpoints and hands it to its own ResourceCall, whose fetch returns the LiveData
 * the caller observes. The alias fields point at the very same objects as the fields they copy, so
 * cancelling the originals in onDestroy covers them too. Calls that callers place in
 * pendingResults are cancelled as well, and the list is then emptied.
 */
package caldabex.reflex.api.router;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonArray;

import caldabex.reflex.api.model.ArticleTimeRequest;

import app.datasave.ApiClient;
import app.datasave.Resource;
import app.datasave.ResourceCall;

import java.util.ArrayList;

public final class ArticlesApi extends ViewModel implements DefaultLifecycleObserver {
   public final ResourceCall<JsonArray> results = new ResourceCall<>();
   /**
    * Nothing in this class adds to the list; callers put calls here so onDestroy can cancel them.
    */
   public final ArrayList<ResourceCall<JsonArray>> pendingResults = new ArrayList<>();
   public final ResourceCall<Void> articleTimeResult = new ResourceCall<>();
   public final ResourceCall<Void> deleteResult = new ResourceCall<>();
   public final ResourceCall<Void> updateResult = new ResourceCall<>();
   public final ResourceCall<Void> removeResult = new ResourceCall<>();
   // The same calls under the names their callers use.
   public final ResourceCall<JsonArray> articlesCall = results;
   public final ArrayList<ResourceCall<JsonArray>> pendingCalls = pendingResults;

   /**
    * Sends the bookmarkArticle endpoint for the article with a fresh, empty ArticleTimeRequest
    * body, and reports through articleTimeResult.
    */
   public final LiveData<Resource<Void>> requestArticleTime(int articleId) {
      return this.articleTimeResult.fetch(ApiClient.ApiEndpoints.bookmarkArticle(articleId, new ArticleTimeRequest()));
   }

   /**
    * Goes through updateResult, so a second call reuses the same ResourceCall as the first.
    */
   public final LiveData<Resource<Void>> likeArticle(int articleId) {
      return this.updateResult.fetch(ApiClient.ApiEndpoints.likeArticle(articleId, new ArticleTimeRequest()));
   }

   /**
    * Calls removeArticleBookmark for the article, with no request body, and reports through
    * deleteResult.
    */
   public final LiveData<Resource<Void>> deleteArticle(int articleId) {
      return this.deleteResult.fetch(ApiClient.ApiEndpoints.removeArticleBookmark(articleId));
   }

   public final LiveData<Resource<Void>> unlikeArticle(int articleId) {
      return this.removeResult.fetch(ApiClient.ApiEndpoints.unlikeArticle(articleId));
   }

   @Override
   public final void onCreate(LifecycleOwner owner) {
   }

   @Override
   public final void onDestroy(LifecycleOwner owner) {
      // The alias fields need no cancel of their own, since they are these same objects.
      this.results.cancelCall();
      this.articleTimeResult.cancelCall();
      this.updateResult.cancelCall();
      this.deleteResult.cancelCall();
      this.removeResult.cancelCall();

      for (ResourceCall<JsonArray> pending : this.pendingResults) {
         pending.cancelCall();
      }

      // Clearing after cancelling keeps a later onDestroy from cancelling the same calls again and
      // drops the references.
      this.pendingResults.clear();
   }

   @Override
   public final void onPause(LifecycleOwner owner) {
   }

   @Override
   public final void onResume(LifecycleOwner owner) {
   }

   @Override
   public final void onStart(LifecycleOwner owner) {
   }

   @Override
   public final void onStop(LifecycleOwner owner) {
   }
}
