/*
 * Routes every tap in the cycle log sheet to MyCycleLogsDialog. The index fixed at construction
 * picks exactly one update call and the option number it passes, except index 18, which confirms
 * and closes.
 */
package app.settings;

import android.view.View;

public final class CycleLogClickListener implements View.OnClickListener {
    public final int index;
    public final MyCycleLogsDialog owner;

    public CycleLogClickListener(MyCycleLogsDialog myCycleLogsDialog, int index) {
        this.index = index;
        this.owner = myCycleLogsDialog;
    }

    @Override
    public final void onClick(View view) {
        // Index groups: 0, 11 and 19 set flow options 0 to 2, and 1 to 6 set moods 0 to 5. 7 to 10
        // and then 12 to 17 set symptoms 0 to 9, so index 12 gives symptom 4. 20 to 24 set
        // discharge 0 to 4, and 25 sets activity 0.
        switch (this.index) {
            case 0:
                this.owner.updateFlow(0);
                return;
            case 1:
                this.owner.updateMood(0);
                return;
            case 2:
                this.owner.updateMood(1);
                return;
            case 3:
                this.owner.updateMood(2);
                return;
            case 4:
                this.owner.updateMood(3);
                return;
            case 5:
                this.owner.updateMood(4);
                return;
            case 6:
                this.owner.updateMood(5);
                return;
            case 7:
                this.owner.updateSymptom(0);
                return;
            case 8:
                this.owner.updateSymptom(1);
                return;
            case 9:
                this.owner.updateSymptom(2);
                return;
            case 10:
                this.owner.updateSymptom(3);
                return;
            case 11:
                this.owner.updateFlow(1);
                return;
            case 12:
                this.owner.updateSymptom(4);
                return;
            case 13:
                this.owner.updateSymptom(5);
                return;
            case 14:
                this.owner.updateSymptom(6);
                return;
            case 15:
                this.owner.updateSymptom(7);
                return;
            case 16:
                this.owner.updateSymptom(8);
                return;
            case 17:
                this.owner.updateSymptom(9);
                return;
            // Index 18 confirms: the settings callback runs first, if one is set, and the sheet
            // then closes whether or not it was.
            case 18: {
                MyCycleLogsDialog myCycleLogsDialog = this.owner;
                SettingsCallback settingsCallback = myCycleLogsDialog.settingsCallback;
                if (settingsCallback != null) {
                    settingsCallback.onConfirm();
                }
                myCycleLogsDialog.closeDialog();
                return;
            }
            case 19:
                this.owner.updateFlow(2);
                return;
            case 20:
                this.owner.updateDischarge(0);
                return;
            case 21:
                this.owner.updateDischarge(1);
                return;
            case 22:
                this.owner.updateDischarge(2);
                return;
            case 23:
                this.owner.updateDischarge(3);
                return;
            case 24:
                this.owner.updateDischarge(4);
                return;
            case 25:
                this.owner.updateActivity(0);
                return;
            // Every index not listed above, from 26 up and any negative one, sets activity 1.
            default:
                this.owner.updateActivity(1);
                return;
        }
    }
}
