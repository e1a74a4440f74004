/*
 * Shows the article screen's loading bar while a page loads and hides it when loading finishes,
 * both through the activity's binding. When the WebView reports an SSL error, it closes any dialog
 * the activity already holds in permissionDialog. It then builds a new dialog over the root layout
 * with a title, a message naming the error, and continue and cancel buttons. A SettingsCallback on
 * that dialog answers the SslErrorHandler, and the dialog is then shown. The handler is answered
 * only from that callback, so the page load stays on hold until the user picks a button.
 */
package caldabex.reflex.callbacks;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.titan.smartworld.R;

import app.settings.PermissionDialog;
import app.settings.SettingsCallback;
import text.MessageUtils;
import caldabex.reflex.activity.ArticlesUrlActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleWebViewClient extends WebViewClient {
	
	public final ArticlesUrlActivity activity;
	
	public ArticleWebViewClient(ArticlesUrlActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onPageFinished(WebView webView, String s) {
		ArticlesUrlActivity.getBinding(activity).loadingBar.setVisibility(View.INVISIBLE);
		super.onPageFinished(webView, s);
	}
	
	@Override
	public final void onPageStarted(WebView webView, String s, Bitmap bitmap) {
		ArticlesUrlActivity.getBinding(activity).loadingBar.setVisibility(View.VISIBLE);
		super.onPageStarted(webView, s, bitmap);
	}
	
	@Override
	public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
		ArticlesUrlActivity host = activity;
		// A null error leaves integer null, which fails every test below and ends on the generic
		// message.
		Integer integer = error != null ? error.getPrimaryError() : null;
		
		// The primary error is matched against the SslError codes: 3 is an untrusted authority, 1
		// expired, 2 a hostname mismatch and 0 not yet valid. Any other code gets the generic
		// text, and MessageUtils.prepend joins the question on.
		String message = MessageUtils.prepend(integer == null || integer != 3
				? integer == null || integer != 1
				? integer == null || integer != 2
				? integer == null || integer != 0 ? "SSL Certificate error."
				: "The certificate is not yet valid." : "The certificate Hostname mismatch."
				: "The certificate has expired." : "The certificate authority is not trusted.",
				" Do you want to continue anyway?");
		// Dismissing the dialog that is already open keeps a second SSL error from stacking a new
		// dialog on top of the old one.
		PermissionDialog dialog = activity.permissionDialog;
		if (dialog != null) {
			dialog.dismissDialog();
		}
		host.permissionDialog = new PermissionDialog(host, ArticlesUrlActivity.getBinding(host).rootLayout, false, 4, null);
		PermissionDialog dialog_i2 = activity.permissionDialog;
		if (dialog_i2 != null) {
			dialog_i2.setTitle("SSL Certificate Error");
		}
		PermissionDialog dialog_i3 = activity.permissionDialog;
		if (dialog_i3 != null) {
			dialog_i3.setMessage(message);
		}
		PermissionDialog dialog_i4 = host.permissionDialog;
		if (dialog_i4 != null) {
			String string = host.getString(R.string.continue_text);
			Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.continue_text)");
			dialog_i4.setButtons(string, activity.getString(R.string.cancel));
		}
		PermissionDialog dialog_i5 = host.permissionDialog;
		if (dialog_i5 != null) {
			dialog_i5.actionListener = new SettingsCallback() {
				@Override
				public final void onCancel() {
					if (handler != null) {
						handler.proceed();
					}
				}
				
				@Override
				public final void onConfirm() {
					if (handler != null) {
						handler.cancel();
					}
					ArticlesUrlActivity.getBinding(host).coverImage.performClick();
				}
			};
		}
		if (dialog_i5 != null) {
			dialog_i5.showDialog();
		}
	}
}
