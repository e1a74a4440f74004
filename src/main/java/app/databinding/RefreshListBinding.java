/*
 * Stores the views of the view_my_watchface layout: two lists, two loading icons, a refresh layout
 * and three text views. Three of those views are exposed again under second names. Callers create
 * it through inflate(), which goes through DataBindingUtil.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import caldabex.reflex.widget.LoadingIcon;

public abstract class RefreshListBinding
  extends ViewDataBinding
{
  public static final int defaultFlags = 0;
  public final RecyclerView primaryList;
  public final ConstraintLayout rootLayout;
  public final TextView emptyView;
  public final TextView titleView;
  public final TextView subtitleView;
  public final RecyclerView secondaryList;
  public final LoadingIcon loadingIcon;
  public final SwipeRefreshLayout refreshLayout;
  public final LoadingIcon footerLoadingIcon;
  // The same views under the names the my-watch-faces view reads (view_my_watchface): the
  // bookmarked list's loader, the recent list and its loader.
  public final LoadingIcon wishlistLoader, recentLoader;
  public final RecyclerView recentList;
  
  public RefreshListBinding(Object bindingComponent, View root, RecyclerView primaryList, ConstraintLayout rootLayout, TextView emptyView, TextView titleView, TextView subtitleView, RecyclerView secondaryList, LoadingIcon loadingIcon, SwipeRefreshLayout refreshLayout, LoadingIcon footerLoadingIcon)
  {
    // Zero observable fields, so this binding never rebinds on its own.
    super(bindingComponent, root, 0);
    this.primaryList = primaryList;
    this.rootLayout = rootLayout;
    this.emptyView = emptyView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.secondaryList = secondaryList;
    this.loadingIcon = loadingIcon;
    this.refreshLayout = refreshLayout;
    this.footerLoadingIcon = footerLoadingIcon;
    // The three aliases are the same objects as footerLoadingIcon, loadingIcon and secondaryList,
    // so showing, hiding or filling one name affects the other.
    this.wishlistLoader = footerLoadingIcon;
    this.recentLoader = loadingIcon;
    this.recentList = secondaryList;
  }

  /**
   * With attachToParent true and a non-null parent, the view is added to that parent. The returned
   * binding is cast to this class, and the cast throws ClassCastException if the layout's binding
   * is of another type.
   */
  public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.view_my_watchface, parent, attachToParent);
  }
}
