package device.protocol;

/** One of the band's acknowledged commands (CharacteristicParser runs and parses it by type). */
public final class ServiceConfig extends EchoAckParser {
    public ServiceConfig(byte group, byte id) {
        super(group, id);
    }
}
