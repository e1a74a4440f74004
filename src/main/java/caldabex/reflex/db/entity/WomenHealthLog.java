/*
 * Immutable record of one health log entry: flow, a list of symptoms, mood, protection status,
 * discharge and a medication string, all set once in the constructor and read back through getters
 * with no other logic.
 */
package caldabex.reflex.db.entity;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

import app.sync2.FlowIntensity;
import app.sync2.MoodType;
import app.sync2.ProtectionStatus;
import app.sync2.SymptomType;
import app.sync2.DischargeType;

import java.util.List;

@Keep
public final class WomenHealthLog {
    private final DischargeType discharge;
    private final FlowIntensity flow;
    private final String medication;
    private final MoodType mood;
    private final ProtectionStatus sex;
    private final List<SymptomType> signs;

    /**
     * Every parameter is required; each Intrinsics check throws with the parameter's name on null,
     * so a built entry never holds a null field, though the signs list may be empty.
     */
    public WomenHealthLog(FlowIntensity flow, List<? extends SymptomType> signs, MoodType mood, ProtectionStatus sex, DischargeType discharge, String medication) {
        Intrinsics.checkNotNullParameter(flow, "flow");
        Intrinsics.checkNotNullParameter(signs, "signs");
        Intrinsics.checkNotNullParameter(mood, "mood");
        Intrinsics.checkNotNullParameter(sex, "sex");
        Intrinsics.checkNotNullParameter(discharge, "discharge");
        Intrinsics.checkNotNullParameter(medication, "medication");
        this.flow = flow;
        // The list reference is kept as passed, not copied, so later changes made by the caller
        // show through getSigns.
        this.signs = (List<SymptomType>) signs;
        this.mood = mood;
        this.sex = sex;
        this.discharge = discharge;
        this.medication = medication;
    }

    public final DischargeType getDischarge() {
        return this.discharge;
    }

    public final FlowIntensity getFlow() {
        return this.flow;
    }

    public final String getMedication() {
        return this.medication;
    }

    public final MoodType getMood() {
        return this.mood;
    }

    public final ProtectionStatus getSex() {
        return this.sex;
    }

    public final List<SymptomType> getSigns() {
        return this.signs;
    }
}
