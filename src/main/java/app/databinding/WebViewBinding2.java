package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for a WebView screen with a loading overlay. url is null until a subclass's setUrl
 * sets it.
 */
public abstract class WebViewBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView placeholder;

    @NonNull
    public final ConstraintLayout loadingScreen;

    @NonNull
    public final ProgressBar loadingIndicator;

    @NonNull
    public final TextView message;

    @NonNull
    public final WebView webView;

    @Nullable
    public String url;

    /** The back button (back_button) under the name the web page screen gives it. */
    @NonNull
    public final ImageView logo;

    /** The web page screen's names: its progress bar, its root (container) and the back button it clicks to cancel. */
    public final ProgressBar progressBar;
    public final ConstraintLayout container;
    public final ImageView cancelButton;

    /**
     * Three of the five parameters are ImageView, ProgressBar and WebView, so order mistakes there
     * fail to compile. message is the only TextView.
     */
    public WebViewBinding2(Object bindingComponent, View root,      ImageView     placeholder,
                               ConstraintLayout   loadingScreen,
                               ProgressBar   loadingIndicator,
                               TextView       message,
                                          WebView     webView) {
        super(bindingComponent, root, defaultLayoutId);
        this.placeholder = placeholder;
        this.loadingScreen = loadingScreen;
        this.loadingIndicator = loadingIndicator;
        this.message = message;
        this.webView = webView;
        this.logo = placeholder;
        this.progressBar = loadingIndicator;
        this.container = loadingScreen;
        this.cancelButton = placeholder;
    }
    public abstract void setUrl(@Nullable String url);

    /** The page's title, shown in the header text: the one text variable the layout binds. */
    public void setTitle(@Nullable String title) {
        setUrl(title);
    }

    public static final int defaultLayoutId = 0;
}
