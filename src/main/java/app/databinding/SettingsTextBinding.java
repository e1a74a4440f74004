/*
 * Abstract base binding holding primary and secondary text views and a MyFitnessAttention value in
 * settings. Each concrete subclass supplies setSettings, and no observable fields are registered.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.callbacks.MyFitnessAttention;

public abstract class SettingsTextBinding extends ViewDataBinding {
	public final TextView primaryText;

	public final TextView secondaryText;

	public MyFitnessAttention settings;

	public SettingsTextBinding(Object _bindingComponent, View _root, TextView primaryText, TextView secondaryText) {
		super(_bindingComponent, _root, 0);
		this.primaryText = primaryText;
		this.secondaryText = secondaryText;
	}

	public abstract void setSettings(MyFitnessAttention settings);
}
