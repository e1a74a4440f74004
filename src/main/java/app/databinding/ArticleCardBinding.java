/*
 * Binds one article card to an Article. setArticle sets bit 0x1 and invalidateAll sets 0x2. On
 * either bit, executeBindings reads the article's viewed, saved, liked and popular flags and its
 * metadata title. It then picks the two icon drawables, two visibilities and the footer text, and
 * writes all five views together. A null article gives the unset look: both unfilled icons, both
 * views GONE and no footer text.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.sync2.ArticleMetaData;
import caldabex.reflex.Article;

public final class ArticleCardBinding extends ArticleBinding3 {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These ids fill slots 6 to 10; slots 0 to 5 are the root and the five views found through
    // binding tags, which the constructor clears.
    sViewsWithIds.put(com.titan.smartworld.R.id.postedTv, 6);
    sViewsWithIds.put(com.titan.smartworld.R.id.cardViewLayout, 7);
    sViewsWithIds.put(com.titan.smartworld.R.id.titleIv, 8);
    sViewsWithIds.put(com.titan.smartworld.R.id.newTv, 9);
    sViewsWithIds.put(com.titan.smartworld.R.id.shareIconIv, 10);
  }

  // state
  public long mDirtyFlags = -1L;

  public ArticleCardBinding(DataBindingComponent bindingComponent, View root) {
    // 11 slots: the root, five tagged views and the five ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private ArticleCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[3], (ImageView) bindings[2],
        (TextView) bindings[9], (TextView) bindings[4], (TextView) bindings[6],
        (ImageView) bindings[1], (ImageView) bindings[10], (ImageView) bindings[8],
        (TextView) bindings[5]);
    this.thumbnail.setTag(null);
    this.banner.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.summaryText.setTag(null);
    this.shareButton.setTag(null);
    this.footerText.setTag(null);
    // Lets DataBindingUtil.getBinding(root) return this binding.
    root.setTag(com.titan.smartworld.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-refresh bit; the constructor's call replaces the initial -1 mask with it.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void setArticle(Article article) {
    // The article is stored before the bit is set, so a pass that sees 0x1 reads it.
    this.article = article;
    synchronized(this) {
      // OR keeps a pending 0x2 from invalidateAll().
      mDirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear under the lock, so changes made during the pass set bits for the next
      // pass.
      mDirtyFlags = 0;
    }
    boolean articleViewed = false;
    Drawable mboundView3AndroidDrawableIconThumbnailGetContextJavaLangStringIcBookmarkFilledThumbnailGetContextJavaLangStringIcBookmarkUnfilledJavaLangObjectNullOverride = null;
    Drawable iconBannerGetContextJavaLangStringIcFavouriteFilledBannerGetContextJavaLangStringIcFavouriteUnfilledJavaLangObjectNullOverride = null;
    boolean articleSaved = false;
    String articleMetaDataTitle = null;
    ArticleMetaData articleArticleMetaData = null;
    boolean articleLiked = false;
    boolean articlePopular = false;
    Article article = this.article;

    int iconVISIBLEIconGONE = 0;
    Drawable bannerGetContextJavaLangStringIcFavouriteFilledBannerGetContextJavaLangStringIcFavouriteUnfilled = null;
    String footerTextJavaLangStringNullOverrideArticleMetaDataTitle = null;
    int textViewVISIBLETextViewGONE = 0;
    // With a null article every boolean stays false and the metadata stays null, so the views get
    // ic_bookmark_unfilled, ic_favourite_unfilled, GONE, GONE and a null footer.
    if ((dirtyFlags & 0x3L) != 0) {
        if (article != null) {
          // read article.articleMetaData
          articleArticleMetaData = article.getArticleMetaData();
          // read article.viewed
          articleViewed = article.getViewed();
          // read article.saved
          articleSaved = article.getSaved();
          // read article.liked
          articleLiked = article.getLiked();
          // read article.popular
          articlePopular = article.getPopular();
        }
      // Each pair of bits records one flag's branch on the local mask: 0x80 and 0x40 for viewed,
      // 0x20 and 0x10 for saved, 0x8 and 0x4 for liked, 0x200 and 0x100 for popular.
      if ((dirtyFlags & 0x3L) != 0) {
        if (articleViewed) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (articleSaved) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (articleLiked) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (articlePopular) {
            dirtyFlags |= 0x200L;
        }
        else {
            dirtyFlags |= 0x100L;
        }
      }

        // The metadata can be null even when the article is not, and the title then stays null.
        if (articleArticleMetaData != null) {
          // read article.articleMetaData.title
          articleMetaDataTitle = articleArticleMetaData.title;
        }

        // read article.viewed ? View.VISIBLE : View.GONE
        iconVISIBLEIconGONE = ((articleViewed) ? (View.VISIBLE) : (View.GONE));

        // read AppCompatResources.getDrawable(thumbnail.getContext(), article.saved ? R.drawable.ic_bookmark_filled : R.drawable.ic_bookmark_unfilled)
        mboundView3AndroidDrawableIconThumbnailGetContextJavaLangStringIcBookmarkFilledThumbnailGetContextJavaLangStringIcBookmarkUnfilledJavaLangObjectNullOverride = AppCompatResources.getDrawable(thumbnail.getContext(), articleSaved ? com.titan.smartworld.R.drawable.ic_bookmark_filled : com.titan.smartworld.R.drawable.ic_bookmark_unfilled);

        // read AppCompatResources.getDrawable(banner.getContext(), article.liked ? R.drawable.ic_favourite_filled : R.drawable.ic_favourite_unfilled)
        iconBannerGetContextJavaLangStringIcFavouriteFilledBannerGetContextJavaLangStringIcFavouriteUnfilledJavaLangObjectNullOverride = AppCompatResources.getDrawable(banner.getContext(), articleLiked ? com.titan.smartworld.R.drawable.ic_favourite_filled : com.titan.smartworld.R.drawable.ic_favourite_unfilled);

        // read article.popular ? View.VISIBLE : View.GONE
        textViewVISIBLETextViewGONE = ((articlePopular) ? (View.VISIBLE) : (View.GONE));
        bannerGetContextJavaLangStringIcFavouriteFilledBannerGetContextJavaLangStringIcFavouriteUnfilled = iconBannerGetContextJavaLangStringIcFavouriteFilledBannerGetContextJavaLangStringIcFavouriteUnfilledJavaLangObjectNullOverride;
        footerTextJavaLangStringNullOverrideArticleMetaDataTitle = articleMetaDataTitle;
    }
    // Example: liked true and saved false give banner ic_favourite_filled and thumbnail
    // ic_bookmark_unfilled.
    if ((dirtyFlags & 0x3L) != 0) {
      this.thumbnail.setImageDrawable(mboundView3AndroidDrawableIconThumbnailGetContextJavaLangStringIcBookmarkFilledThumbnailGetContextJavaLangStringIcBookmarkUnfilledJavaLangObjectNullOverride);
      this.banner.setImageDrawable(bannerGetContextJavaLangStringIcFavouriteFilledBannerGetContextJavaLangStringIcFavouriteUnfilled);
      this.summaryText.setVisibility(textViewVISIBLETextViewGONE);
      this.shareButton.setVisibility(iconVISIBLEIconGONE);
      // A null title clears the footer text instead of leaving the previous article's title.
      TextViewBindingAdapter.setText(this.footerText, footerTextJavaLangStringNullOverrideArticleMetaDataTitle);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The article is set only through setArticle(), so every id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so nothing here triggers a rebind.
    return false;
  }
}
