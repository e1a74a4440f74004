package model;

/** The three 24-bit values of an info packet, and the fourth when the packet holds one. */
public class PacketInfo {
    public final int first;
    public final int second;
    public final int third;
    public int extra;

    public PacketInfo(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
