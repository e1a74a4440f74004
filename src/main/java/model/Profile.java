package model;

/**
 * The home screen header's profile line, as its binding (HomeDashboardBinding) shows it: the
 * user's name and the time text beside it.
 */
public final class Profile {
    public final String name;
    public final String time;

    public Profile(String name, String time) {
        this.name = name;
        this.time = time;
    }
}
