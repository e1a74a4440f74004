package app.fitness;

import java.io.InputStream;

import og.b1_2;
import og.p0_2;
import og.v_2;
import og.w0;
import og.y_2;

public final class MultiSportGoal extends v_2<MultiSportGoal, MultiSportGoal.Builder> implements p0_2 {
    private static final MultiSportGoal DEFAULT_INSTANCE;
    public static final int MULTISPORTACHIEVED_FIELD_NUMBER = 1;
    public static final int MULTISPORTPROGRESS_FIELD_NUMBER = 3;
    public static final int MULTISPORTTARGET_FIELD_NUMBER = 2;
    private static volatile w0<MultiSportGoal> PARSER = null;
    private int multiSportAchieved_;
    private float multiSportProgress_;
    private int multiSportTarget_;

    public static final class Builder extends v_2.a_2<MultiSportGoal, Builder> implements p0_2 {
        public Builder() {
            super(MultiSportGoal.accessDefaultInstance());
        }
    }

    static {
        MultiSportGoal defaultInstance = new MultiSportGoal();
        DEFAULT_INSTANCE = defaultInstance;
        v_2.z(MultiSportGoal.class, defaultInstance);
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
    public final Object q(v_2.f_2 method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MultiSportGoal();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return new b1_2(DEFAULT_INSTANCE, "", new Object[]{"multiSportAchieved_", "multiSportTarget_", "multiSportProgress_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                w0 parser = PARSER;
                if (parser == null) {
                    synchronized (MultiSportGoal.class) {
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
    public static MultiSportGoal accessDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.o();
    }

    public static MultiSportGoal getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MultiSportGoal parseFrom(InputStream inputStream) throws y_2 {
        return v_2.x(DEFAULT_INSTANCE, inputStream);
    }
}
