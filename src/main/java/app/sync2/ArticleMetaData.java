/*
 * Holds an article's title, description and image URL as a plain value object, with equality and
 * hashing over all three fields, any of which may be null.
 */
package app.sync2;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleMetaData {

    public String title;
    public String description;
    public String imageUrl;

    @Override
    public String toString() {
        return "ArticleMetaData(title=" + this.title + ", description=" + this.description + ", imageUrl=" + this.imageUrl + ')';
    }

    public ArticleMetaData(String title, String description, String imageUrl) {
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ArticleMetaData)) return false;
        ArticleMetaData o = (ArticleMetaData) other;
        // Intrinsics.areEqual is null-safe, so two null fields match and a null never equals a
        // non-null string.
        if (!Intrinsics.areEqual(this.title, o.title)
                || !Intrinsics.areEqual(this.description, o.description)) {
            return false;
        }
        return Intrinsics.areEqual(this.imageUrl, o.imageUrl);
    }

    @Override
    public int hashCode() {
        String s = this.title;
        // Null fields hash as 0, so an instance with all three fields null has hash code 0.
        int i = (s == null ? 0 : s.hashCode()) * 31;
        s = this.description;
        i = (i + (s == null ? 0 : s.hashCode())) * 31;
        s = this.imageUrl;
        return i + (s == null ? 0 : s.hashCode());
    }
}
