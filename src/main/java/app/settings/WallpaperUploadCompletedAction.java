/*
 * Coroutine body run when a wallpaper watch face upload finishes. It marks the
 * WallpaperUploadDialog finished and swaps the progress views for the installed-success text and
 * background. It then schedules DelayedAction type 2 on the dialog's main handler three seconds
 * later.
 */
package app.settings;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.titan.smartworld.R;

import app.databinding.ProgressBindingBase;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "caldabex.reflex.alert.WallpaperWatchFaceUploadAlert$completed$1",
   f = "WallpaperWatchFaceUploadAlert.kt",
   l = {},
   m = "invokeSuspend"
)
public final class WallpaperUploadCompletedAction extends SuspendLambda implements Function2<Object, Object, Object> {
   // Dialog whose views and handler this action updates; create and invoke pass it to each new
   // instance.
   public final WallpaperUploadDialog alert;

   public WallpaperUploadCompletedAction(WallpaperUploadDialog alert, Continuation<? super WallpaperUploadCompletedAction> completion) {
      super(2, (Continuation) completion);
      this.alert = alert;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new WallpaperUploadCompletedAction(this.alert, (Continuation) completion);
   }

   @Override
   public final Object invoke(Object coroutineScope, Object completion) {
      // Runs the body at once on a fresh instance; with no suspension points, it completes inside
      // this call and returns Unit.
      WallpaperUploadCompletedAction action = new WallpaperUploadCompletedAction(this.alert, (Continuation) completion);
      action.invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the resume result carries a failure.
      ResultKt.throwOnFailure(result);
      WallpaperUploadDialog dialog = this.alert;
      // Marks the upload done on the dialog, then hides the title, progress bar and subtitle (8 is
      // View.GONE) and shows successTitle (0 is View.VISIBLE).
      dialog.finished = true;
      ((ProgressBindingBase)dialog.getBinding()).titleView.setVisibility(8);
      ((ProgressBindingBase)this.alert.getBinding()).progressBar.setVisibility(8);
      ((ProgressBindingBase)this.alert.getBinding()).subtitleView.setVisibility(8);
      ((ProgressBindingBase)this.alert.getBinding()).successTitle.setVisibility(0);
      ((ProgressBindingBase)this.alert.getBinding()).successTitle.setText((CharSequence)this.alert.context.getString(R.string.watchface_installed));
      ((ProgressBindingBase)this.alert.getBinding()).messageView.setText((CharSequence)this.alert.context.getString(R.string.watchface_installed_successfully_on_your_watch));
      View container = ((ProgressBindingBase)this.alert.getBinding()).container;
      Context context = this.alert.context;
      container.setBackground(ContextCompat.getDrawable(context, R.drawable.background_confitte));
      dialog = this.alert;
      // The follow-up runs 3000 ms later on mainHandler's thread, and DelayedAction's type 2
      // selects its action.
      dialog.mainHandler.postDelayed((Runnable)(new DelayedAction(dialog, 2)), 3000L);
      return Unit.INSTANCE;
   }
}
