package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that CountryCodeBinding2 binds, as its constructor hands them on.
 */
public abstract class CountryCodeBinding extends ViewDataBinding {
    public final TextView a;
    public final LinearLayout alphabetsView;
    public final TextView b;
    public final ImageView backButton;
    public final TextView c;
    public final ConstraintLayout rootLayout;
    public final TextView d;
    public final TextView e;
    public final TextView f;
    public final TextView g;
    public final TextView h;
    public final TextView i;
    public final TextView j;
    public final TextView k;
    public final TextView l;
    public final TextView m;
    public final TextView n;
    public final TextView o;
    public final TextView p;
    public final TextView q;
    public final TextView r;
    public final RecyclerView recyclerView;
    public final TextView s;
    public final EditText searchBar;
    public final TextView t;
    public final TextView u;
    public final TextView v;
    public final TextView w;
    public final TextView x;
    public final TextView y;
    public final TextView z;

    public CountryCodeBinding(Object bindingComponent, View root, TextView a, LinearLayout alphabetsView, TextView b, ImageView backButton, TextView c, ConstraintLayout rootLayout, TextView d, TextView e, TextView f, TextView g, TextView h, TextView i, TextView j, TextView k, TextView l, TextView m, TextView n, TextView o, TextView p, TextView q, TextView r, RecyclerView recyclerView, TextView s, EditText searchBar, TextView t, TextView u, TextView v, TextView w, TextView x, TextView y, TextView z) {
        super(bindingComponent, root, 0);
        this.a = a;
        this.alphabetsView = alphabetsView;
        this.b = b;
        this.backButton = backButton;
        this.c = c;
        this.rootLayout = rootLayout;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.recyclerView = recyclerView;
        this.s = s;
        this.searchBar = searchBar;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }

  public static CountryCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_country_code, parent, attachToParent);
  }
}
