/*
 * Holds an image, two recycler views, two labels and the root of a settings list. It also holds
 * title, subtitle, count and index variables, which a subclass binds through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SettingsListBinding
  extends ViewDataBinding
{
  public static final int defaultFlags = 0;
  public final ImageView imageView;
  public final RecyclerView primaryList;
  public final AppCompatTextView captionView;
  public final ConstraintLayout rootLayout;
  public final RecyclerView secondaryList;
  public final TextView labelView;
  /** The "+n view all" label (remainingTv) under the name the badges observer reads. */
  public final TextView viewAll;
  public String title;
  public String subtitle;
  /**
   * Boxed Integers, so count and index can be null before their setters run.
   */
  public Integer count;
  public Integer index;
  
  /**
   * captionView is the last parameter, although its field is declared before rootLayout; callers
   * must follow the parameter order.
   */
  public SettingsListBinding(Object bindingComponent, View root, ImageView imageView, RecyclerView primaryList, ConstraintLayout rootLayout, RecyclerView secondaryList, TextView labelView, AppCompatTextView captionView)
  {
    super(bindingComponent, root, 0);
    this.imageView = imageView;
    this.primaryList = primaryList;
    this.rootLayout = rootLayout;
    this.secondaryList = secondaryList;
    this.labelView = labelView;
    this.captionView = captionView;
    // viewAll is the captionView object itself, an AppCompatTextView held under the wider TextView
    // type.
    this.viewAll = captionView;
  }
  
  public abstract void setCount(Integer count);
  
  public abstract void setIndex(Integer index);
  
  public abstract void setSubtitle(String subtitle);
  
  public abstract void setTitle(String title);
}
