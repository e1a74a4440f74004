package navigation;

/**
 * The daily optimizer's day navigation: the spindle dragged past the end of the day asks for the
 * next day, past its start for the previous one (DailyOptimizerSpindleListener); the screen
 * decides whether that day may be shown.
 */
public interface DateNavigationListener {
    void next();

    void previous();
}
