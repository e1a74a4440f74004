/*
 * Loads countries from the bundled countries.json asset, keeps entries with a non-blank name and
 * code, sorts them by name and shows them in a RecyclerView through data binding. All loading
 * happens in the constructor: a read failure leaves the adapter empty, and a parse failure keeps
 * whatever entries were read before it. Each bound row gets a click handler built from that row's
 * country and this adapter.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.databinding.TitledDialogBinding;
import app.callbacks.Action;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import app.callbacks.RowClickListener;
import app.ui.BindingViewHolder;

public final class CountryCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final Action listener;
    /**
     * Both lists hold the same Country objects in the same sorted order once the constructor
     * finishes; rows are always read from displayList.
     */
    public final ArrayList<Country> countries, displayList;

    public CountryCodeAdapter(Context context, Action listener, String defaultCode) {
        super();
        this.context = context;
        this.listener = listener;
        this.countries = new ArrayList<>();
        this.displayList = new ArrayList<>();

        String data = null;
        try {
            InputStream is = context.getAssets().open("countries.json");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            data = new String(buffer, Charsets.UTF_8);
        } catch (IOException e) {
        }

        // If the asset could not be opened or read, data is still null and the adapter ends with
        // zero rows.
        if (data != null) {
            try {
                JSONArray countries = new JSONArray(data);

                for (int i = 0; i < countries.length(); i++) {
                    JSONObject jsonObject = countries.getJSONObject(i);
                    String value = jsonObject.getString("code");
                    String label = jsonObject.getString("name");
                    // areEqual is null-safe, so a null defaultCode can only match a null code, and
                    // null codes are dropped by the filter below, so nothing is preselected.
                    boolean isSelected = Intrinsics.areEqual(value, defaultCode);
                    // Skip entries without a usable name or code
                    if (label == null || StringsKt.isBlank(label) || value == null || StringsKt.isBlank(value) || Intrinsics.areEqual(value, "null"))
                        continue;

                    this.countries.add(new Country(label, value, isSelected));
                }
            } catch (Exception e) {
            } finally {
                // Being in finally, this runs even when a JSON error stops the loop partway, so
                // entries parsed before the error are still sorted and shown.
                if (this.countries.size() > 1) {
                    CollectionsKt.sortWith(this.countries, new CountryCodeSortFirst<>());
                }

                // Indexes follow the sorted order, for example Chad, Fiji, Peru get 0, 1 and 2
                // whatever their order in the file.
                int index = 0;
                for (Country country : this.countries) {
                    country.index = index++;
                    this.displayList.add(country);
                }
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        // Positions index displayList, which getItemCount also uses, so the two stay in range of
        // each other.
        Country country = this.displayList.get(i);
        Country country2 = country;
        TitledDialogBinding titledDialogBinding = (TitledDialogBinding) ((BindingViewHolder) vh).binding;
        titledDialogBinding.setViewModel(country2);
        titledDialogBinding.itemLayout.setOnClickListener(new RowClickListener(country2, this, 4));
        titledDialogBinding.executePendingBindings();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row layout is inflated without attaching to the parent; onBindViewHolder casts the
        // held binding to TitledDialogBinding, so this layout's binding must be that type.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.adapter_country_code, viewGroup, false, null);
        return new BindingViewHolder(binding);
    }

    @Override
    public final int getItemCount() {
        return this.displayList.size();
    }
}
