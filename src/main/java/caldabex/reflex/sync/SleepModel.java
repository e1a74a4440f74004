/*
 * Immutable value holding five sleep integers (deepSleep, lightSleep, awakeSleep, remSleep and
 * target), with equality, hashing and a readable string all based on those five fields.
 */
package caldabex.reflex.sync;

import app.util.Builders;
import app.fit.LongFormatter;

public final class SleepModel {

    public final int deepSleep;
    public final int lightSleep;
    public final int awakeSleep;
    public final int remSleep;
    public final int target;

    @Override
    public final String toString() {
        StringBuilder builder = Builders.newBuilder("SleepModel(deepSleep=");
        builder.append(this.deepSleep);
        builder.append(", lightSleep=");
        builder.append(this.lightSleep);
        builder.append(", awakeSleep=");
        builder.append(this.awakeSleep);
        builder.append(", remSleep=");
        builder.append(this.remSleep);
        builder.append(", target=");
        // The last field and the closing parenthesis go through LongFormatter.appendLong, whose
        // return value is the finished string.
        return LongFormatter.appendLong(builder, this.target, ')');
    }

    public SleepModel(int deepSleep, int lightSleep, int awakeSleep, int remSleep, int target) {
        this.deepSleep = deepSleep;
        this.lightSleep = lightSleep;
        this.awakeSleep = awakeSleep;
        this.remSleep = remSleep;
        this.target = target;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) is false.
        if (!(obj instanceof SleepModel)) {
            return false;
        }
        SleepModel sleepModel = (SleepModel) obj;
        if (this.deepSleep != sleepModel.deepSleep) {
            return false;
        }
        if (this.lightSleep != sleepModel.lightSleep) {
            return false;
        }
        if (this.awakeSleep != sleepModel.awakeSleep) {
            return false;
        }
        if (this.remSleep != sleepModel.remSleep) {
            return false;
        }
        return this.target == sleepModel.target;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in order with multiplier 31, so models that are equal get the same
        // hash; for example, fields 1, 2, 3, 4, 5 give ((((1*31+2)*31+3)*31+4)*31+5) = 986115, and
        // large values wrap around.
        return (((((((this.deepSleep * 31) + this.lightSleep) * 31) + this.awakeSleep) * 31) + this.remSleep) * 31) + this.target;
    }

}
