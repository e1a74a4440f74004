package app.model;

/**
 * The scales the multi-sport time ruler (MultiSportTimeScale) draws: the sports time line, and the
 * pace and heart-rate value rulers.
 */
public enum SportType {
    MS_SPORTS,
    PACE_RULER,
    HR_RULER
}
