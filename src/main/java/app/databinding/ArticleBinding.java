/*
 * Keeps references to the views of an article layout, from images and buttons to a progress bar
 * and a web view, together with the Article it shows. A subclass implements setArticle() and the
 * binding of the article to those views.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.Article;

public abstract class ArticleBinding
  extends ViewDataBinding
{
  public static final int defaultFlags = 0;
  public final ImageView coverImage;
  public final ImageView avatarView;
  public final ConstraintLayout rootLayout;
  public final ImageView shareButton;
  public final ProgressBar loadingBar;
  public final ImageView backButton;
  public final WebView webView;
  /**
   * Null until a subclass's setArticle() stores a value.
   */
  public Article article;
  
  public ArticleBinding(Object bindingComponent, View root, ImageView coverImage, ImageView avatarView, ConstraintLayout rootLayout, ImageView shareButton, ProgressBar loadingBar, ImageView backButton, WebView webView)
  {
    // The 0 tells ViewDataBinding there are no observable fields to listen to, so the views change
    // only through explicit setter calls.
    super(bindingComponent, root, 0);
    this.coverImage = coverImage;
    this.avatarView = avatarView;
    this.rootLayout = rootLayout;
    this.shareButton = shareButton;
    this.loadingBar = loadingBar;
    this.backButton = backButton;
    this.webView = webView;
  }
  
  public abstract void setArticle(Article article);
}
