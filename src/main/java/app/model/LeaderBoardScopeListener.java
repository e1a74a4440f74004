package app.model;

/** Callback receiving a selected LeaderBoardScope. */
public interface LeaderBoardScopeListener {
    /**
     * Called with the chosen scope, either GLOBAL or LOCAL.
     */
    void onScopeChanged(LeaderBoardScope scope);
}
