/*
 * Holds a watch face category together with its RecyclerView and adapter, with equality, hashing
 * and a text form over all three fields.
 */
package app.sync2;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.WatchFaceAdapter;

public final class WatchfaceUiModel {

    public final String category;
    public RecyclerView recyclerView;
    public WatchFaceAdapter adapter;

    public WatchfaceUiModel(String category, RecyclerView recyclerView, WatchFaceAdapter adapter) {
        // A null category is rejected here, and hashCode depends on that.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(category, "category");
        this.category = category;
        // recyclerView and adapter may be null and are mutable, so reassigning either one changes
        // equals and hashCode and can strand the model inside a hash-based collection.
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WatchfaceUiModel)) {
            return false;
        }
        WatchfaceUiModel model = (WatchfaceUiModel) obj;
        // areEqual compares with equals and treats two nulls as equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(category, model.category)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(recyclerView, model.recyclerView)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(adapter, model.adapter)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // category must be non-null or this throws. A null recyclerView or adapter counts as 0.
        int result = category.hashCode();
        int viewResult = recyclerView == null ? 0 : recyclerView.hashCode();
        return ((result * 31) + viewResult) * 31 + (adapter == null ? 0 : adapter.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // For example, category sports with a null view and adapter prints
        // WatchfaceUIModel(category=sports, recyclerView=null, adapter=null).
        sb.append("WatchfaceUIModel(category=");
        sb.append(category);
        sb.append(", recyclerView=");
        sb.append(recyclerView);
        sb.append(", adapter=");
        sb.append(adapter);
        sb.append(')');
        return sb.toString();
    }
}
