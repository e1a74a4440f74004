/*
 * Holds one settings section: an id, a name, and a list of rows, where each row is a title plus an
 * int id. The constructor also exposes the name and list as title and children, pointing at the
 * same objects. Equality, hashing and the text form use id, settingsName and settingsDetails only,
 * so title and children follow them through the shared references.
 */
package app.callbacks;

import hash.HashUtils;
import app.sync2.StringBuilderUtils;
import app.util.Builders;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SettingsDetailsDisplayModel {
    /**
     * The id is mutable and part of hashCode, so change it only while the object is not a key in a
     * hash-based set or map.
     */
    public int id;
    public final String settingsName;
    public final List<SettingsDisplayModel> settingsDetails;
    // The same name and rows under the names the settings list reads (a parent row's title and
    // its children).
    public final String title;
    public final List<SettingsDisplayModel> children;

    public static final class SettingsDisplayModel {
        public final String title;
        public final int id;

        public SettingsDisplayModel(String str, int i) {
            this.title = str;
            this.id = i;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SettingsDisplayModel)) {
                return false;
            }
            SettingsDisplayModel settingsDisplayModel = (SettingsDisplayModel) obj;
            if (!Intrinsics.areEqual(this.title, settingsDisplayModel.title)) {
                return false;
            }
            return this.id == settingsDisplayModel.id;
        }

        public int hashCode() {
            // Example: title "A" has hash 65, so with id 3 the result is 65 * 31 + 3 = 2018. A
            // null title throws here, although equals accepts it.
            return (this.title.hashCode() * 31) + this.id;
        }

        public String toString() {
            StringBuilder m = Builders.newBuilder("SettingsDisplayModel(title=");
            m.append(this.title);
            m.append(", id=");
            return StringBuilderUtils.appendThenBuild(m, String.valueOf(this.id), ')');
        }
    }

    public SettingsDetailsDisplayModel(int id2, String str, List<SettingsDisplayModel> list) {
        this.id = id2;
        this.settingsName = str;
        this.settingsDetails = list;
        // These are the same references just stored, so changes to the passed list show through
        // settingsDetails and children alike.
        this.title = str;
        this.children = list;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingsDetailsDisplayModel)) {
            return false;
        }
        SettingsDetailsDisplayModel settingsDetailsDisplayModel = (SettingsDetailsDisplayModel) obj;
        if (this.id != settingsDetailsDisplayModel.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.settingsName, settingsDetailsDisplayModel.settingsName)) {
            return false;
        }
        // List equality compares the rows in order, using each row's equals.
        return Intrinsics.areEqual(this.settingsDetails, settingsDetailsDisplayModel.settingsDetails);
    }

    public int hashCode() {
        // Starts from id times 31 and folds in the name through HashUtils.mix, then adds the
        // list's hash, which depends on each row's hashCode.
        int a = HashUtils.mix(this.settingsName, this.id * 31, 31);
        return this.settingsDetails.hashCode() + a;
    }

    public String toString() {
        StringBuilder m = Builders.newBuilder("SettingsDetailsDisplayModel(id=");
        m.append(this.id);
        m.append(", settingsName=");
        m.append(this.settingsName);
        m.append(", settingsDetails=");
        // The list prints through its own toString, which shows each row through
        // SettingsDisplayModel.toString.
        m.append(this.settingsDetails);
        m.append(')');
        return m.toString();
    }
}
