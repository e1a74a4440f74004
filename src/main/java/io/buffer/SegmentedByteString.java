/*
 * Represents one byte sequence spread across several byte arrays without joining them. directory
 * has two halves of segments.length entries each: the first gives each segment's cumulative end
 * offset in the whole string, and the second gives where its bytes start inside its array. For
 * array A using 3 bytes from index 2 and array B using 4 bytes from index 0, directory is [3, 7,
 * 2, 0] and size is 7. Range methods walk the segments, while text and encoding methods first
 * flatten into a single ByteString.
 */
package io.buffer;

import kotlin.collections.ArraysKt;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SegmentedByteString extends ByteString {
    public final transient int[] directory;
    public final transient byte[][] segments;

    public SegmentedByteString(byte[][] segments, int[] directory) {
        super(ByteString.Companion.EMPTY);
        this.segments = segments;
        this.directory = directory;
    }

    @Override
    public final String base64() {
        // Each of these conversions copies all the bytes into a new ByteString on every call.
        return toByteString().base64();
    }

    @Override
    public final String hex() {
        return toByteString().hex();
    }

    @Override
    public final ByteString toAsciiLowercase() {
        return toByteString().toAsciiLowercase();
    }

    @Override
    public final byte[] internalArray() {
        // Returns a freshly flattened array, since the content is split across several arrays.
        return toByteArray();
    }

    @Override
    public final String toString() {
        return toByteString().toString();
    }

    @Override
    public final void write(Buffer buffer, int byteCount) {
        // Writing always starts at offset 0 and takes the first byteCount bytes.
        int segmentIndex = b0.e_2.y(this, 0);
        int limit = byteCount;
        int pos = 0;
        while (pos < limit) {
            int segmentOffset = segmentIndex == 0 ? 0 : this.directory[segmentIndex - 1];
            int segmentSize = this.directory[segmentIndex] - segmentOffset;
            int segmentPos = this.directory[this.segments.length + segmentIndex];
            // Bytes taken from this segment: with byteCount 5 and segment ends 3 and 7, the first
            // pass takes 3 and the second takes min(5, 7) − 3 = 2.
            int copyCount = Math.min(limit, segmentOffset + segmentSize) - pos;
            int copyPos = segmentPos + (pos - segmentOffset);
            Segment copy = new Segment(this.segments[segmentIndex], copyPos, copyPos + copyCount, true);
            // An empty buffer gets the new segment as a one-element circular list pointing to
            // itself; otherwise the segment is pushed after the tail, head.prev.
            if (buffer.head == null) {
                copy.prev = copy;
                copy.next = copy.prev;
                buffer.head = copy.next;
            } else {
                Segment segment = buffer.head;
                Segment tail = segment.prev;
                tail.push(copy);
            }
            pos += copyCount;
            segmentIndex++;
        }
        // The buffer's size grows once, by the full count, after all segments are linked.
        buffer.size += (long) byteCount;
    }

    @Override
    public final ByteString digest(String algorithm) throws NoSuchAlgorithmException {
        // Throws NoSuchAlgorithmException for an algorithm the platform lacks; each segment's
        // slice is fed in order, so the digest matches that of the flattened bytes.
        MessageDigest digest = MessageDigest.getInstance(algorithm);
        int s = 0;
        int segmentsLength = this.segments.length;
        int segmentOffset = 0;
        while (s < segmentsLength) {
            int segmentPos = this.directory[segmentsLength + s];
            int nextSegmentOffset = this.directory[s];
            digest.update(this.segments[s], segmentPos, nextSegmentOffset - segmentOffset);
            s++;
            segmentOffset = nextSegmentOffset;
        }
        byte[] digestBytes = digest.digest();
        return new ByteString(digestBytes);
    }

    @Override
    public final int size() {
        // The last cumulative end offset is the total length; with no segments this index is −1
        // and throws ArrayIndexOutOfBoundsException.
        return this.directory[this.segments.length - 1];
    }

    @Override
    public final byte getByte(int pos) {
        bg.c_2.e((long) this.directory[this.segments.length - 1], (long) pos, 1L);
        int segmentIndex = b0.e_2.y(this, pos);
        int segmentOffset = segmentIndex == 0 ? 0 : this.directory[segmentIndex - 1];
        // Maps pos back into the array: with the example directory, pos 5 in segment 1 gives 5 − 3
        // + 0 = 2.
        return this.segments[segmentIndex][(pos - segmentOffset) + this.directory[this.segments.length + segmentIndex]];
    }

    @Override
    public final boolean rangeEquals(ByteString other, int byteCount) {
        // Only this string's length is checked here; the other string's bounds are left to its own
        // rangeEquals.
        if (size() - byteCount < 0) {
            return false;
        }
        int limit = byteCount;
        int segmentIndex = b0.e_2.y(this, 0);
        int offset = 0;
        int otherOffset = 0;
        while (offset < limit) {
            int segmentOffset = segmentIndex == 0 ? 0 : this.directory[segmentIndex - 1];
            int segmentSize = this.directory[segmentIndex] - segmentOffset;
            int segmentPos = this.directory[this.segments.length + segmentIndex];
            int compareCount = Math.min(limit, segmentOffset + segmentSize) - offset;
            if (!other.rangeEquals(otherOffset, this.segments[segmentIndex], segmentPos + (offset - segmentOffset), compareCount)) {
                return false;
            }
            otherOffset += compareCount;
            offset += compareCount;
            segmentIndex++;
        }
        return true;
    }

    @Override
    public final boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Rejects ranges outside either side: with size 7, offset 5 and byteCount 3 fail because 5
        // > 7 − 3.
        if (offset < 0 || offset > size() - byteCount || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }
        int limit = offset + byteCount;
        int segmentIndex = b0.e_2.y(this, offset);
        while (offset < limit) {
            int segmentOffset = segmentIndex == 0 ? 0 : this.directory[segmentIndex - 1];
            int segmentSize = this.directory[segmentIndex] - segmentOffset;
            int segmentPos = this.directory[this.segments.length + segmentIndex];
            int compareCount = Math.min(limit, segmentOffset + segmentSize) - offset;
            // Any chunk that fails this check ends the comparison with false.
            if (!bg.c_2.d(this.segments[segmentIndex], segmentPos + (offset - segmentOffset), other, otherOffset, compareCount)) {
                return false;
            }
            otherOffset += compareCount;
            offset += compareCount;
            segmentIndex++;
        }
        return true;
    }

    @Override
    public final byte[] toByteArray() {
        byte[] result = new byte[size()];
        int s = 0;
        int segmentsLength = this.segments.length;
        int segmentOffset = 0;
        int resultPos = 0;
        while (s < segmentsLength) {
            int segmentPos = this.directory[segmentsLength + s];
            int nextSegmentOffset = this.directory[s];
            byte[] segment = this.segments[s];
            int byteCount = nextSegmentOffset - segmentOffset;
            // Copies the slice [segmentPos, segmentPos + byteCount) into result at resultPos.
            ArraysKt.copyInto(segment, result, resultPos, segmentPos, segmentPos + byteCount);
            resultPos += byteCount;
            s++;
            segmentOffset = nextSegmentOffset;
        }
        return result;
    }

    public final ByteString toByteString() {
        return new ByteString(toByteArray());
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ByteString of equal size and equal bytes counts as equal, however either side is
        // split into arrays.
        if (!(o instanceof ByteString) || ((ByteString) o).size() != size() || !rangeEquals((ByteString) o, size())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.hash;
        // A hash of 0 means it has not been computed yet, so content whose hash is truly 0 is
        // recomputed on every call.
        if (result != 0) {
            return result;
        }
        int computed = 1;
        int s = 0;
        int segmentOffset = 0;
        int segmentsLength = this.segments.length;
        while (s < segmentsLength) {
            int segmentPos = this.directory[segmentsLength + s];
            int nextSegmentOffset = this.directory[s];
            byte[] segment = this.segments[s];
            int segmentLimit = segmentPos + (nextSegmentOffset - segmentOffset);
            for (int i = segmentPos; i < segmentLimit; i++) {
                // Starts from 1 and folds in signed byte values: bytes 1 and 2 give 31 + 1 = 32,
                // then 32·31 + 2 = 994.
                computed = (computed * 31) + segment[i];
            }
            s++;
            segmentOffset = nextSegmentOffset;
        }
        this.hash = computed;
        return computed;
    }
}
