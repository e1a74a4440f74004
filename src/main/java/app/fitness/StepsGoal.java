package app.fitness;

import java.io.InputStream;

import og.b1_2;
import og.p0_2;
import og.v_2;
import og.w0;
import og.y_2;

public final class StepsGoal extends v_2<StepsGoal, StepsGoal.Builder> implements p0_2 {
    private static final StepsGoal DEFAULT_INSTANCE;
    private static volatile w0<StepsGoal> PARSER = null;
    public static final int STEPSACHIEVED_FIELD_NUMBER = 1;
    public static final int STEPSPROGRESS_FIELD_NUMBER = 3;
    public static final int STEPSTARGET_FIELD_NUMBER = 2;
    private long stepsAchieved_;
    private float stepsProgress_;
    private long stepsTarget_;

    public static final class Builder extends v_2.a_2<StepsGoal, Builder> implements p0_2 {
        public Builder() {
            super(StepsGoal.accessDefaultInstance());
        }
    }

    static {
        StepsGoal defaultInstance = new StepsGoal();
        DEFAULT_INSTANCE = defaultInstance;
        v_2.z(StepsGoal.class, defaultInstance);
    }

    public final long getStepsAchieved() {
        return this.stepsAchieved_;
    }

    public static void setStepsAchieved(StepsGoal goal, long value) {
        goal.stepsAchieved_ = value;
    }

    public final long getStepsTarget() {
        return this.stepsTarget_;
    }

    public static void setStepsTarget(StepsGoal goal, long value) {
        goal.stepsTarget_ = value;
    }

    public final float getStepsProgress() {
        return this.stepsProgress_;
    }

    public static void setStepsProgress(StepsGoal goal, float value) {
        goal.stepsProgress_ = value;
    }

    // Answers the protobuf runtime's per-message requests.
    @Override
    public final Object q(v_2.f_2 method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StepsGoal();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return new b1_2(DEFAULT_INSTANCE, "", new Object[]{"stepsAchieved_", "stepsTarget_", "stepsProgress_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                w0 parser = PARSER;
                if (parser == null) {
                    synchronized (StepsGoal.class) {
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
    public static StepsGoal accessDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.o();
    }

    public static StepsGoal getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static StepsGoal parseFrom(InputStream inputStream) throws y_2 {
        return v_2.x(DEFAULT_INSTANCE, inputStream);
    }
}
