package device.protocol;

/** One of the band's acknowledged commands (CharacteristicParser runs and parses it by type). */
public final class ImmutableList extends EchoAckParser {
    public ImmutableList(byte group, byte id) {
        super(group, id);
    }
}
