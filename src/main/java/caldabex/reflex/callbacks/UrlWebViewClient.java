/*
 * WebView client for the URL screen. It shows the activity's progress bar while a page loads and
 * hides it when loading ends, turns certificate errors into a continue-or-cancel dialog, and hands
 * tel: and whatsapp: links to another app instead of loading them. The dialog lives in the
 * activity's permissionDialog field, which each error replaces, and the answer reaches the
 * WebView's SslErrorHandler through SslErrorCallback.
 */
package caldabex.reflex.callbacks;

import kotlin.text.StringsKt;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.settings.PermissionDialog;
import kotlin.jvm.internal.Intrinsics;

import com.titan.smartworld.R;

import caldabex.reflex.activity.UrlActivity;

import java.util.List;

public final class UrlWebViewClient extends WebViewClient {
   public final UrlActivity activity;

   @Override
   public void onPageFinished(WebView view, String url) {
      // INVISIBLE keeps the bar's layout space, so the page content does not shift as the bar
      // toggles.
      this.activity.getBinding().progressBar.setVisibility(View.INVISIBLE);
      super.onPageFinished(view, url);
   }

   @Override
   public void onPageStarted(WebView view, String url, Bitmap favicon) {
      this.activity.getBinding().progressBar.setVisibility(View.VISIBLE);
      super.onPageStarted(view, url, favicon);
   }

   @Override
   public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      // Codes 0 to 3 are SslError's SSL_NOTYETVALID, SSL_EXPIRED, SSL_IDMISMATCH and
      // SSL_UNTRUSTED. Any other code, or a null error, gets the generic text.
      Integer primaryError;
      if (error != null) {
         primaryError = error.getPrimaryError();
      } else {
         primaryError = null;
      }

      String message;
      if (primaryError != null && primaryError == 3) {
         message = "The certificate authority is not trusted.";
      } else if (primaryError != null && primaryError == 1) {
         message = "The certificate has expired.";
      } else if (primaryError != null && primaryError == 2) {
         message = "The certificate Hostname mismatch.";
      } else {
         message = primaryError != null && primaryError == 0 ? "The certificate is not yet valid." : "SSL Certificate error.";
      }

      // Every message ends with the same question; code 1, for example, gives "The certificate has
      // expired. Do you want to continue anyway?".
      message = Intrinsics.stringPlus(message, " Do you want to continue anyway?");
      PermissionDialog previousDialog = this.activity.permissionDialog;
      // An earlier dialog is dismissed first, so a second error does not leave two dialogs on
      // screen.
      if (previousDialog != null) {
         previousDialog.dismiss();
      }

      UrlActivity urlActivity = this.activity;
      ConstraintLayout container = urlActivity.getBinding().container;
      urlActivity.permissionDialog = new PermissionDialog(urlActivity, container, false, 4, null);
      PermissionDialog dialog = this.activity.permissionDialog;
      if (dialog != null) {
         dialog.setTitle("SSL Certificate Error");
      }

      dialog = this.activity.permissionDialog;
      if (dialog != null) {
         dialog.setMessage(message);
      }

      urlActivity = this.activity;
      PermissionDialog buttonsDialog = urlActivity.permissionDialog;
      if (buttonsDialog != null) {
         String continueText = urlActivity.getString(R.string.continue_text);
         buttonsDialog.setButtons(continueText, this.activity.getString(R.string.cancel));
      }

      urlActivity = this.activity;
      PermissionDialog listenerDialog = urlActivity.permissionDialog;
      if (listenerDialog != null) {
         // The handler is passed on so that the dialog's two answers can call cancel or proceed on
         // it.
         listenerDialog.actionListener = new SslErrorCallback(handler, urlActivity);
      }

      dialog = this.activity.permissionDialog;
      if (dialog != null) {
         dialog.show();
      }

   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      Uri configURL;
      boolean external = false;
      check: {
         if (request != null) {
            configURL = request.getUrl();
         } else {
            configURL = null;
         }

         if (configURL != null) {
            String url = configURL.toString();
            // The prefix check is case-sensitive, so "TEL:" is not matched and that link loads in
            // the WebView.
            if (StringsKt.startsWith(url, "tel:", false)) {
               external = true;
               break check;
            }
         }

         // A null request makes String.valueOf produce the text "null", which matches neither
         // prefix, so the WebView loads as usual.
         if (StringsKt.startsWith(String.valueOf(configURL), "whatsapp:", false)) {
            external = true;
         }
      }

      // Phone and WhatsApp links are handed to an installed app instead of the WebView
      if (external) {
         Intent intent = new Intent("android.intent.action.VIEW");
         intent.setData(Uri.parse(String.valueOf(configURL)));
         List<ResolveInfo> handlers = this.activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
         if (!handlers.isEmpty()) {
            this.activity.startActivity(intent);
         }

         // True is returned even when no installed app can open the link, so the WebView never
         // loads tel: or whatsapp: URLs itself.
         return true;
      } else {
         return false;
      }
   }

   public UrlWebViewClient(UrlActivity activity) {
      this.activity = activity;
   }
}
