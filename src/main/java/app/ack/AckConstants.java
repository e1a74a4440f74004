package app.ack;

/**
 * The band's answer to a 0x33 command, as AckPacketHandler checks it: the header in bytes 1-4
 * that marks an answer and, in bytes 8-9, the type of the command it answers. The 0x33 sport
 * record (SportConstants) carries another header, so neither is taken for the other.
 */
public final class AckConstants {
    public static final byte[] COMMAND_HEADER = {0x00, 0x00, 0x00, 0x01};
    public static final byte[] COMMAND_TYPE = {0x00, 0x01};

    private AckConstants() {
    }
}
