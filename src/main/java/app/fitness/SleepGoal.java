package app.fitness;

import java.io.InputStream;

import og.b1_2;
import og.p0_2;
import og.v_2;
import og.w0;
import og.y_2;

public final class SleepGoal extends v_2<SleepGoal, SleepGoal.Builder> implements p0_2 {
    private static final SleepGoal DEFAULT_INSTANCE;
    private static volatile w0<SleepGoal> PARSER = null;
    public static final int SLEEPACHIEVED_FIELD_NUMBER = 1;
    public static final int SLEEPPROGRESS_FIELD_NUMBER = 3;
    public static final int SLEEPTARGET_FIELD_NUMBER = 2;
    private int sleepAchieved_;
    private float sleepProgress_;
    private int sleepTarget_;

    public static final class Builder extends v_2.a_2<SleepGoal, Builder> implements p0_2 {
        public Builder() {
            super(SleepGoal.accessDefaultInstance());
        }
    }

    static {
        SleepGoal defaultInstance = new SleepGoal();
        DEFAULT_INSTANCE = defaultInstance;
        v_2.z(SleepGoal.class, defaultInstance);
    }

    public final int getSleepAchieved() {
        return this.sleepAchieved_;
    }

    public static void setSleepAchieved(SleepGoal goal, int value) {
        goal.sleepAchieved_ = value;
    }

    public final int getSleepTarget() {
        return this.sleepTarget_;
    }

    public static void setSleepTarget(SleepGoal goal, int value) {
        goal.sleepTarget_ = value;
    }

    public final float getSleepProgress() {
        return this.sleepProgress_;
    }

    public static void setSleepProgress(SleepGoal goal, float value) {
        goal.sleepProgress_ = value;
    }

    // Answers the protobuf runtime's per-message requests.
    @Override
    public final Object q(v_2.f_2 method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SleepGoal();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return new b1_2(DEFAULT_INSTANCE, "", new Object[]{"sleepAchieved_", "sleepTarget_", "sleepProgress_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                w0 parser = PARSER;
                if (parser == null) {
                    synchronized (SleepGoal.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new v_2.b_2<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    // Default instance handed to new builders.
    public static SleepGoal accessDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.o();
    }

    public static SleepGoal getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SleepGoal parseFrom(InputStream inputStream) throws y_2 {
        return v_2.x(DEFAULT_INSTANCE, inputStream);
    }
}
