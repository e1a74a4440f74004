package app.fitness;

import java.io.InputStream;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.InvalidProtocolBufferException;

public final class MultiSportGoal extends GeneratedMessageLite<MultiSportGoal, MultiSportGoal.Builder> implements MessageLiteOrBuilder {
    private static final MultiSportGoal DEFAULT_INSTANCE;
    public static final int MULTISPORTACHIEVED_FIELD_NUMBER = 1;
    public static final int MULTISPORTPROGRESS_FIELD_NUMBER = 3;
    public static final int MULTISPORTTARGET_FIELD_NUMBER = 2;
    private static volatile Parser<MultiSportGoal> PARSER = null;
    private int multiSportAchieved_;
    private float multiSportProgress_;
    private int multiSportTarget_;

    public static final class Builder extends GeneratedMessageLite.Builder<MultiSportGoal, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(MultiSportGoal.accessDefaultInstance());
        }

        public final int getMultiSportAchieved() {
            return instance.getMultiSportAchieved();
        }

        // Copies the message first when it is shared, as every builder setter does.
        public final void setMultiSportAchieved(int value) {
            copyOnWrite();
            MultiSportGoal.setMultiSportAchieved(instance, value);
        }

        public final int getMultiSportTarget() {
            return instance.getMultiSportTarget();
        }

        // Copies the message first when it is shared, as every builder setter does.
        public final void setMultiSportTarget(int value) {
            copyOnWrite();
            MultiSportGoal.setMultiSportTarget(instance, value);
        }

        public final float getMultiSportProgress() {
            return instance.getMultiSportProgress();
        }

        // Copies the message first when it is shared, as every builder setter does.
        public final void setMultiSportProgress(float value) {
            copyOnWrite();
            MultiSportGoal.setMultiSportProgress(instance, value);
        }
    }

    static {
        MultiSportGoal defaultInstance = new MultiSportGoal();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MultiSportGoal.class, defaultInstance);
    }

    public final int getMultiSportAchieved() {
        return this.multiSportAchieved_;
    }

    public static void setMultiSportAchieved(MultiSportGoal goal, int value) {
        goal.multiSportAchieved_ = value;
    }

    public final int getMultiSportTarget() {
        return this.multiSportTarget_;
    }

    public static void setMultiSportTarget(MultiSportGoal goal, int value) {
        goal.multiSportTarget_ = value;
    }

    public final float getMultiSportProgress() {
        return this.multiSportProgress_;
    }

    public static void setMultiSportProgress(MultiSportGoal goal, float value) {
        goal.multiSportProgress_ = value;
    }

    // Answers the protobuf runtime's per-message requests.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MultiSportGoal();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0001", new Object[]{"multiSportAchieved_", "multiSportTarget_", "multiSportProgress_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MultiSportGoal.class) {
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
    public static MultiSportGoal accessDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static MultiSportGoal getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MultiSportGoal parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }
}
