package app.fitness;

import java.io.InputStream;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.InvalidProtocolBufferException;

public final class StepsGoal extends GeneratedMessageLite<StepsGoal, StepsGoal.Builder> implements MessageLiteOrBuilder {
    private static final StepsGoal DEFAULT_INSTANCE;
    private static volatile Parser<StepsGoal> PARSER = null;
    public static final int STEPSACHIEVED_FIELD_NUMBER = 1;
    public static final int STEPSPROGRESS_FIELD_NUMBER = 3;
    public static final int STEPSTARGET_FIELD_NUMBER = 2;
    private long stepsAchieved_;
    private float stepsProgress_;
    private long stepsTarget_;

    public static final class Builder extends GeneratedMessageLite.Builder<StepsGoal, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(StepsGoal.accessDefaultInstance());
        }

        public final long getStepsAchieved() {
            return instance.getStepsAchieved();
        }

        // Copies the message first when it is shared, as every builder setter does.
        public final void setStepsAchieved(long value) {
            copyOnWrite();
            StepsGoal.setStepsAchieved(instance, value);
        }

        public final long getStepsTarget() {
            return instance.getStepsTarget();
        }

        // Copies the message first when it is shared, as every builder setter does.
        public final void setStepsTarget(long value) {
            copyOnWrite();
            StepsGoal.setStepsTarget(instance, value);
        }

        public final float getStepsProgress() {
            return instance.getStepsProgress();
        }

        // Copies the message first when it is shared, as every builder setter does.
        public final void setStepsProgress(float value) {
            copyOnWrite();
            StepsGoal.setStepsProgress(instance, value);
        }
    }

    static {
        StepsGoal defaultInstance = new StepsGoal();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(StepsGoal.class, defaultInstance);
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
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StepsGoal();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0001", new Object[]{"stepsAchieved_", "stepsTarget_", "stepsProgress_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (StepsGoal.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static StepsGoal getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static StepsGoal parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }
}
