package app.callbacks;

import java.util.Objects;

public final class AboutModel {
    public final int id;
    public final String title;

    /**
     * Constructs an AboutModel instance with the specified ID and title.
     *
     * @param id    The identifier of the about entry.
     * @param title The title of the about entry.
     */
    public AboutModel(int id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public String toString() {
        return "AboutModel(" +
                "id=" + id + ", " +
                "title=" + title + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AboutModel)) return false;

        AboutModel that = (AboutModel) other;

        if (id != that.id) return false;
        if (!Objects.equals(title, that.title)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // title must be non-null here, though equals accepts a null title. Example: id 3 starts
        // the hash at 93, plus the title's hash.
        int result = id;
        result = 31 * result + title.hashCode();
        return result;
    }
}
