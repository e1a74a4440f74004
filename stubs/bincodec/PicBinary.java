package bincodec;

import java.util.ArrayList;
import java.util.List;

import binformat.BinHeader;
import watchface.PicDataBlock;
import watchface.PicHeaderBlock;
import watchface.PicIndexEntry;

/**
 * Stand-in for the watch-face packer of the wallpaper bands' vendor SDK (not served): a dial file
 * taken apart: the header entry's bytes and fields, the picture entries, their index bytes and
 * their data, in file order. app.image.ImageDecoder.serialize puts it back together.
 */
public final class PicBinary {
    public byte[] firstEntry = new byte[24];
    public BinHeader header = new BinHeader();
    public List<PicIndexEntry> entries = new ArrayList<>();
    public List<PicHeaderBlock> headerBlocks = new ArrayList<>();
    public List<PicDataBlock> dataBlocks = new ArrayList<>();
}
