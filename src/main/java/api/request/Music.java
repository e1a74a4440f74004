/*
 * Carries one track's identifiers, locations, album and artist data, duration, position and
 * playlist membership as public fields, and gives it value semantics: equals, hashCode and
 * toString each walk the same eleven constructor fields in the same order. The aliases musicId and
 * trackName and the getImageUrl accessor only re-expose values already held, so none of them takes
 * part in comparison. Most fields stay mutable, so an instance used as a hash key must not be
 * changed while it is stored.
 */
package api.request;

import java.util.Objects;

public final class Music {
    public String albumArt;
    public String albumId;
    public String artist;
    public long duration;
    public String filePath;
    public final String id;
    public boolean playlist;
    /**
     * Boxed so that a missing order can be null; hashCode maps null to 0, and equals compares it
     * with Objects.equals, which accepts null.
     */
    public Integer playlistOrder;
    public int position;
    public final String name;
    public String url;
    /** id and name under the names the player and the music screens read them by. */
    public final String musicId;
    public final String trackName;

    /**
     * Stores every argument as given; musicId and trackName copy id and name, and all four are
     * final, so the aliases always match.
     */
    public Music(String id, String name, String url, String albumId, String albumArt, String artist, long duration, int position, boolean playlist, Integer playlistOrder, String filePath) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.albumId = albumId;
        this.albumArt = albumArt;
        this.artist = artist;
        this.duration = duration;
        this.position = position;
        this.playlist = playlist;
        this.playlistOrder = playlistOrder;
        this.filePath = filePath;
        this.musicId = id;
        this.trackName = name;
    }

    /** The album art's address, under the name the now playing card reads it by. */
    public final String getImageUrl() {
        return albumArt;
    }

    @Override
    public final int hashCode() {
        // Requires id, name, url, albumId, albumArt and artist to be non-null, since each is
        // dereferenced directly; only playlistOrder and filePath are null-checked.
        int result = this.id.hashCode();
        result = result * 31 + this.name.hashCode();
        result = result * 31 + this.url.hashCode();
        result = result * 31 + this.albumId.hashCode();
        result = result * 31 + this.albumArt.hashCode();
        result = result * 31 + this.artist.hashCode();
        // Folds the 64-bit duration into 32 bits by XOR of its high and low halves, e.g. 7000
        // stays 7000 because its high half is 0.
        result = result * 31 + (int) (this.duration ^ (this.duration >>> 32));
        result = result * 31 + this.position;
        result = result * 31 + (this.playlist ? 1 : 0);
        result = result * 31 + (this.playlistOrder == null ? 0 : this.playlistOrder.hashCode());
        return result * 31 + (this.filePath == null ? 0 : this.filePath.hashCode());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Music)) {
            return false;
        }
        Music music = (Music) obj;
        // Compares field by field over the same fields hashCode uses, so equal objects give equal
        // hashes; musicId and trackName are left out because they always mirror id and name.
        return Objects.equals(this.id, music.id) && Objects.equals(this.name, music.name) && Objects.equals(this.url, music.url) && Objects.equals(this.albumId, music.albumId) && Objects.equals(this.albumArt, music.albumArt) && Objects.equals(this.artist, music.artist) && this.duration == music.duration && this.position == music.position && this.playlist == music.playlist && Objects.equals(this.playlistOrder, music.playlistOrder) && Objects.equals(this.filePath, music.filePath);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Music(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", albumId=");
        sb.append(this.albumId);
        sb.append(", albumArt=");
        sb.append(this.albumArt);
        sb.append(", artist=");
        sb.append(this.artist);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(", position=");
        sb.append(this.position);
        sb.append(", playlist=");
        sb.append(this.playlist);
        sb.append(", playlistOrder=");
        sb.append(this.playlistOrder);
        sb.append(", filePath=");
        sb.append(this.filePath);
        sb.append(')');
        return sb.toString();
    }
}
