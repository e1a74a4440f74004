package device.protocol;

import app.watch.TaskPackage;

public final class RawBytesCommandQ1 extends bn.j_2 implements an.a_2 {
    public final byte[] payload;
    public final PayloadResponseParser parser;

    public RawBytesCommandQ1(byte[] payload, PayloadResponseParser parser) {
        super(0);
        this.payload = payload;
        this.parser = parser;
    }

    @Override
    public Object d() {
        return new TaskPackage(new qm.g_2<>("", ""), true, payload, parser.key);
    }
}
