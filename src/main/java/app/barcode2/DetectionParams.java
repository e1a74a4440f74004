/*
 * Carries a header PersonDetails, a title and subtitle, and arrays of CountedLabel, Segment,
 * String and VersionedNames as a safe-parcel object. It is written through writeToParcel and read
 * back through DetectionParamsCreator. All fields are public and stay null when the empty
 * constructor is used.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import app.response.ParcelUtils;

public final class DetectionParams extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DetectionParams> CREATOR = new DetectionParamsCreator();

    public CountedLabel[] points;

    public String title;

    public Segment[] segments;

    public String subtitle;

    public String[] labels;

    public VersionedNames[] lines;
    public PersonDetails header;

    /**
     * Ids run from 2 to 8 in write order, with header taking id 2 even though it is declared last.
     * These ids, not the field declaration order, are what a reader matches on. Null strings and
     * arrays are handed to ParcelUtils as they are.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = ParcelUtils.beginObjectHeader(parcel, 20293);
        ParcelUtils.writeParcelable(parcel, 2, this.header, i);
        ParcelUtils.writeString(parcel, 3, this.title);
        ParcelUtils.writeString(parcel, 4, this.subtitle);
        ParcelUtils.writeParcelableArray(parcel, 5, this.points, i);
        ParcelUtils.writeParcelableArray(parcel, 6, this.segments, i);
        ParcelUtils.writeStringArray(parcel, 7, this.labels);
        ParcelUtils.writeParcelableArray(parcel, 8, this.lines, i);
        ParcelUtils.finishObjectHeader(parcel, beginObjectHeader);
    }

    public DetectionParams(PersonDetails personDetails, String title, String subtitle, CountedLabel[] countedLabelArr, Segment[] segmentArr, String[] strArr, VersionedNames[] versionedNamesArr) {
        this.header = personDetails;
        this.title = title;
        this.subtitle = subtitle;
        this.points = countedLabelArr;
        this.segments = segmentArr;
        this.labels = strArr;
        this.lines = versionedNamesArr;
    }

    public DetectionParams() {
    }
}
