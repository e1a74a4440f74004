/*
 * Stores the views of a profile layout and a name variable that a subclass binds through
 * setName(). The root layout is kept under two field names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import caldabex.reflex.widget.CircleImageView;

public abstract class ProfileBinding
  extends ViewDataBinding
{
  public static final int defaultFlags = 0;
  public final ImageView backgroundView;
  public final ConstraintLayout rootLayout;
  public final CircleImageView contactAvatar;
  public final RecyclerView contactList;
  public final MaterialButton actionButton;
  public final TextView emailView;
  /** The root layout under the name the screens anchor their snackbars and dialogs to. */
  public final ConstraintLayout container;
  /**
   * Null until setName() stores a value.
   */
  public String name;
  
  public ProfileBinding(Object bindingComponent, View root, ImageView backgroundView, ConstraintLayout rootLayout, CircleImageView contactAvatar, RecyclerView contactList, MaterialButton actionButton, TextView emailView)
  {
    // Zero observable fields, so only setName() leads to a rebind.
    super(bindingComponent, root, 0);
    this.backgroundView = backgroundView;
    this.rootLayout = rootLayout;
    this.contactAvatar = contactAvatar;
    this.contactList = contactList;
    this.actionButton = actionButton;
    this.emailView = emailView;
    // container and rootLayout refer to one object, so code that uses either name reaches the same
    // view.
    this.container = rootLayout;
  }
  
  /**
   * A subclass implements this; it is the only path by which a name reaches the binding.
   */
  public abstract void setName(String name);
}
