/*
 * Parcelable holder for a status, a name, a value, and arrays of fields, methods, tags and links.
 * writeToParcel writes them as numbered fields inside one object header, and CREATOR is the path
 * used to read the object back from a Parcel.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;
import writer.ParcelWriter;
import parcel.ParcelableBase;

public final class ParcelableResponse extends ParcelableBase {
    /**
     * Android looks up the static CREATOR field when it rebuilds this type from a Parcel.
     */
    public static final Parcelable.Creator<ParcelableResponse> CREATOR = new BarcodeResultCreator();
    public final Status2 status;
    public final String name;
    public final String value;
    public final Field2[] fields;
    public final Method2[] methods;
    public final String[] tags;
    public final Link[] links;
    
    /**
     * The arrays are stored as the given references, so later changes by the caller show through
     * this object.
     */
    public ParcelableResponse(final Status2 status, final String name, final String value, final Field2[] fields, final Method2[] methods, final String[] tags, final Link[] links) {
        this.status = status;
        this.name = name;
        this.value = value;
        this.fields = fields;
        this.methods = methods;
        this.tags = tags;
        this.links = links;
    }
    
    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // The token returned here must be handed to finishObjectHeader once every field has been
        // written.
        final int token = ParcelWriter.beginObjectHeader(out, 20293);
        // The field ids 1 to 7 are what the reading side matches on, so changing them breaks
        // existing parcels.
        ParcelWriter.writeParcelable(out, 1, status, flags);
        ParcelWriter.writeString(out, 2, name);
        ParcelWriter.writeString(out, 3, value);
        ParcelWriter.writeParcelableArray(out, 4, fields, flags);
        ParcelWriter.writeParcelableArray(out, 5, methods, flags);
        ParcelWriter.writeStringArray(out, 6, tags);
        ParcelWriter.writeParcelableArray(out, 7, links, flags);
        ParcelWriter.finishObjectHeader(out, token);
    }
}
