package app.util2;

import abt.AbtService;

/**
 * Sets the A/B-testing experiments of the campaigns shown active with abtService (CallbackTask,
 * type 6, does so for one experiment).
 */
public final class ExperimentController {
    public final AbtService abtService;

    public ExperimentController(AbtService abtService) {
        this.abtService = abtService;
    }
}
