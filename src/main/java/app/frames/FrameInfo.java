package app.frames;

import model.PacketInfo;

/** The info packet as ImageUtils.decodeInfo reads it (the callers read it as PacketInfo). */
public final class FrameInfo extends PacketInfo {
    public FrameInfo(int first, int second, int third) {
        super(first, second, third);
    }
}
