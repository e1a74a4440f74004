/*
 * Abstract binding base for an article layout. It keeps nine final view references, four TextViews
 * and five ImageViews, plus a public Article variable, and leaves setArticle() and the binding
 * logic to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import caldabex.reflex.Article;

public abstract class ArticleBinding3 extends ViewDataBinding {

    // views
    public final ImageView thumbnail;
    public final ImageView banner;
    public final TextView titleText;
    public final TextView summaryText;
    public final TextView dateText;
    public final ImageView shareButton;
    public final ImageView bookmarkButton;
    public final ImageView favoriteButton;
    public final TextView footerText;
    // variables
    public Article article;

    /**
     * Arguments are positional and several share a type, so swapping two ImageViews or two
     * TextViews still compiles but stores the wrong view. The 0 passed to the superclass registers
     * no observable local fields.
     */
    public ArticleBinding3(Object component, View root, ImageView thumbnail, ImageView banner, TextView titleText, TextView summaryText, TextView dateText, ImageView shareButton, ImageView bookmarkButton, ImageView favoriteButton, TextView footerText) {
        super(component, root, 0);
        this.thumbnail = thumbnail;
        this.banner = banner;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.dateText = dateText;
        this.shareButton = shareButton;
        this.bookmarkButton = bookmarkButton;
        this.favoriteButton = favoriteButton;
        this.footerText = footerText;
    }

    /**
     * Nothing in this class assigns article, so its value depends on the subclass's setter or on
     * direct writes to the public field.
     */
    public abstract void setArticle(Article article);

}
