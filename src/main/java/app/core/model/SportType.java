/*
 * Lists sport kinds, each holding an int value that getValue returns, and turns numbers back into
 * constants through the stateless Companion factory. fromCode, and fromId which delegates to it,
 * invert getValue: for every constant c, fromCode(c.getValue()) returns c, and any number not
 * declared returns NONE. fromLegacyCode reads another numbering in which most codes differ from
 * the value, some sports are reached by two codes and several numbers are skipped. The two lookups
 * share nothing, so the order of calls never matters.
 */
package app.core.model;

public enum SportType {
    /**
     * fromCode maps -1 to NONE explicitly, but unknown numbers also reach NONE, so a NONE result
     * alone cannot show whether the input was -1 or invalid.
     */
    NONE(-1),
    WALKING(0),
    RUNNING(1),
    RIDING(2),
    HIKING(3),
    SWIMMING(4),
    MOUNTAIN_CLIMBING(5),
    BADMINTON(6),
    OTHER_TRAINING(7),
    FITNESS(8),
    SPINNING(9),
    /**
     * Reachable only through fromCode(10); fromLegacyCode never returns it.
     */
    OVER_BALL(10),
    RUNNING_MACHINE(11),
    SIT_UPS(12),
    PUSH_UPS(13),
    DUMBBELL(14),
    WEIGHT_LIFTING(15),
    AEROBICS(16),
    YOGA(17),
    SKIPPING(18),
    TABLE_TENNIS(19),
    BASKETBALL(20),
    FOOTBALL(21),
    VOLLEYBALL(22),
    TENNIS(23),
    GOLF(24),
    BASEBALL(25),
    SKIING(26),
    ROLLER_SKATING(27),
    DANCE(28),
    GYM(29),
    ROLLER_MACHINE(30),
    PILATES(31),
    CROSS_TRAIN(32),
    CARDIO(33),
    ZUMBA(34),
    SQUARE_DANCE(35),
    PLANK(36),
    OUTDOOR_RUNNING(37),
    INDOOR_RUNNING(38),
    OUTDOOR_CYCLING(39),
    IN_DOOR_CYCLING(40),
    OUTDOOR_WALK(41),
    INDOOR_WALK(42),
    SWIMMING_IN_OPEN_WATER(43),
    ROWING_MACHINE(44),
    HIIT(45),
    CRICKET(46),
    /**
     * Value 47; fromLegacyCode reaches it from both 11 and 56.
     */
    ELLIPTICAL_MACHINE(47),
    RUGBY(48),
    HOCKEY(49),
    THREAD_MILL(50),
    BOATING(51),
    JUMPING_JACK(52),
    SAILING(53),
    WATER_POLO(54),
    OTHER_WATER_SPORTS(55),
    PADDLE_BOARDING(56),
    WATER_SKIING(57),
    KAYAKING(58),
    RAFTING(59),
    POWER_BOATING(60),
    KITE_SURFING(61),
    SKATE_BOARDING(62),
    PARKOUR(63),
    ATV(64),
    PARASAILING(65),
    ROCK_CLIMBING(66),
    BELLY_DANCE(67),
    BALLET(68),
    BOXING(69),
    WRESTLING(70),
    SOFTBALL(71),
    ICE_SKATING(72),
    CURLING(73),
    ARCHERY(74),
    DARTS(75),
    TUG_OF_WAR(76),
    HULA_HOOP(77),
    EQUESTRIAN_SPORTS(78),
    ATHLETICS(79),
    /**
     * Values jump from 79 to 999 here; fromCode's innermost switch handles this upper block.
     */
    CYCLING(999),
    MULTI_SPORT(1000),
    INDOOR_CYCLING(1001),
    TRAILRUN(1002),
    BOWLING(1003),
    ON_FOOT(1004),
    FREE_TRAINING(1005),
    GYMNASTICS(1006),
    WORKOUT(1007),
    TREADMILL(1008),
    /**
     * The highest value. A new constant needs a matching case in fromCode, or fromCode returns
     * NONE for its value and the round trip through getValue breaks.
     */
    INDOOR_WALK_RUN(1009);

    /**
     * One factory instance serves all callers; it has no fields, so each result depends on the
     * argument alone.
     */
    public static final SportTypeFactory Companion = new SportTypeFactory();

    /** The constant for a number from getValue (Companion.fromCode), as the health cards look it up. */
    public static SportType fromId(int id) {
        // Unknown ids come back as NONE rather than null or an exception, so callers must test for
        // NONE to spot a bad id.
        return Companion.fromCode(id);
    }
    /**
     * Values run from -1 to 79 and from 999 to 1009, and no two constants share one, which is what
     * lets fromCode map each value back to a single constant.
     */
    private final int value;

    /**
     * Stores the declared number; the field is final, so getValue always returns this same value.
     */
    SportType(int i) {
        this.value = i;
    }

    /**
     * Holds two independent switch tables; neither calls the other, and neither caches anything.
     */
    public static final class SportTypeFactory {
        /**
         * Not an inverse of getValue. For codes 1 to 29 the result's value is one less than the
         * code, e.g. 3 gives RIDING with value 2, except that 11 gives ELLIPTICAL_MACHINE. Code 0,
         * code 30 and every unlisted number, such as 39 to 47 or 76, give NONE, and OVER_BALL is
         * never returned.
         */
        public final SportType fromLegacyCode(int code) {
            switch (code) {
                case 0:
                    return NONE;
                case 1:
                    return WALKING;
                case 2:
                    return RUNNING;
                case 3:
                    return RIDING;
                case 4:
                    return HIKING;
                case 5:
                    return SWIMMING;
                case 6:
                    return MOUNTAIN_CLIMBING;
                case 7:
                    return BADMINTON;
                case 8:
                    return OTHER_TRAINING;
                case 9:
                    return FITNESS;
                case 10:
                    return SPINNING;
                // Code 56 also gives ELLIPTICAL_MACHINE, so after conversion the two codes can no
                // longer be told apart.
                case 11:
                    return ELLIPTICAL_MACHINE;
                case 12:
                    return RUNNING_MACHINE;
                case 13:
                    return SIT_UPS;
                case 14:
                    return PUSH_UPS;
                case 15:
                    return DUMBBELL;
                case 16:
                    return WEIGHT_LIFTING;
                case 17:
                    return AEROBICS;
                case 18:
                    return YOGA;
                case 19:
                    return SKIPPING;
                case 20:
                    return TABLE_TENNIS;
                case 21:
                    return BASKETBALL;
                case 22:
                    return FOOTBALL;
                case 23:
                    return VOLLEYBALL;
                case 24:
                    return TENNIS;
                case 25:
                    return GOLF;
                case 26:
                    return BASEBALL;
                case 27:
                    return SKIING;
                case 28:
                    return ROLLER_SKATING;
                case 29:
                    return DANCE;
                // Gives NONE, the same as an unknown code, so a caller cannot tell code 30 from
                // bad input.
                case 30:
                    return NONE;
                // From 31 to 37 the one-below pattern resumes, e.g. 31 gives ROLLER_MACHINE, whose
                // value is 30.
                case 31:
                    return ROLLER_MACHINE;
                case 32:
                    return PILATES;
                case 33:
                    return CROSS_TRAIN;
                case 34:
                    return CARDIO;
                case 35:
                    return ZUMBA;
                case 36:
                    return SQUARE_DANCE;
                case 37:
                    return PLANK;
                // Gives GYM, value 29, which no code from 1 to 37 returns.
                case 38:
                    return GYM;
                // Codes 48 to 53 give the constants valued 37 to 42, eleven below the code, e.g.
                // 50 gives OUTDOOR_CYCLING with value 39.
                case 48:
                    return OUTDOOR_RUNNING;
                case 49:
                    return INDOOR_RUNNING;
                case 50:
                    return OUTDOOR_CYCLING;
                case 51:
                    return IN_DOOR_CYCLING;
                case 52:
                    return OUTDOOR_WALK;
                case 53:
                    return INDOOR_WALK;
                // Gives plain SWIMMING, the same result as code 5; the open-water constant comes
                // from 55.
                case 54:
                    return SWIMMING;
                case 55:
                    return SWIMMING_IN_OPEN_WATER;
                // Codes 56 to 58 give values 47, 44 and 45, so no single offset maps this range.
                case 56:
                    return ELLIPTICAL_MACHINE;
                case 57:
                    return ROWING_MACHINE;
                case 58:
                    return HIIT;
                // Gives CRICKET with value 46, while fromCode(75) gives DARTS, so passing a code
                // from one scheme to the other method yields a different sport.
                case 75:
                    return CRICKET;
                // 999 and 1000 are the only codes here equal to the returned constant's value.
                case 999:
                    return CYCLING;
                case 1000:
                    return MULTI_SPORT;
                default:
                    return NONE;
            }
        }

        /**
         * Returns the constant whose value equals code, e.g. 47 gives ELLIPTICAL_MACHINE, and NONE
         * for -1 or any undeclared number. Four codes, 1003, 1005, 1007 and 1009, are tested first
         * by nested ifs whose returns sit at the bottom of the method. All other codes go through
         * three chained switches covering -1 to 49, then 50 to 79, then the thousands.
         */
        public final SportType fromCode(int code) {
            // 1003 skips the whole block and lands on the BOWLING return at the very end.
            if (code != 1003) {
                // 1005 likewise skips ahead to the FREE_TRAINING return just above BOWLING.
                if (code != 1005) {
                    if (code == 1007) {
                        return WORKOUT;
                    }
                    // Every case inside the switch returns, so the INDOOR_WALK_RUN line after it
                    // is reached by 1009 alone.
                    if (code != 1009) {
                        // Handles -1 and 0 to 49; its default passes every other number, including
                        // values below -1, to the next switch.
                        switch (code) {
                            case -1:
                                return NONE;
                            case 0:
                                return WALKING;
                            case 1:
                                return RUNNING;
                            case 2:
                                return RIDING;
                            case 3:
                                return HIKING;
                            case 4:
                                return SWIMMING;
                            case 5:
                                return MOUNTAIN_CLIMBING;
                            case 6:
                                return BADMINTON;
                            case 7:
                                return OTHER_TRAINING;
                            case 8:
                                return FITNESS;
                            case 9:
                                return SPINNING;
                            case 10:
                                return OVER_BALL;
                            case 11:
                                return RUNNING_MACHINE;
                            case 12:
                                return SIT_UPS;
                            case 13:
                                return PUSH_UPS;
                            case 14:
                                return DUMBBELL;
                            case 15:
                                return WEIGHT_LIFTING;
                            case 16:
                                return AEROBICS;
                            case 17:
                                return YOGA;
                            case 18:
                                return SKIPPING;
                            case 19:
                                return TABLE_TENNIS;
                            case 20:
                                return BASKETBALL;
                            case 21:
                                return FOOTBALL;
                            case 22:
                                return VOLLEYBALL;
                            case 23:
                                return TENNIS;
                            case 24:
                                return GOLF;
                            case 25:
                                return BASEBALL;
                            case 26:
                                return SKIING;
                            case 27:
                                return ROLLER_SKATING;
                            case 28:
                                return DANCE;
                            case 29:
                                return GYM;
                            case 30:
                                return ROLLER_MACHINE;
                            case 31:
                                return PILATES;
                            case 32:
                                return CROSS_TRAIN;
                            case 33:
                                return CARDIO;
                            case 34:
                                return ZUMBA;
                            case 35:
                                return SQUARE_DANCE;
                            case 36:
                                return PLANK;
                            case 37:
                                return OUTDOOR_RUNNING;
                            case 38:
                                return INDOOR_RUNNING;
                            case 39:
                                return OUTDOOR_CYCLING;
                            case 40:
                                return IN_DOOR_CYCLING;
                            case 41:
                                return OUTDOOR_WALK;
                            case 42:
                                return INDOOR_WALK;
                            case 43:
                                return SWIMMING_IN_OPEN_WATER;
                            case 44:
                                return ROWING_MACHINE;
                            case 45:
                                return HIIT;
                            case 46:
                                return CRICKET;
                            case 47:
                                return ELLIPTICAL_MACHINE;
                            case 48:
                                return RUGBY;
                            case 49:
                                return HOCKEY;
                            default:
                                // Handles 50 to 79; anything else, such as 80 or -2, drops to the
                                // last switch.
                                switch (code) {
                                    case 50:
                                        return THREAD_MILL;
                                    case 51:
                                        return BOATING;
                                    case 52:
                                        return JUMPING_JACK;
                                    case 53:
                                        return SAILING;
                                    case 54:
                                        return WATER_POLO;
                                    case 55:
                                        return OTHER_WATER_SPORTS;
                                    case 56:
                                        return PADDLE_BOARDING;
                                    case 57:
                                        return WATER_SKIING;
                                    case 58:
                                        return KAYAKING;
                                    case 59:
                                        return RAFTING;
                                    case 60:
                                        return POWER_BOATING;
                                    case 61:
                                        return KITE_SURFING;
                                    case 62:
                                        return SKATE_BOARDING;
                                    case 63:
                                        return PARKOUR;
                                    case 64:
                                        return ATV;
                                    case 65:
                                        return PARASAILING;
                                    case 66:
                                        return ROCK_CLIMBING;
                                    case 67:
                                        return BELLY_DANCE;
                                    case 68:
                                        return BALLET;
                                    case 69:
                                        return BOXING;
                                    case 70:
                                        return WRESTLING;
                                    case 71:
                                        return SOFTBALL;
                                    case 72:
                                        return ICE_SKATING;
                                    case 73:
                                        return CURLING;
                                    case 74:
                                        return ARCHERY;
                                    case 75:
                                        return DARTS;
                                    case 76:
                                        return TUG_OF_WAR;
                                    case 77:
                                        return HULA_HOOP;
                                    case 78:
                                        return EQUESTRIAN_SPORTS;
                                    case 79:
                                        return ATHLETICS;
                                    default:
                                        // Above 79, only 999 to 1002, 1004, 1006 and 1008 reach a
                                        // constant here.
                                        // The tests above already handled 1003, 1005, 1007 and
                                        // 1009.
                                        switch (code) {
                                            case 999:
                                                return CYCLING;
                                            case 1000:
                                                return MULTI_SPORT;
                                            case 1001:
                                                return INDOOR_CYCLING;
                                            case 1002:
                                                return TRAILRUN;
                                            case 1004:
                                                return ON_FOOT;
                                            case 1006:
                                                return GYMNASTICS;
                                            case 1008:
                                                return TREADMILL;
                                            // Reached for example by 80, 998, 1010 or -5, each
                                            // returning NONE just as -1 does.
                                            default:
                                                return NONE;
                                        }
                                }
                        }
                    }
                    return INDOOR_WALK_RUN;
                }
                return FREE_TRAINING;
            }
            return BOWLING;
        }
    }

    /**
     * fromCode maps this number back to the same constant, but fromLegacyCode does not:
     * RIDING.getValue() is 2, yet fromLegacyCode(2) gives RUNNING.
     */
    public final int getValue() {
        return this.value;
    }
}
