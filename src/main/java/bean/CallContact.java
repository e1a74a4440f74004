package bean;

/**
 * A caller's contact as a Dafit-family band shows it on an incoming call: the name, its slot, the
 * band's firmware version, whether the band's chip is Goodix, and a reserved flag.
 */
public final class CallContact {
    public String name;
    public int index;
    public int version;
    public boolean goodix;
    public boolean reserved;
}
