/*
 * The two scopes a leaderboard switch can be set to, global or local.
 */
package app.model;

public enum LeaderBoardScope {
    GLOBAL,
    LOCAL
}
