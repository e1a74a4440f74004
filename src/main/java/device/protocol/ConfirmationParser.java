package device.protocol;

/** One of the band's acknowledged commands (CharacteristicParser runs and parses it by type). */
public final class ConfirmationParser extends EchoAckParser {
    public ConfirmationParser(byte group, byte id) {
        super(group, id);
    }
}
