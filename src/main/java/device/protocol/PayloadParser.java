package device.protocol;

/** One of the band's acknowledged commands (CharacteristicParser runs and parses it by type). */
public final class PayloadParser extends EchoAckParser {
    public PayloadParser(byte group, byte id) {
        super(group, id);
    }
}
