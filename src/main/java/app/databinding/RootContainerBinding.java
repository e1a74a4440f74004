/*
 * Abstract base binding whose only stored view is the root ConstraintLayout. Four constructors
 * accept the view sets of different layouts. Each passes 0 as the local field count to
 * ViewDataBinding and keeps only root, so the other views it receives are kept only by whatever
 * subclass passes them.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.LoadingIcon;

public abstract class RootContainerBinding extends ViewDataBinding {
	public final ConstraintLayout root;

	public RootContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView tickMark,
			ImageButton closeBtn, ConstraintLayout root, LinearLayout linearLayout, LoadingIcon loadingIcon,
			TextView loginOrTV, Button signUpBtn) {
		super(_bindingComponent, _root, 0);
		this.root = root;
	}

	public RootContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon,
			TextView titleView, TextView subtitleView, ImageView footer, Guideline guideline,
			ConstraintLayout root, ImageView loading) {
		super(_bindingComponent, _root, 0);
		this.root = root;
	}

	public RootContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bgIv,
			ConstraintLayout root, Guideline guidelineTop, Guideline guidelineBottom, ProgressBar progressBar,
			TextView loadingTextTV, WebView webView) {
		super(_bindingComponent, _root, 0);
		this.root = root;
	}

	/**
	 * This is the short form for layouts that bind only their root, and it ends in the same two
	 * steps as the other constructors.
	 */
	public RootContainerBinding(Object _bindingComponent, View _root, ConstraintLayout root) {
		super(_bindingComponent, _root, 0);
		this.root = root;
	}
}
