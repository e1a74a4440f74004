package device.protocol;

import app.watch.TaskPackage;

public final class RawBytesCommandO extends bn.j_2 implements an.a_2 {
    public final byte[] payload;
    public final BooleanAckParserQ parser;

    public RawBytesCommandO(byte[] payload, BooleanAckParserQ parser) {
        super(0);
        this.payload = payload;
        this.parser = parser;
    }

    @Override
    public Object d() {
        return new TaskPackage(new qm.g_2<>("", ""), false, payload, parser.key);
    }
}
