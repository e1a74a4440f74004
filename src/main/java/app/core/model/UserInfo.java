package app.core.model;

/**
 * The user's profile as the Curv and Talk S bands take it (ble.command.UserInfoCommand packs it
 * into the band's 19-byte user info packet): height (cm), weight, the mode byte, the daily goal,
 * age and sex, and the optional settings the band's feature lists allow. target is sent only when
 * hasTarget is set, limit only when hasLimit is set.
 */
public final class UserInfo {
    public int height;
    public int weight;
    public int mode;
    public int goal;
    public boolean option;
    public boolean hasTarget;
    public int target;
    public boolean male;
    public int age;
    public boolean flag;
    public boolean hasLimit;
    public int limit;
    /** Whether temperatures read in Celsius (the packet's byte 17: 1), else Fahrenheit (2). */
    public boolean primary;
    public boolean secondary;

    @Override
    public String toString() {
        return "UserInfo(height=" + height + ", weight=" + weight + ", mode=" + mode + ", goal=" + goal
                + ", option=" + option + ", hasTarget=" + hasTarget + ", target=" + target + ", male=" + male
                + ", age=" + age + ", flag=" + flag + ", hasLimit=" + hasLimit + ", limit=" + limit
                + ", primary=" + primary + ", secondary=" + secondary + ")";
    }
}
