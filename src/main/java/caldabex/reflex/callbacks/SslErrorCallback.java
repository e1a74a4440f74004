/*
 * Answers the certificate error dialog. onConfirm cancels the pending load and then clicks the
 * activity's cancel button, while onCancel lets the load proceed. Both skip the handler when it is
 * null, but onConfirm still clicks the button.
 */
package caldabex.reflex.callbacks;

import android.webkit.SslErrorHandler;

import app.settings.SettingsCallback;

import caldabex.reflex.activity.UrlActivity;

public final class SslErrorCallback implements SettingsCallback {
   public final SslErrorHandler handler;
   public final UrlActivity activity;

   @Override
   public void onConfirm() {
      SslErrorHandler errorHandler = this.handler;
      if (errorHandler != null) {
         errorHandler.cancel();
      }

      this.activity.getBinding().cancelButton.performClick();
   }

   @Override
   public void onCancel() {
      SslErrorHandler errorHandler = this.handler;
      if (errorHandler != null) {
         errorHandler.proceed();
      }

   }

   public SslErrorCallback(SslErrorHandler handler, UrlActivity activity) {
      this.handler = handler;
      this.activity = activity;
   }
}
