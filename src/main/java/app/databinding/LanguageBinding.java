/*
 * Holds, for data binding, the views of the language code layout: twenty-six TextViews named a to
 * z, a LinearLayout named alphabetsView, the back button, the root, the list and the search field.
 * The constructor stores each once in a final field and puts several under a second name as well.
 * Static inflate goes through DataBindingUtil, which returns the binding made for that layout.
 */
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
 * Views of the layout that CountryCodeBinding3 binds, as its constructor hands them on.
 */
public abstract class LanguageBinding extends ViewDataBinding {
    /**
     * Each of a to z is set only by the constructor from the parameter of the same name; the
     * letterA to letterZ fields below point at these very objects.
     */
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

    // The same views under the names the language screen's code reads them by (the side letters,
    // close button and search field).
    public final TextView letterA, letterB, letterC, letterD, letterE, letterF, letterG, letterH, letterI, letterJ, letterK, letterL, letterM, letterN, letterO, letterP, letterQ, letterR, letterS, letterT, letterU, letterV, letterW, letterX, letterY, letterZ;
    public final ImageView closeButton;
    public final EditText searchEditText;

    /**
     * A subclass must pass the views in exactly this order, with the TextViews spread among the
     * other views; since twenty-six share the TextView type, swapping two still compiles and
     * silently binds the wrong view.
     */
    public LanguageBinding(Object bindingComponent, View root, TextView a, LinearLayout alphabetsView, TextView b, ImageView backButton, TextView c, ConstraintLayout rootLayout, TextView d, TextView e, TextView f, TextView g, TextView h, TextView i, TextView j, TextView k, TextView l, TextView m, TextView n, TextView o, TextView p, TextView q, TextView r, RecyclerView recyclerView, TextView s, EditText searchBar, TextView t, TextView u, TextView v, TextView w, TextView x, TextView y, TextView z) {
        // The 0 tells ViewDataBinding to track no observable local fields for this binding.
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
        // The aliases take the same parameters rather than new views, so text or a listener set
        // through letterA shows on a too.
        this.letterA = a;
        this.letterB = b;
        this.letterC = c;
        this.letterD = d;
        this.letterE = e;
        this.letterF = f;
        this.letterG = g;
        this.letterH = h;
        this.letterI = i;
        this.letterJ = j;
        this.letterK = k;
        this.letterL = l;
        this.letterM = m;
        this.letterN = n;
        this.letterO = o;
        this.letterP = p;
        this.letterQ = q;
        this.letterR = r;
        this.letterS = s;
        this.letterT = t;
        this.letterU = u;
        this.letterV = v;
        this.letterW = w;
        this.letterX = x;
        this.letterY = y;
        this.letterZ = z;
        // closeButton and searchEditText alias backButton and searchBar the same way.
        this.closeButton = backButton;
        this.searchEditText = searchBar;
    }

  public static LanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The generic result is cast to LanguageBinding on return, so a ClassCastException is thrown
    // here if the binding made for fragment_language_code has another type; with attachToParent
    // true the root is added to parent at once.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_language_code, parent, attachToParent);
  }
}
