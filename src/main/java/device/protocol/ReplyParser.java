package device.protocol;

/** One of the band's acknowledged commands (CharacteristicParser runs and parses it by type). */
public final class ReplyParser extends EchoAckParser {
    public ReplyParser(byte group, byte id) {
        super(group, id);
    }
}
