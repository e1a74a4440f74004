/*
 * Maps a leaderboard reply holding the entries near the user, the top list and the user's own
 * entry; each entry keeps its fields private behind read-only getters.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class LeaderBoardResponse(
    @JsonName("relative") val relativeList: List<LeaderBoardEntry>,
    @JsonName("top") val topTenList: List<LeaderBoardEntry>,
    @JsonName("you") val you: LeaderBoardEntry,
    ) {

    class LeaderBoardEntry {
        /**
         * Has no JSON name and starts false, so it stays false unless the reply or later code sets
         * it.
         */
        @JvmField
        var isCurrentUser: Boolean = false

        @JsonName("name")
        private var userName: String? = null

        /**
         * A null key makes getImageUrl return null; otherwise the key is appended unchanged, with
         * no separator added.
         */
        @JsonName("img")
        private var imageUrl: String? = null

        @JsonName("rank")
        private var rank: Int? = null

        @JsonName("score")
        private var score: Double? = null


        // The server sends only the image key; the full URL is built on the CDN base path.
        fun getImageUrl(): String? =
            imageUrl?.let { StringBuilder("https://cdn.example/user-dp/").append(imageUrl).toString() }

        fun getUserName() = userName

        fun getRank() = rank

        fun getScore() = score
    }
}
