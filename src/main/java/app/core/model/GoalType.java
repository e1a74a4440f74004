package app.core.model;

/**
 * The kind of goal a band's goal setting carries.
 */
public enum GoalType {
    STEP
}
