package app.callbacks;

import app.core.model.SportType;

public final class ActivityTypeMapper {

    /**
     * Maps a walking, cycling or running variant to its base activity type.
     */
    public static final SportType toBaseActivity(SportType type) {
        return switch (type) {
            case OUTDOOR_WALK,
                 INDOOR_WALK -> SportType.WALKING;
            case IN_DOOR_CYCLING,
                 OUTDOOR_CYCLING -> SportType.CYCLING;
            case INDOOR_RUNNING,
                 OUTDOOR_RUNNING -> SportType.RUNNING;
            // Base types and all other types are returned unchanged, so mapping twice gives the
            // same result; a null type makes the switch throw NullPointerException.
            default -> type;
        };
    }
}
