package device.protocol;

import app.watch.TaskPackage;

public final class RawBytesCommandQ2 extends bn.j_2 implements an.a_2 {
    public final byte[] payload;
    public final DataResponseParser parser;

    public RawBytesCommandQ2(byte[] payload, DataResponseParser parser) {
        super(0);
        this.payload = payload;
        this.parser = parser;
    }

    @Override
    public Object d() {
        return new TaskPackage(new qm.g_2<>("", ""), true, payload, parser.key);
    }
}
