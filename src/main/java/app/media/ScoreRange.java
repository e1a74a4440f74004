package app.media;

/**
 * One age band of the sleep score's table (ScoreTable): the ages it covers, the recommended and
 * the acceptable sleep duration in minutes, and the target shares of the night in percent. The
 * score reads the ages, the recommended duration, the deep share (firstSharePercent), the light
 * share (secondSharePercent plus extraSharePercent) and the awake allowance (allowancePercent).
 */
public final class ScoreRange {
    public final int minAge;
    public final int maxAge;
    public final int minDuration;
    public final int maxDuration;
    public final int minAcceptableDuration;
    public final int maxAcceptableDuration;
    public final int minLatency;
    public final int maxLatency;
    public final int minLightPercent;
    public final int secondSharePercent;
    public final int firstSharePercent;
    public final int minRemPercent;
    public final int maxRemPercent;
    public final int extraSharePercent;
    public final int allowancePercent;

    public ScoreRange(int minAge, int maxAge, int minDuration, int maxDuration, int minAcceptableDuration,
            int maxAcceptableDuration, int minLatency, int maxLatency, int minLightPercent, int secondSharePercent,
            int firstSharePercent, int minRemPercent, int maxRemPercent, int extraSharePercent, int allowancePercent) {
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.minDuration = minDuration;
        this.maxDuration = maxDuration;
        this.minAcceptableDuration = minAcceptableDuration;
        this.maxAcceptableDuration = maxAcceptableDuration;
        this.minLatency = minLatency;
        this.maxLatency = maxLatency;
        this.minLightPercent = minLightPercent;
        this.secondSharePercent = secondSharePercent;
        this.firstSharePercent = firstSharePercent;
        this.minRemPercent = minRemPercent;
        this.maxRemPercent = maxRemPercent;
        this.extraSharePercent = extraSharePercent;
        this.allowancePercent = allowancePercent;
    }
}
