/*
 * Abstract binding base that holds five views of a profile content layout and two nullable values,
 * a title string and an enabled flag, with abstract setters left to subclasses. It passes 0 as the
 * observed-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProfileContentBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView appsTitle;

    /**
     * The constructor sets neither value, so both start null.
     */
    @Nullable
    public String title;
    @Nullable
    public Boolean enabled;

    public ProfileContentBinding(Object bindingComponent, View root,      ImageView     image,
                                     ConstraintLayout   header,
                                     ImageView     imageView354,
                                     RecyclerView         recycle_view,
                                     TextView       appsTitle) {
        super(bindingComponent, root, defaultLayoutId);
        this.image = image;
        this.header = header;
        this.imageView = imageView354;
        this.recyclerView = recycle_view;
        this.appsTitle = appsTitle;
    }
    public abstract void setTitle(@Nullable String title);
    public abstract void setNotificationsEnabled(@Nullable Boolean enabled);

    public static final int defaultLayoutId = 0;

}
