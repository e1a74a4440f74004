/*
 * Shows a web page in a WebView under a title, both read from the "title" and "url" extras of the
 * starting Intent. onCreate inflates the layout, and if either extra is missing or blank it calls
 * onBackPressed and stops. Otherwise it sets the title, a logo click handler, the WebView
 * settings, a long-press listener and a UrlWebViewClient, then loads the url. bindingOf lets other
 * classes reach the binding.
 */
package caldabex.reflex.activity;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import base.BaseActivity;

import caldabex.reflex.callbacks.ClickHandler;
import caldabex.reflex.callbacks.LinkLongClickListener;
import caldabex.reflex.callbacks.UrlWebViewClient;

import app.databinding.WebViewBinding2;

import app.settings.PermissionDialog;

import kotlin.text.StringsKt;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.DataBindingComponent;

public final class UrlActivity extends BaseActivity<WebViewBinding2> {
    public PermissionDialog permissionDialog;

    public static final int DEFAULT_VALUE = 0;

    public UrlActivity() {
        super(null, 1);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = getLayoutInflater();
        int layoutId = WebViewBinding2.defaultLayoutId;
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Inflated with no parent; setContentView attaches the root view afterward.
        WebViewBinding2 inflated = (WebViewBinding2) DataBindingUtil.inflate(layoutInflater, com.titan.smartworld.R.layout.activity_url, null, false, null);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        binding = inflated;

        setContentView(getBinding().getRoot());

        // getStringExtra returns null when the Intent lacks the key, which the check below treats
        // like a blank value.
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");

        // onBackPressed does not leave this method, so it returns right after. The null check
        // before loadUrl covers a missing url.
        if (url == null || StringsKt.isBlank(url) || title == null || StringsKt.isBlank(title)) {
            onBackPressed();
            return;
        }
        getBinding().setTitle(title);

        // ClickHandler receives this activity and code 5.
        getBinding().logo.setOnClickListener(new ClickHandler(this, 5));

        // Enables JavaScript, lets scripts open windows without a user gesture, fits wide pages to
        // the screen through overview mode and a wide viewport, allows content URLs, and turns on
        // DOM storage.
        getBinding().webView.getSettings().setJavaScriptEnabled(true);
        getBinding().webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getBinding().webView.getSettings().setLoadWithOverviewMode(true);
        getBinding().webView.getSettings().setUseWideViewPort(true);
        getBinding().webView.getSettings().setAllowContentAccess(true);
        getBinding().webView.getSettings().setDomStorageEnabled(true);

        // Long presses are turned off, and a shared static listener is set for them.
        getBinding().webView.setLongClickable(false);
        getBinding().webView.setOnLongClickListener(LinkLongClickListener.URL_LISTENER);
        // The client gets this activity, so page events can act on the screen.
        getBinding().webView.setWebViewClient(new UrlWebViewClient(this));

        if (url != null) {
            getBinding().webView.loadUrl(url);
        }
    }

    // Gives other classes access to the activity's binding.
    public static final WebViewBinding2 bindingOf(UrlActivity activity) {
        return activity.getBinding();
    }
}
