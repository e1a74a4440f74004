package device.protocol;

/** One of the band's acknowledged commands (CharacteristicParser runs and parses it by type). */
public final class MapEntryFields extends EchoAckParser {
    public MapEntryFields(byte group, byte id) {
        super(group, id);
    }
}
