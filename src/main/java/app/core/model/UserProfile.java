/*
 * Profile and settings records for a user, all sharing an abstract base that keeps sex and height
 * in cm and derives a stride length from them. Each nested subclass passes its own sex and height
 * to the base constructor and also stores them again in its own fields, so the two copies agree at
 * construction. Each subclass's toString, hashCode and equals use only that subclass's own fields.
 * Several fields are writable, so equality and hash can change after construction.
 */
package app.core.model;

import java.util.Date;

import app.util.Builders;
import kotlin.jvm.internal.Intrinsics;

/**
 * The base fields are set once, by the constructor. No subclass writes them again, so
 * getStrideLength keeps using the values from construction.
 */
public abstract class UserProfile {
    public final boolean maleFlag;
    public final int heightCm;

    public UserProfile(boolean isMale, int heightCm) {
        this.maleFlag = isMale;
        this.heightCm = heightCm;
    }

    // Stride length estimated from height, with a factor that depends on sex.
    public final int getStrideLength() {
        // The product is computed in double and the cast truncates the fraction. For 150 cm,
        // maleFlag true gives 62.25, truncated to 62; otherwise the result is 61.95, truncated to
        // 61.
        return (int) (this.heightCm * (this.maleFlag ? 0.415 : 0.413));
    }

    /**
     * Goal settings with a goal type and step and sleep targets. distanceTarget has no parameter
     * and is 0 for every instance.
     */
    public static final class UserGoalSettings extends UserProfile {
        public final GoalType goalType;
        public final long stepsTarget;
        public final int sleepTarget;
        public final int distanceTarget;
        public final boolean isUserMale;
        public final int userHeight;

        public UserGoalSettings(GoalType goalType, long stepsTarget, int sleepTarget, boolean isUserMale, int userHeight) {
            // super runs first, so maleFlag and heightCm are set from the same two arguments that
            // are later stored in isUserMale and userHeight.
            super(isUserMale, userHeight);
            // goalType is the only reference argument and must be non-null, which lets hashCode
            // call goalType.hashCode() without a check.
            Intrinsics.checkNotNullParameter(goalType, "goalType");
            this.goalType = goalType;
            this.stepsTarget = stepsTarget;
            this.sleepTarget = sleepTarget;
            this.distanceTarget = 0;
            this.isUserMale = isUserMale;
            this.userHeight = userHeight;
        }

        @Override
        public String toString() {
            // The text lists all six fields in declaration order and ends with a closing
            // parenthesis.
            StringBuilder builder = Builders.newBuilder("R3UserGoalSettings(")
                    .append("goalType=").append(this.goalType)
                    .append(", stepsTarget=").append(this.stepsTarget)
                    .append(", sleepTarget=").append(this.sleepTarget)
                    .append(", distanceTarget=").append(this.distanceTarget)
                    .append(", isUserMale=").append(this.isUserMale)
                    .append(", userHeight=");
            return builder.append(this.userHeight).append(')').toString();
        }

        @Override
        public int hashCode() {
            int result = goalType.hashCode() * 31;
            // stepsTarget is a long, folded to an int by XORing its two halves before it joins the
            // 31-multiplier chain. sleepTarget and distanceTarget follow as plain ints.
            result = (((result + (int) (stepsTarget ^ (stepsTarget >>> 32))) * 31 + sleepTarget) * 31 + distanceTarget) * 31;
            return (result + (isUserMale ? 1 : 0)) * 31 + userHeight;
        }

        @Override
        public boolean equals(Object obj) {
            // Returns early on identity, rejects anything that is not a UserGoalSettings, then
            // stops at the first field that differs, in declaration order.
            if (this == obj) {
                return true;
            } else if (!(obj instanceof UserGoalSettings)) {
                return false;
            } else {
                UserGoalSettings settings = (UserGoalSettings) obj;
                // goalType is compared by reference with !=. This stays consistent with the hash,
                // because equal references share a hashCode.
                if (goalType != settings.goalType) {
                    return false;
                } else if (stepsTarget != settings.stepsTarget) {
                    return false;
                } else if (sleepTarget != settings.sleepTarget) {
                    return false;
                } else if (distanceTarget != settings.distanceTarget) {
                    return false;
                } else if (isUserMale != settings.isUserMale) {
                    return false;
                } else {
                    return userHeight == settings.userHeight;
                }
            }
        }
    }

    /**
     * Holds only a sleep target, plus the sex and height that feed the base stride calculation.
     */
    public static final class SleepGoalSettings extends UserProfile {
        public final int sleepTarget;
        public final boolean isUserMale;
        public final int userHeight;

        public SleepGoalSettings(int sleepTarget, boolean isUserMale, int userHeight) {
            super(isUserMale, userHeight);
            this.sleepTarget = sleepTarget;
            this.isUserMale = isUserMale;
            this.userHeight = userHeight;
        }

        @Override
        public String toString() {
            StringBuilder builder = Builders.newBuilder("R3SleepGoalSettings(sleepTarget=").append(this.sleepTarget)
                    .append(", isUserMale=").append(this.isUserMale)
                    .append(", userHeight=");
            return builder.append(this.userHeight).append(')').toString();
        }

        @Override
        public int hashCode() {
            // A three-field chain. For sleepTarget 480, isUserMale true and userHeight 170 the
            // hash is (480*31 + 1)*31 + 170, which is 461481.
            int result = sleepTarget * 31;
            return (result + (isUserMale ? 1 : 0)) * 31 + userHeight;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof SleepGoalSettings)) {
                return false;
            } else {
                SleepGoalSettings settings = (SleepGoalSettings) obj;
                if (sleepTarget != settings.sleepTarget) {
                    return false;
                } else if (isUserMale != settings.isUserMale) {
                    return false;
                } else {
                    return userHeight == settings.userHeight;
                }
            }
        }
    }

    /**
     * Holds two display flags together with sex and height.
     */
    public static final class UnitHourInfo extends UserProfile {
        public final boolean is24HourFormat;
        /**
         * isMetric is the only writable field here. Changing it after the object is placed in a
         * HashMap or HashSet moves its hash and breaks lookups for that entry.
         */
        public boolean isMetric;
        public final boolean isMale;
        public final int height;

        /**
         * height feeds both the base heightCm and this.height, but only the base copy drives
         * getStrideLength.
         */
        public UnitHourInfo(boolean is24HourFormat, boolean isMetric, boolean isMale, int height) {
            super(isMale, height);
            this.is24HourFormat = is24HourFormat;
            this.isMetric = isMetric;
            this.isMale = isMale;
            this.height = height;
        }

        @Override
        public String toString() {
            StringBuilder builder = Builders.newBuilder("RWSUnitHourInfo(")
                    .append("is24HourFormat=").append(this.is24HourFormat)
                    .append(", isMetric=").append(this.isMetric)
                    .append(", isMale=").append(this.isMale)
                    .append(", height=");
            return builder.append(this.height).append(')').toString();
        }

        @Override
        public int hashCode() {
            // Booleans count as 1 or 0 in the chain. With all flags false and height 170 the hash
            // is 170; with only is24HourFormat true it is 31*31*31 + 170, which is 29961.
            int result = (is24HourFormat ? 1 : 0) * 31;
            result = (result + (isMetric ? 1 : 0)) * 31;
            return (result + (isMale ? 1 : 0)) * 31 + height;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof UnitHourInfo)) {
                return false;
            } else {
                UnitHourInfo info = (UnitHourInfo) obj;
                // All four fields take part, including the writable isMetric, so two objects that
                // are equal now may differ after one of them changes isMetric.
                if (is24HourFormat != info.is24HourFormat) {
                    return false;
                } else if (isMetric != info.isMetric) {
                    return false;
                } else if (isMale != info.isMale) {
                    return false;
                } else {
                    return height == info.height;
                }
            }
        }
    }

    /**
     * A user record with birth date, body measures, daily targets and three writable settings. age
     * is stored separately from dateOfBirth, not computed from it.
     */
    public static final class WristUserInfo extends UserProfile {
        public final Date dateOfBirth;
        public final boolean isMale;
        public final int height;
        public final int weight;
        public final int stepsTarget;
        public final int sleepTarget;
        public boolean liftWristToView;
        public boolean isCelsius;
        /**
         * age is set only from the constructor argument, and nothing here keeps it in step with
         * dateOfBirth.
         */
        public int age;

        /**
         * Stores every argument unchanged. None is checked for null, so dateOfBirth may be null.
         */
        public WristUserInfo(Date dateOfBirth, boolean isMale, int height, int weight,
                             int stepsTarget, int sleepTarget, boolean liftWristToView,
                             boolean isCelsius, int age) {
            super(isMale, height);
            this.dateOfBirth = dateOfBirth;
            this.isMale = isMale;
            this.height = height;
            this.weight = weight;
            this.stepsTarget = stepsTarget;
            this.sleepTarget = sleepTarget;
            this.liftWristToView = liftWristToView;
            this.isCelsius = isCelsius;
            this.age = age;
        }

        @Override
        public String toString() {
            StringBuilder builder = Builders.newBuilder("RWSUserInfo(")
                    .append("dateOfBirth=").append(this.dateOfBirth)
                    .append(", isMale=").append(this.isMale)
                    .append(", height=").append(this.height)
                    .append(", weight=").append(this.weight)
                    .append(", stepsTarget=").append(this.stepsTarget)
                    .append(", sleepTarget=").append(this.sleepTarget)
                    .append(", liftWristToView=").append(this.liftWristToView)
                    .append(", isCelsius=").append(this.isCelsius)
                    .append(", age=");
            return builder.append(this.age).append(')').toString();
        }

        @Override
        public int hashCode() {
            // dateOfBirth is dereferenced directly, so a null date makes hashCode throw
            // NullPointerException, while equals still accepts it through Intrinsics.areEqual.
            int result = dateOfBirth.hashCode() * 31;
            result = (((((result + (isMale ? 1 : 0)) * 31 + height) * 31 + weight) * 31 + stepsTarget) * 31
                    + sleepTarget) * 31;
            // liftWristToView, isCelsius and age are writable and all feed the hash. Changing any
            // of them after the object is put in a HashMap or HashSet leaves the entry stored
            // under its old hash.
            result = (result + (liftWristToView ? 1 : 0)) * 31;
            return (result + (isCelsius ? 1 : 0)) * 31 + age;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof WristUserInfo)) {
                return false;
            } else {
                WristUserInfo info = (WristUserInfo) obj;
                if (!Intrinsics.areEqual(dateOfBirth, info.dateOfBirth)) {
                    return false;
                } else if (isMale != info.isMale) {
                    return false;
                } else if (height != info.height) {
                    return false;
                } else if (weight != info.weight) {
                    return false;
                } else if (stepsTarget != info.stepsTarget) {
                    return false;
                } else if (sleepTarget != info.sleepTarget) {
                    return false;
                } else if (liftWristToView != info.liftWristToView) {
                    return false;
                } else if (isCelsius != info.isCelsius) {
                    return false;
                } else {
                    return age == info.age;
                }
            }
        }
    }

    /**
     * Every field is writable. The birth date is held as separate year, month and day ints with no
     * range check, so a value such as month 13 is stored as given.
     */
    public static final class EcgUserInfo extends UserProfile {
        public String name;
        public int dateOfBirthYear;
        public int dateOfBirthMonth;
        public int dateOfBirthDay;
        public int dateOfAnniversaryMonth;
        public int dateOfAnniversaryDay;
        /**
         * height and isMale are separate from the base heightCm and maleFlag. Assigning them later
         * leaves getStrideLength on the values from construction.
         */
        public int height;
        public int weight;
        /**
         * Walk and run stride lengths are stored as given and are independent of the base
         * getStrideLength estimate.
         */
        public int walkStrideLength;
        public int runStrideLength;
        public boolean isMale;

        public EcgUserInfo(String name, int dateOfBirthYear, int dateOfBirthMonth, int dateOfBirthDay,
                           int dateOfAnniversaryMonth, int dateOfAnniversaryDay, int height,
                           int weight, int walkStrideLength, int runStrideLength, boolean isMale) {
            super(isMale, height);
            // name is the only argument checked. It must be non-null at construction, but the
            // field stays writable and hashCode calls name.hashCode(), so assigning null to it
            // later makes hashCode throw.
            Intrinsics.checkNotNullParameter(name, "name");
            this.name = name;
            this.dateOfBirthYear = dateOfBirthYear;
            this.dateOfBirthMonth = dateOfBirthMonth;
            this.dateOfBirthDay = dateOfBirthDay;
            this.dateOfAnniversaryMonth = dateOfAnniversaryMonth;
            this.dateOfAnniversaryDay = dateOfAnniversaryDay;
            this.height = height;
            this.weight = weight;
            this.walkStrideLength = walkStrideLength;
            this.runStrideLength = runStrideLength;
            this.isMale = isMale;
        }

        @Override
        public String toString() {
            StringBuilder builder = Builders.newBuilder("TitanEcgUserInfo(")
                    .append("name=").append(this.name)
                    .append(", dateOfBirthYear=").append(this.dateOfBirthYear)
                    .append(", dateOfBirthMonth=").append(this.dateOfBirthMonth)
                    .append(", dateOfBirthDay=").append(this.dateOfBirthDay)
                    .append(", dateOfAnniversaryMonth=").append(this.dateOfAnniversaryMonth)
                    .append(", dateOfAnniversaryDay=").append(this.dateOfAnniversaryDay)
                    .append(", height=").append(this.height)
                    .append(", weight=").append(this.weight)
                    .append(", walkStrideLength=").append(this.walkStrideLength)
                    .append(", runStrideLength=").append(this.runStrideLength)
                    .append(", isMale=");
            return builder.append(this.isMale).append(')').toString();
        }

        @Override
        public int hashCode() {
            // The ten int fields follow name.hashCode() in declaration order. isMale is added as 1
            // or 0 after the last multiply.
            int result = (((((((((name.hashCode() * 31 + dateOfBirthYear) * 31 + dateOfBirthMonth) * 31
                    + dateOfBirthDay) * 31 + dateOfAnniversaryMonth) * 31 + dateOfAnniversaryDay) * 31 + height) * 31
                    + weight) * 31 + walkStrideLength) * 31 + runStrideLength) * 31;
            return result + (isMale ? 1 : 0);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof EcgUserInfo)) {
                return false;
            } else {
                EcgUserInfo info = (EcgUserInfo) obj;
                // name is compared with String.equals through Intrinsics.areEqual, so case
                // matters: "A" and "a" differ.
                if (!Intrinsics.areEqual(name, info.name)) {
                    return false;
                } else if (dateOfBirthYear != info.dateOfBirthYear) {
                    return false;
                } else if (dateOfBirthMonth != info.dateOfBirthMonth) {
                    return false;
                } else if (dateOfBirthDay != info.dateOfBirthDay) {
                    return false;
                } else if (dateOfAnniversaryMonth != info.dateOfAnniversaryMonth) {
                    return false;
                } else if (dateOfAnniversaryDay != info.dateOfAnniversaryDay) {
                    return false;
                } else if (height != info.height) {
                    return false;
                } else if (weight != info.weight) {
                    return false;
                } else if (walkStrideLength != info.walkStrideLength) {
                    return false;
                } else if (runStrideLength != info.runStrideLength) {
                    return false;
                } else {
                    return isMale == info.isMale;
                }
            }
        }
    }

    /**
     * A user record keyed on age, with weight and a long step target; it has no dates and no
     * writable fields.
     */
    public static final class BasicUserInfo extends UserProfile {
        public final int age;
        public final boolean isMale;
        public final int height;
        public final int weight;
        public final long stepsTarget;
        public final int sleepTarget;

        /**
         * Stores each argument unchanged. stepsTarget is a long here, while WristUserInfo keeps it
         * as an int.
         */
        public BasicUserInfo(int age, boolean isMale, int height, int weight, long stepsTarget, int sleepTarget) {
            super(isMale, height);
            this.age = age;
            this.isMale = isMale;
            this.height = height;
            this.weight = weight;
            this.stepsTarget = stepsTarget;
            this.sleepTarget = sleepTarget;
        }

        @Override
        public String toString() {
            StringBuilder builder = Builders.newBuilder("R2UserInfo(")
                    .append("age=").append(this.age)
                    .append(", isMale=").append(this.isMale)
                    .append(", height=").append(this.height)
                    .append(", weight=").append(this.weight)
                    .append(", stepsTarget=").append(this.stepsTarget)
                    .append(", sleepTarget=");
            return builder.append(this.sleepTarget).append(')').toString();
        }

        @Override
        public int hashCode() {
            int result = age * 31;
            result = (((result + (isMale ? 1 : 0)) * 31 + height) * 31 + weight) * 31;
            // stepsTarget is folded from long to int by XORing its halves. A target of 10000 folds
            // to 10000, since its high half is 0.
            return (result + (int) (stepsTarget ^ (stepsTarget >>> 32))) * 31 + sleepTarget;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof BasicUserInfo)) {
                return false;
            } else {
                BasicUserInfo info = (BasicUserInfo) obj;
                // age is checked first, matching its place at the head of the hash chain.
                if (age != info.age) {
                    return false;
                } else if (isMale != info.isMale) {
                    return false;
                } else if (height != info.height) {
                    return false;
                } else if (weight != info.weight) {
                    return false;
                } else if (stepsTarget != info.stepsTarget) {
                    return false;
                } else {
                    return sleepTarget == info.sleepTarget;
                }
            }
        }
    }

    /**
     * A user record with birth date, body measures, targets and three display flags; isMetric is
     * the only writable field.
     */
    public static final class MetricUserInfo extends UserProfile {
        public final Date dateOfBirth;
        public final boolean isMale;
        public final int height;
        public final int weight;
        public final long stepsTarget;
        public final int sleepTarget;
        public boolean isMetric;
        public final boolean isCelsius;
        public final boolean is24HourFormat;

        /**
         * Stores all nine arguments unchanged, and derives nothing from dateOfBirth.
         */
        public MetricUserInfo(Date dateOfBirth, boolean isMale, int height, int weight,
                              long stepsTarget, int sleepTarget, boolean isMetric,
                              boolean isCelsius, boolean is24HourFormat) {
            super(isMale, height);
            this.dateOfBirth = dateOfBirth;
            this.isMale = isMale;
            this.height = height;
            this.weight = weight;
            this.stepsTarget = stepsTarget;
            this.sleepTarget = sleepTarget;
            this.isMetric = isMetric;
            this.isCelsius = isCelsius;
            this.is24HourFormat = is24HourFormat;
        }

        @Override
        public String toString() {
            StringBuilder builder = Builders.newBuilder("R3UserInfo(")
                    .append("dateOfBirth=").append(this.dateOfBirth)
                    .append(", isMale=").append(this.isMale)
                    .append(", height=").append(this.height)
                    .append(", weight=").append(this.weight)
                    .append(", stepsTarget=").append(this.stepsTarget)
                    .append(", sleepTarget=").append(this.sleepTarget)
                    .append(", isMetric=").append(this.isMetric)
                    .append(", isCelsius=").append(this.isCelsius)
                    .append(", is24HourFormat=");
            return builder.append(this.is24HourFormat).append(')').toString();
        }

        @Override
        public int hashCode() {
            int result = dateOfBirth.hashCode() * 31;
            result = (((result + (isMale ? 1 : 0)) * 31 + height) * 31 + weight) * 31;
            // stepsTarget gets the same long fold as in the other records. The three flags then
            // each add 1 or 0, and the last flag is added after the final multiply rather than
            // before one.
            result = ((result + (int) (stepsTarget ^ (stepsTarget >>> 32))) * 31 + sleepTarget) * 31;
            result = (result + (isMetric ? 1 : 0)) * 31;
            result = (result + (isCelsius ? 1 : 0)) * 31;
            return result + (is24HourFormat ? 1 : 0);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof MetricUserInfo)) {
                return false;
            } else {
                MetricUserInfo info = (MetricUserInfo) obj;
                // Intrinsics.areEqual returns true for two null dates, yet hashCode needs a
                // non-null dateOfBirth.
                if (!Intrinsics.areEqual(dateOfBirth, info.dateOfBirth)) {
                    return false;
                } else if (isMale != info.isMale) {
                    return false;
                } else if (height != info.height) {
                    return false;
                } else if (weight != info.weight) {
                    return false;
                } else if (stepsTarget != info.stepsTarget) {
                    return false;
                } else if (sleepTarget != info.sleepTarget) {
                    return false;
                } else if (isMetric != info.isMetric) {
                    return false;
                } else if (isCelsius != info.isCelsius) {
                    return false;
                } else {
                    return is24HourFormat == info.is24HourFormat;
                }
            }
        }
    }

    /**
     * A user record built from birth date, weight, height and sex only; its two heart-rate fields
     * have no constructor parameters.
     */
    public static final class RestingUserInfo extends UserProfile {
        public final Date dateOfBirth;
        public final int weight;
        public final int height;
        public final boolean isMale;
        public final int maxHR;
        public final int restingHR;

        /**
         * Takes only four arguments, and weight comes before height here, unlike in the other
         * records.
         */
        public RestingUserInfo(Date dateOfBirth, int weight, int height, boolean isMale) {
            super(isMale, height);
            this.dateOfBirth = dateOfBirth;
            this.weight = weight;
            this.height = height;
            this.isMale = isMale;
            // Every instance gets maxHR 220 and restingHR 30, so these two fields never tell
            // instances apart in equals or hashCode.
            this.maxHR = 220;
            this.restingHR = 30;
        }

        @Override
        public String toString() {
            StringBuilder builder = Builders.newBuilder("RSUserInfo(")
                    .append("dateOfBirth=").append(this.dateOfBirth)
                    .append(", weight=").append(this.weight)
                    .append(", height=").append(this.height)
                    .append(", isMale=").append(this.isMale)
                    .append(", maxHR=").append(this.maxHR)
                    .append(", restingHR=");
            return builder.append(this.restingHR).append(')').toString();
        }

        @Override
        public int hashCode() {
            // Fields enter the hash in the order dateOfBirth, weight, height, isMale, maxHR,
            // restingHR, the same order in which equals checks them.
            int result = ((dateOfBirth.hashCode() * 31 + weight) * 31 + height) * 31;
            return ((result + (isMale ? 1 : 0)) * 31 + maxHR) * 31 + restingHR;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof RestingUserInfo)) {
                return false;
            } else {
                RestingUserInfo info = (RestingUserInfo) obj;
                if (!Intrinsics.areEqual(dateOfBirth, info.dateOfBirth)) {
                    return false;
                } else if (weight != info.weight) {
                    return false;
                } else if (height != info.height) {
                    return false;
                } else if (isMale != info.isMale) {
                    return false;
                } else if (maxHR != info.maxHR) {
                    return false;
                } else {
                    return restingHR == info.restingHR;
                }
            }
        }
    }
}
