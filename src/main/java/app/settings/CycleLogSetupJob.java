/*
 * Prepares the cycle-log dialog for a given date as a coroutine body: it wipes every selection,
 * then, if the dialog holds a saved log, replays that log's values through the dialog's update
 * methods. Each category keeps a chosen value plus a Boolean array with one slot per option, and
 * the indices passed to the update methods line up with those slots. Wiping first means choices
 * from an earlier date cannot carry over. The body never suspends; create and invoke build a fresh
 * copy with the same dialog and date and run it at once.
 */
package app.settings;

import caldabex.reflex.db.entity.WomenHealthLog;

import java.util.ArrayList;
import java.util.Date;

import app.chart.ChartStyler;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.databinding.MainScreenBinding;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import app.sync2.DischargeType;
import app.sync2.FlowIntensity;
import app.sync2.MoodType;
import app.sync2.ProtectionStatus;
import app.sync2.SymptomType;
import app.util.Builders;
import app.util2.CommonUtils;

@DebugMetadata(c = "caldabex.reflex.alert.MyCycleLogsBottomDialog$setupLogData$1", f = "MyCycleLogsBottomDialog.kt", l = {}, m = "invokeSuspend")
public final class CycleLogSetupJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Date date;
    public final MyCycleLogsDialog dialog;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CycleLogSetupJob(this.dialog, this.date, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((CycleLogSetupJob) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(result);
        this.dialog.flow = FlowIntensity.NONE;
        // Array lengths set the option counts: 3 flow levels, 10 symptoms, 5 moods, 2 sex options
        // and 6 discharge types, matching the index ranges used below.
        this.dialog.flowSelections = new Boolean[]{false, false, false};
        this.dialog.symptoms = new ArrayList<>();
        this.dialog.symptomSelections = new Boolean[]{false, false, false, false, false, false, false, false, false, false};
        this.dialog.mood = MoodType.NONE;
        this.dialog.moodSelections = new Boolean[]{false, false, false, false, false};
        this.dialog.sexProtection = ProtectionStatus.NONE;
        this.dialog.sexSelections = new Boolean[]{false, false};
        this.dialog.discharge = DischargeType.NONE;
        this.dialog.dischargeSelections = new Boolean[]{false, false, false, false, false, false};
        this.dialog.notes = "";
        // Each update method is called with -1 before any saved value is applied; the saved log
        // never passes -1 afterwards.
        this.dialog.updateFlow(-1);
        this.dialog.updateSymptom(-1);
        this.dialog.updateMood(-1);
        this.dialog.updateSexProtection(-1);
        this.dialog.updateDischarge(-1);
        ((MainScreenBinding) this.dialog.getBinding()).searchInput.setText("");
        ((MainScreenBinding) this.dialog.getBinding()).label1.setText(Builders.newBuilder("Add log ").append(CommonUtils.dayMonthYearFormat().format(this.date)).toString());
        WomenHealthLog womenHealthLog = this.dialog.womenHealthLog;
        // Without a saved log the dialog stays blank, with an empty text field.
        if (womenHealthLog != null) {
            // Only LIGHT, MEDIUM and HEAVY select an index, 0 to 2; any other flow value, such as
            // NONE, selects nothing.
            switch (womenHealthLog.getFlow()) {
                case LIGHT:
                    this.dialog.updateFlow(0);
                    break;
                case MEDIUM:
                    this.dialog.updateFlow(1);
                    break;
                case HEAVY:
                    this.dialog.updateFlow(2);
                    break;
            }
            Iterable signs = this.dialog.womenHealthLog.getSigns();
            // Every sign is applied in turn, so a log with HEADACHE then ACNE calls
            // updateSymptom(4) then updateSymptom(3); a sign without a case selects nothing.
            for (Object obj : signs) {
                switch (((SymptomType) obj)) {
                    case ABDOMINAL_CRAMPS:
                        this.dialog.updateSymptom(0);
                        continue;
                    case BREAST_TENDERNESS:
                        this.dialog.updateSymptom(1);
                        continue;
                    case BLOATING:
                        this.dialog.updateSymptom(2);
                        continue;
                    case ACNE:
                        this.dialog.updateSymptom(3);
                        continue;
                    case HEADACHE:
                        this.dialog.updateSymptom(4);
                        continue;
                    case DIARRHOEA:
                        this.dialog.updateSymptom(5);
                        continue;
                    case CONSTIPATION:
                        this.dialog.updateSymptom(6);
                        continue;
                    case BACK_PAIN:
                        this.dialog.updateSymptom(7);
                        continue;
                    case LEG_CRAMPS:
                        this.dialog.updateSymptom(8);
                        continue;
                    case TIREDNESS:
                        this.dialog.updateSymptom(9);
                        continue;
                }
            }
            // A mood with no case, such as NONE, leaves the mood selections as they were reset
            // above.
            switch (this.dialog.womenHealthLog.getMood()) {
                case HAPPY:
                    this.dialog.updateMood(0);
                    break;
                case RELAXED:
                    this.dialog.updateMood(1);
                    break;
                case NEUTRAL:
                    this.dialog.updateMood(2);
                    break;
                case SAD:
                    this.dialog.updateMood(3);
                    break;
                case ANGRY:
                    this.dialog.updateMood(4);
                    break;
            }
            // PROTECTED and UNPROTECTED map to the two slots of sexSelections, 0 and 1.
            switch (this.dialog.womenHealthLog.getSex()) {
                case PROTECTED:
                    this.dialog.updateSexProtection(0);
                    break;
                case UNPROTECTED:
                    this.dialog.updateSexProtection(1);
                    break;
            }
            // The six discharge cases cover all six slots of dischargeSelections, 0 for WATERY up
            // to 5 for OTHER.
            switch (this.dialog.womenHealthLog.getDischarge()) {
                case WATERY:
                    this.dialog.updateDischarge(0);
                    break;
                case CREAMY:
                    this.dialog.updateDischarge(1);
                    break;
                case STICKY:
                    this.dialog.updateDischarge(2);
                    break;
                case DRY:
                    this.dialog.updateDischarge(3);
                    break;
                case EGG_WHITE:
                    this.dialog.updateDischarge(4);
                    break;
                case OTHER:
                    this.dialog.updateDischarge(5);
                    break;
            }
            // An empty medication string leaves the text field cleared as above; otherwise the
            // saved medication fills that field, and notes stays empty either way.
            if (this.dialog.womenHealthLog.getMedication().length() > 0) {
                ((MainScreenBinding) this.dialog.getBinding()).searchInput.setText(this.dialog.womenHealthLog.getMedication());
            }
        }
        return Unit.INSTANCE;
    }

    public CycleLogSetupJob(MyCycleLogsDialog myCycleLogsDialog, Date date, Continuation<? super CycleLogSetupJob> continuation) {
        super(2, (Continuation) continuation);
        this.dialog = myCycleLogsDialog;
        this.date = date;
    }
}
