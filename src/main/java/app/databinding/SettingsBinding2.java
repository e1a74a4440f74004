/*
 * Abstract base binding for a screen with close and share icons, left and right icons, a list, a
 * SummarySwitch toggle, three text views and an action button. The constructor stores each view
 * and then stores four of them again under second names. previousIcon is rightIcon, nextIcon is
 * leftIcon, tvActivityType is titleView and sportsList is list. The constructor's root argument
 * becomes the container field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import caldabex.reflex.widget.SummarySwitch;

public abstract class SettingsBinding2 extends ViewDataBinding {
	public static final int DEFAULT_FLAGS;

	public final ImageView closeIcon;

	public final ImageView shareIcon;

	public final ConstraintLayout container;

	public final MaterialButton actionButton;

	public final ImageView leftIcon;

	public final ImageView rightIcon;

	public final RecyclerView list;

	public final SummarySwitch toggle;

	public final TextView titleView;

	public final TextView subtitleView;

	public final TextView footerView;

	/**
	 * The multisport list's views under their layout ids' names (previous_icon, next_icon,
	 * tvActivityType, rvMultiSportList), as its observer and click listener read them.
	 */
	public final ImageView previousIcon;
	public final ImageView nextIcon;
	public final TextView tvActivityType;
	public final RecyclerView sportsList;

	static {
		DEFAULT_FLAGS = 0;
	}

	public SettingsBinding2(Object _bindingComponent, View _root, ImageView closeIcon, ImageView shareIcon,
			ConstraintLayout root, MaterialButton actionButton, ImageView leftIcon, ImageView rightIcon,
			RecyclerView list, SummarySwitch toggle, TextView titleView, TextView subtitleView, TextView footerView) {
		super(_bindingComponent, _root, 0);
		this.closeIcon = closeIcon;
		this.shareIcon = shareIcon;
		this.container = root;
		this.actionButton = actionButton;
		this.leftIcon = leftIcon;
		this.rightIcon = rightIcon;
		this.list = list;
		this.toggle = toggle;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.footerView = footerView;
		// Each alias is the same view object as its source, so hiding or changing a view through
		// one name changes what the other name sees.
		this.previousIcon = rightIcon;
		this.nextIcon = leftIcon;
		this.tvActivityType = titleView;
		this.sportsList = list;
	}

}
