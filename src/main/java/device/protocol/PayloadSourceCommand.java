package device.protocol;

import an.Function0;
import bn.BaseRequest;
import app.watch.TaskPackage;
import qm.Pair;

public final class PayloadSourceCommand extends BaseRequest implements Function0 {

    public final byte[] payload;

    public final StatusAckParser parser;

    @Override
    public final Object invoke() {
        return new TaskPackage(new Pair<>("", ""), true, this.payload, this.parser.uuid);
    }

    public PayloadSourceCommand(byte[] payload, StatusAckParser parser) {
        super(0);
        this.payload = payload;
        this.parser = parser;
    }
}
