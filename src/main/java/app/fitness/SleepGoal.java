package app.fitness;

import java.io.InputStream;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.InvalidProtocolBufferException;

public final class SleepGoal extends GeneratedMessageLite<SleepGoal, SleepGoal.Builder> implements MessageLiteOrBuilder {
    private static final SleepGoal DEFAULT_INSTANCE;
    private static volatile Parser<SleepGoal> PARSER = null;
    public static final int SLEEPACHIEVED_FIELD_NUMBER = 1;
    public static final int SLEEPPROGRESS_FIELD_NUMBER = 3;
    public static final int SLEEPTARGET_FIELD_NUMBER = 2;
    private int sleepAchieved_;
    private float sleepProgress_;
    private int sleepTarget_;

    public static final class Builder extends GeneratedMessageLite.Builder<SleepGoal, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(SleepGoal.accessDefaultInstance());
        }

        public final int getSleepAchieved() {
            return instance.getSleepAchieved();
        }

        // Copies the message first when it is shared, as every builder setter does.
        public final void setSleepAchieved(int value) {
            copyOnWrite();
            SleepGoal.setSleepAchieved(instance, value);
        }

        public final int getSleepTarget() {
            return instance.getSleepTarget();
        }

        // Copies the message first when it is shared, as every builder setter does.
        public final void setSleepTarget(int value) {
            copyOnWrite();
            SleepGoal.setSleepTarget(instance, value);
        }

        public final float getSleepProgress() {
            return instance.getSleepProgress();
        }

        // Copies the message first when it is shared, as every builder setter does.
        public final void setSleepProgress(float value) {
            copyOnWrite();
            SleepGoal.setSleepProgress(instance, value);
        }
    }

    static {
        SleepGoal defaultInstance = new SleepGoal();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SleepGoal.class, defaultInstance);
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
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SleepGoal();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0001", new Object[]{"sleepAchieved_", "sleepTarget_", "sleepProgress_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (SleepGoal.class) {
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
    public static SleepGoal accessDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SleepGoal getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SleepGoal parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }
}
