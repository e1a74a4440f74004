/*
 * Scores an activity session out of 95 points (45 for duration, 25 and 20 for two step shares, 5
 * for the goal) against an age-banded table. computeScore takes the first row whose age range
 * holds the age. It then subtracts from each part a penalty for how far the session is from that
 * row's targets. A non-positive duration, or an age outside every row, scores 0.
 */
package app.media;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class ScoreTable {
    /**
     * The rows cover ages 6–12, 13–18, 19–64 and 65–150 in order, so lookup stops at the only
     * matching band.
     */
    public static final ArrayList<ScoreRange> ranges;

    static {
        ranges = CollectionsKt.arrayListOf(new ScoreRange[]{new ScoreRange(6,  12,   600,   780, 420,  840, 3, 5, 25, 28, 40, 30,  30, 0,  0), new ScoreRange(13, 18,   480,  600,  180, 780, 2, 5, 35, 38, 35, 25, 25, 0,   0), new ScoreRange(19, 64,   420, 540,  180, 720, 2, 5, 43, 45, 25, 20,  25, 0,   5), new ScoreRange(65, 150,  420, 480,  300,  540, 5, 7, 53, 55, 5, 15,   15,  15, 20)});
    }

    public static final int computeScore(int age, int durationSec, int steps5min, int steps10min, int stepsGoalPct) {
        if (durationSec <= 0) {
            return 0;
        }

        ScoreRange tableRow = null;
        for (ScoreRange row : ranges) {
            if (age >= row.minAge && age <= row.maxAge) {
                tableRow = row;
                break;
            }
        }
        if (tableRow == null) {
            return 0;
        }

        // The target duration is the midpoint of the row's range: for example, a range of 420 to
        // 540 gives 480.
        float min = (tableRow.minDuration + tableRow.maxDuration) / 2.0f;
        float valueOf = (min * tableRow.allowancePercent) / 100.0f;
        float f6 = tableRow.firstSharePercent;
        float valueOf2 = tableRow.secondSharePercent + tableRow.extraSharePercent;

        float maxScore = 45f;
        float maxDurationPenalty = maxScore / min;
        float maxScore5 = 25f;
        float maxScore5MinPenalty = maxScore5 / f6;
        float maxScore10 = 20f;
        float maxScore10MinPenalty = maxScore10 / valueOf2;
        float maxGoal = 5f;
        // With a non-positive allowance the factor is 5, so any stepsGoalPct of 1 or more reaches
        // the 5-point cap.
        float maxGoalPenalty = valueOf > 0 ? 5 / valueOf : maxGoal;

        float durationScore = durationSec;
        // Step counts become a rounded percent of the duration: 120 steps over 600 seconds gives
        // rint(20.0) = 20.
        int stepsGoalScore2 = (int) (float) Math.rint(steps5min / durationScore * 100.0f);
        int stepsGoalScore3 = (int) (float) Math.rint(steps10min / durationScore * 100.0f);

        float durationPenalty = Math.abs(durationSec - min) * maxDurationPenalty;
        float stepsGoal5Penalty = Math.abs(stepsGoalScore2 - f6) * maxScore5MinPenalty;
        float stepsGoal10Penalty = Math.abs(stepsGoalScore3 - valueOf2) * maxScore10MinPenalty;
        float goalPenalty = stepsGoalPct * maxGoalPenalty;

        // Capping at 45 keeps the duration part from going below zero, however far the session is
        // from the midpoint.
        if (durationPenalty > maxScore) {
            durationPenalty = maxScore;
        }
        if (goalPenalty > maxGoal) {
            goalPenalty = maxGoal;
        }
        // Any share above the row's target earns the full 25 points.
        if (stepsGoalScore2 > f6) {
            stepsGoal5Penalty = 0.0f;
        }
        if (stepsGoal5Penalty < 0.0f) {
            stepsGoal5Penalty = maxScore5;
        }
        if (stepsGoal10Penalty > maxScore10) {
            stepsGoal10Penalty = maxScore10;
        }

        // The float sum is truncated toward zero by the int cast, so 87.9 becomes 87.
        return (int) ((maxScore - durationPenalty) + (maxScore5 - stepsGoal5Penalty) + (maxScore10 - stepsGoal10Penalty) + (maxGoal - goalPenalty));
    }
}
