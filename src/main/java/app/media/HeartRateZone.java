/*
 * Six named heart-rate zones in order, plus a NONE constant.
 */
package app.media;

public enum HeartRateZone {
    NORMAL, WARMUP, FAT_BURNING, AEROBIC, ANAEROBIC, EXTREME, NONE
}
