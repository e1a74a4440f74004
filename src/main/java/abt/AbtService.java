package abt;

import java.util.ArrayList;
import java.util.List;

/**
 * The A/B-testing experiments that are active for this user. Analytics, which records them on
 * the device, is not part of this app, so they are kept here.
 */
public final class AbtService {
    private final List<Experiment> activeExperiments = new ArrayList<>();

    /** Ready at once: nothing has to be set up first. */
    public void ensureInitialized() throws ExperimentException {
    }

    /** Adds the experiments, replacing an active one with the same id. */
    public synchronized void setExperiments(List<Experiment> experiments) {
        for (Experiment experiment : experiments) {
            activeExperiments.removeIf(active -> active.experimentId.equals(experiment.experimentId));
            activeExperiments.add(experiment);
        }
    }
}
