/*
 * Walks the object's fields up to its end offset and dispatches on each field id. The nested
 * header and the three typed arrays are rebuilt through their classes' CREATORs, which read inside
 * the field's bounds. A final check makes sure the reads stopped exactly at the object's end.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a DetectionParams from a parcel that DetectionParams.writeToParcel wrote: the header
 * as id 2, title and subtitle as ids 3 and 4, the points, segments, labels and lines as ids 5 to 8.
 * Unknown ids are skipped; an absent field stays null.
 */
public final class DetectionParamsCreator implements Parcelable.Creator<DetectionParams> {
    @Override
    public DetectionParams createFromParcel(Parcel parcel) {
        // Returns the offset just past this object, so the loop stops before any data that follows
        // it in the parcel.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        PersonDetails header = null;
        String title = null;
        String subtitle = null;
        CountedLabel[] points = null;
        Segment[] segments = null;
        String[] labels = null;
        VersionedNames[] lines = null;
        while (parcel.dataPosition() < end) {
            // The int packs the field id with the field's size. The read calls use that size to
            // know how far the field extends.
            int field = parcel.readInt();
            // No case reads id 1, so a field with that id goes to the default branch and is
            // skipped like any unknown one.
            switch (SafeParcelReader.getFieldId(field)) {
                case 2:
                    // Delegates to PersonDetails.CREATOR for the nested object's own header and
                    // fields.
                    header = SafeParcelReader.createParcelable(parcel, field, PersonDetails.CREATOR);
                    break;
                case 3:
                    title = SafeParcelReader.createString(parcel, field);
                    break;
                case 4:
                    subtitle = SafeParcelReader.createString(parcel, field);
                    break;
                case 5:
                    // Builds each element through CountedLabel.CREATOR, keeping the written length
                    // and order.
                    points = SafeParcelReader.createTypedArray(parcel, field, CountedLabel.CREATOR);
                    break;
                case 6:
                    segments = SafeParcelReader.createTypedArray(parcel, field, Segment.CREATOR);
                    break;
                case 7:
                    labels = SafeParcelReader.createStringArray(parcel, field);
                    break;
                case 8:
                    lines = SafeParcelReader.createTypedArray(parcel, field, VersionedNames.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    break;
            }
        }
        // Fails if the field reads overran the end offset or did not reach it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // A parcel that carried only a title, for example, yields an object whose header, subtitle
        // and four arrays are null.
        return new DetectionParams(header, title, subtitle, points, segments, labels, lines);
    }

    @Override
    public DetectionParams[] newArray(int size) {
        return new DetectionParams[size];
    }
}
