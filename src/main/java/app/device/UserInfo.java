package app.device;

/** The wearer as a Dafit-family band keeps it: sex (0 male, 1 female), age in years, height in cm, weight in kg. */
public final class UserInfo {
    public int sex;
    public int age;
    public int height;
    public int weight;
}
