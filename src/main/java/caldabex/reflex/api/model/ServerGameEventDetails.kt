/*
 * Holds a game event's text, optional score and rank, ordered rule and disclaimer sets, and
 * leaderboard rows.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class ServerGameEventDetails(
    val title: String,
    val description: String,
    val type: String,
    val score: Int?,
    val stext: String,
    val rank: Int?,
    val results: String,
    val disclaimer: LinkedHashSet<String>,
    val rules: LinkedHashSet<String>,
    val leaderboard: List<ServerGameLeaderBoard>
) {
    /**
     * One leaderboard row; score and rank may be null.
     */
    @Keep
    class ServerGameLeaderBoard(
        val img: String?,
        val name: String,
        val score: Int?,
        val rank: Int?
    ) {
        /**
         * Null when img is null; otherwise img is appended to a fixed base path.
         */
        val url: String?
            get() = if (img == null) null else
                "https://cdn.example/user-dp/$img"
    }
}
