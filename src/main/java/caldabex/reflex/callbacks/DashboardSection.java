/*
 * Lists four dashboard sections, each with a fixed id from 1 to 4, which getId returns.
 */
package caldabex.reflex.callbacks;

public enum DashboardSection {
    CHALLENGES(1),
    DAILY_OPTIMIZER(2),
    REWARDS(3),
    REFLEX_GAMES(4);

    private final int id;

    DashboardSection(int i) {
        this.id = i;
    }

    public final int getId() {
        return this.id;
    }
}
