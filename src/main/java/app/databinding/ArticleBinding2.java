/*
 * Binds an Article to an article screen. setArticle stores the article, sets bit 0x1 in dirtyFlags
 * and asks for a rebind; invalidateAll sets bit 0x2. executeBindings then reads the liked and
 * saved states and swaps in filled or unfilled heart and bookmark drawables. dirtyFlags is the
 * only state the setters and the rebind share, and every access to it synchronizes on the binding.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.Article;


public final class ArticleBinding2 extends ArticleBinding {

    /**
     * Maps layout view ids to slots in the bindings array. Slots 1 and 2 are not listed, so
     * mapBindings fills them from the layout's binding tags; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.titan.smartworld.R.id.back_button, 3);
        sViewsWithIds.put(com.titan.smartworld.R.id.shareIcon, 4);
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_v_12, 5);
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_h_10, 6);
        sViewsWithIds.put(com.titan.smartworld.R.id.web_view, 7);
        sViewsWithIds.put(com.titan.smartworld.R.id.progress_bar, 8);
    }

    // hold the view objects
    public long dirtyFlags = -1L;

    public ArticleBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots hold indices 0 through 8, the highest index any view uses.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ArticleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageView) bindings[3], //ivBack
                (ImageView) bindings[2], //ivBookmark
                (ConstraintLayout) bindings[0], //root
                (ImageView) bindings[1], //shareButton
                (ProgressBar) bindings[8],
                (ImageView) bindings[4],
                (WebView) bindings[7]
        );
        // mapBindings has already read the binding tags, so clearing them leaves these views
        // without the tag strings.
        this.avatarView.setTag(null);
        this.rootLayout.setTag(null);
        this.shareButton.setTag(null);
        // Stores this binding on its root view under the dataBinding key, so the binding can be
        // looked up from that view.
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        // Sets the invalidate bit and schedules the first executeBindings, so the icons are drawn
        // even before setArticle is called; with no article, both start unfilled.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // object to each variable
        long dirtyFlags;
        // Copies and clears the flags in one locked step. A setter that runs during this pass then
        // sets bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean isLiked = false;
        boolean isBookmarked = false;
        Article article = this.article;
        Drawable saveIcon = null;
        Drawable likeIcon = null;

        // True on a new article (0x1) or an invalidate (0x2); otherwise neither icon is touched.
        boolean hasArticle = (dirtyFlags & 0x3L) != 0;
        // give each variable value
        if (hasArticle) {
            // A null article leaves both booleans false, so both icons show unfilled.
            if (article != null) {
                // read article.isLiked()
                isLiked = article.getLiked();
                // read article.isSaved()
                isBookmarked = article.getSaved();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(isLiked) {
                    dirtyFlags |= 0x20L;
                }else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= isBookmarked ? 0x8L : 0x4L;
            }

            // With getLiked() true and getSaved() false, shareButton gets ic_favourite_filled and
            // avatarView gets ic_bookmark_unfilled.
            likeIcon = AppCompatResources.getDrawable(shareButton.getContext(),
                    isLiked ?
                            com.titan.smartworld.R.drawable.ic_favourite_filled :
                            com.titan.smartworld.R.drawable.ic_favourite_unfilled
            );
            saveIcon = AppCompatResources.getDrawable(avatarView.getContext(), isBookmarked ?
                    com.titan.smartworld.R.drawable.ic_bookmark_filled :
                    com.titan.smartworld.R.drawable.ic_bookmark_unfilled
            );
        }
        // update view from values
        if (hasArticle) {
            this.avatarView.setImageDrawable(saveIcon);
            this.shareButton.setImageDrawable(likeIcon);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any setter,
            // because each setter leaves a bit in dirtyFlags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing; 0x2 alone is enough because executeBindings tests the 0x3
            // mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void setArticle(@Nullable Article article) {
        // The field is written before the bit is set, so a rebind that sees 0x1 reads this
        // article.
        this.article = article;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable can be set by id here; callers must use setArticle.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Reported field changes never mark this binding dirty. New liked or saved states appear only
    // after setArticle or invalidateAll.
    return false;
  }
}
