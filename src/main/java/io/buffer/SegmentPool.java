/*
 * Keeps stacks of unused okio Segments, one stack per thread-hashed bucket, so take can reuse a
 * segment instead of allocating one. Each bucket is an AtomicReference to its top segment. take
 * claims a bucket by swapping in the EMPTY sentinel and releases it by storing the next segment,
 * while recycle pushes with compareAndSet and gives up rather than wait.
 */
package io.buffer;

import java.util.concurrent.atomic.AtomicReference;

import okio.Segment;

public final class SegmentPool {
    public static final Segment EMPTY;
    public static final SegmentPool INSTANCE = new SegmentPool();
    public static final int HASH_BUCKET_COUNT;
    public static final AtomicReference<Segment>[] hashBuckets;

    static {
        Segment segment = new Segment(new byte[0], 0, 0, false, false);
        EMPTY = segment;
        // Rounds 2·cores − 1 down to a power of two so thread ids can be masked: 4 cores give 7
        // and then 4 buckets, and 1 core gives 1.
        int processorSlots = (Runtime.getRuntime().availableProcessors() * 2) - 1;
        int bucketCount = Integer.highestOneBit(processorSlots);
        HASH_BUCKET_COUNT = bucketCount;
        AtomicReference<Segment>[] buckets = new AtomicReference[bucketCount];
        for (int i = 0; i < bucketCount; i++) {
            buckets[i] = new AtomicReference<>();
        }
        hashBuckets = buckets;
    }

    public static final Segment take() {
        AtomicReference<Segment> bucket = INSTANCE.bucketForCurrentThread();
        Segment segment = bucket.getAndSet(EMPTY);
        // A take on another thread has claimed this bucket, so its EMPTY marker is left in place
        // and a new segment is allocated.
        if (segment == EMPTY) {
            return new Segment();
        }
        if (segment == null) {
            bucket.set(null);
            return new Segment();
        }
        // Storing next both pops the segment and releases the bucket, so it must happen before
        // segment.next is cleared.
        bucket.set(segment.next);
        segment.next = null;
        segment.limit = 0;
        return segment;
    }

    public static final void recycle(Segment segment) {
        if ((segment.next == null && segment.prev == null) ? false : true) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        } else if (!segment.shared) {
            AtomicReference<Segment> bucket = INSTANCE.bucketForCurrentThread();
            Segment oldTop = bucket.get();
            if (oldTop != EMPTY) {
                // the top segment's limit holds the number of bytes already pooled in this bucket
                int pooledBytes = 0;
                if (oldTop != null) {
                    pooledBytes = oldTop.limit;
                }
                if (pooledBytes < 65536) {
                    segment.next = oldTop;
                    segment.pos = 0;
                    // Each pooled segment counts as 8192 bytes, so a bucket stops at eight
                    // segments: tops holding 0 through 57344 accept a push, and 65536 refuses.
                    segment.limit = pooledBytes + 8192;
                    if (!bucket.compareAndSet(oldTop, segment)) {
                        segment.next = null;
                    }
                }
            }
        }
    }

    public final AtomicReference<Segment> bucketForCurrentThread() {
        Thread currentThread = Thread.currentThread();
        return hashBuckets[((int) currentThread.getId()) & (HASH_BUCKET_COUNT - 1)];
    }
}
