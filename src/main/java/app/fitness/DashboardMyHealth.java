package app.fitness;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

/**
 * One My Health tile as the dashboard stores keep it: the last reading with its time and unit, the
 * chart's range, and the day's readings (details), sleep stages (sleepMap) and blood pressure
 * readings (bloodPressure) keyed by time in milliseconds. A protobuf-lite message, in the form the
 * generator gives.
 */
public final class DashboardMyHealth extends GeneratedMessageLite<DashboardMyHealth, DashboardMyHealth.Builder> implements MessageLiteOrBuilder {
    private static final DashboardMyHealth DEFAULT_INSTANCE;
    private static volatile Parser<DashboardMyHealth> PARSER;
    public static final int HEALTHTYPE_FIELD_NUMBER = 1;
    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    public static final int LASTVALUE_FIELD_NUMBER = 3;
    public static final int LASTRECORDUNIT_FIELD_NUMBER = 4;
    public static final int STARTTIME_FIELD_NUMBER = 5;
    public static final int ENDTIME_FIELD_NUMBER = 6;
    public static final int SOURCE_FIELD_NUMBER = 7;
    public static final int SPORTTYPEID_FIELD_NUMBER = 8;
    public static final int SPORTNAME_FIELD_NUMBER = 9;
    public static final int CYCLESUBTITLE_FIELD_NUMBER = 10;
    public static final int CYCLENOTE_FIELD_NUMBER = 11;
    public static final int DETAILS_FIELD_NUMBER = 12;
    public static final int SLEEPMAP_FIELD_NUMBER = 13;
    public static final int BLOODPRESSURE_FIELD_NUMBER = 14;
    public static final int TARGET_FIELD_NUMBER = 15;
    public static final int DEEP_FIELD_NUMBER = 16;
    public static final int LIGHT_FIELD_NUMBER = 17;
    public static final int AWAKE_FIELD_NUMBER = 18;
    public static final int REM_FIELD_NUMBER = 19;
    public static final int SCORE_FIELD_NUMBER = 20;
    private int healthType_;
    private long timestamp_;
    private String lastValue_ = "";
    private String lastRecordUnit_ = "";
    private String startTime_ = "";
    private String endTime_ = "";
    private String source_ = "";
    private int sportTypeId_;
    private String sportName_ = "";
    private String cycleSubtitle_ = "";
    private String cycleNote_ = "";
    private MapFieldLite<Long, Float> details_ = MapFieldLite.emptyMapField();
    private MapFieldLite<Long, SleepSample> sleepMap_ = MapFieldLite.emptyMapField();
    private MapFieldLite<Long, HealthPoint> bloodPressure_ = MapFieldLite.emptyMapField();
    // The last night's sleep (the sleep card): its target, stage minutes and score.
    private int target_;
    private int deep_;
    private int light_;
    private int awake_;
    private int rem_;
    private int score_;

    private DashboardMyHealth() {
    }

    /**
     * The dashboard tiles, numbered in the order the My Health cards and their stores use.
     */
    public enum HealthType implements Internal.EnumLite {
        SLEEP(0),
        SPO2(1),
        HR(2),
        STRESS(3),
        TEMPERATURE(4),
        MULTISPORT(5),
        BP(6),
        MY_CYCLE(7),
        UNRECOGNIZED(-1);

        private final int value;

        HealthType(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        public static HealthType forNumber(int value) {
            switch (value) {
                case 0:
                    return SLEEP;
                case 1:
                    return SPO2;
                case 2:
                    return HR;
                case 3:
                    return STRESS;
                case 4:
                    return TEMPERATURE;
                case 5:
                    return MULTISPORT;
                case 6:
                    return BP;
                case 7:
                    return MY_CYCLE;
                default:
                    return null;
            }
        }
    }

    public static final class SleepSample extends GeneratedMessageLite<SleepSample, SleepSample.Builder> implements MessageLiteOrBuilder {
        private static final SleepSample DEFAULT_INSTANCE;
        private static volatile Parser<SleepSample> PARSER;
        public static final int DURATION_FIELD_NUMBER = 1;
        public static final int SLEEPSTATUS_FIELD_NUMBER = 2;
        private long duration_;
        private int sleepStatus_;

        private SleepSample() {
        }

        public long getDuration() {
            return duration_;
        }

        private void setDuration(long value) {
            duration_ = value;
        }

        public int getSleepStatus() {
            return sleepStatus_;
        }

        private void setSleepStatus(int value) {
            sleepStatus_ = value;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<SleepSample, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public long getDuration() {
                return instance.getDuration();
            }

            public Builder setDuration(long value) {
                copyOnWrite();
                instance.setDuration(value);
                return this;
            }

            public int getSleepStatus() {
                return instance.getSleepStatus();
            }

            public Builder setSleepStatus(int value) {
                copyOnWrite();
                instance.setSleepStatus(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SleepSample();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\u0004", new Object[]{"duration_", "sleepStatus_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<SleepSample> parser = PARSER;
                    if (parser == null) {
                        synchronized (SleepSample.class) {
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

        static {
            DEFAULT_INSTANCE = new SleepSample();
            GeneratedMessageLite.registerDefaultInstance(SleepSample.class, DEFAULT_INSTANCE);
        }

        public static SleepSample getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }
    }

    public static final class HealthPoint extends GeneratedMessageLite<HealthPoint, HealthPoint.Builder> implements MessageLiteOrBuilder {
        private static final HealthPoint DEFAULT_INSTANCE;
        private static volatile Parser<HealthPoint> PARSER;
        public static final int SYSTOLIC_FIELD_NUMBER = 1;
        public static final int DIASTOLIC_FIELD_NUMBER = 2;
        public static final int TIME_FIELD_NUMBER = 3;
        private int systolic_;
        private int diastolic_;
        private long time_;

        private HealthPoint() {
        }

        public int getSystolic() {
            return systolic_;
        }

        private void setSystolic(int value) {
            systolic_ = value;
        }

        public int getDiastolic() {
            return diastolic_;
        }

        private void setDiastolic(int value) {
            diastolic_ = value;
        }

        public long getTime() {
            return time_;
        }

        private void setTime(long value) {
            time_ = value;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<HealthPoint, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public int getSystolic() {
                return instance.getSystolic();
            }

            public Builder setSystolic(int value) {
                copyOnWrite();
                instance.setSystolic(value);
                return this;
            }

            public int getDiastolic() {
                return instance.getDiastolic();
            }

            public Builder setDiastolic(int value) {
                copyOnWrite();
                instance.setDiastolic(value);
                return this;
            }

            public long getTime() {
                return instance.getTime();
            }

            public Builder setTime(long value) {
                copyOnWrite();
                instance.setTime(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new HealthPoint();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0002", new Object[]{"systolic_", "diastolic_", "time_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<HealthPoint> parser = PARSER;
                    if (parser == null) {
                        synchronized (HealthPoint.class) {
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

        static {
            DEFAULT_INSTANCE = new HealthPoint();
            GeneratedMessageLite.registerDefaultInstance(HealthPoint.class, DEFAULT_INSTANCE);
        }

        public static HealthPoint getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }
    }

    public HealthType getHealthType() {
        HealthType result = HealthType.forNumber(healthType_);
        return result == null ? HealthType.UNRECOGNIZED : result;
    }

    private void setHealthType(HealthType value) {
        healthType_ = value.getNumber();
    }

    public long getTimestamp() {
        return timestamp_;
    }

    private void setTimestamp(long value) {
        timestamp_ = value;
    }

    public String getLastValue() {
        return lastValue_;
    }

    private void setLastValue(String value) {
        value.getClass();
        lastValue_ = value;
    }

    public String getLastRecordUnit() {
        return lastRecordUnit_;
    }

    private void setLastRecordUnit(String value) {
        value.getClass();
        lastRecordUnit_ = value;
    }

    public String getStartTime() {
        return startTime_;
    }

    private void setStartTime(String value) {
        value.getClass();
        startTime_ = value;
    }

    public String getEndTime() {
        return endTime_;
    }

    private void setEndTime(String value) {
        value.getClass();
        endTime_ = value;
    }

    public String getSource() {
        return source_;
    }

    private void setSource(String value) {
        value.getClass();
        source_ = value;
    }

    public int getSportTypeId() {
        return sportTypeId_;
    }

    private void setSportTypeId(int value) {
        sportTypeId_ = value;
    }

    public String getSportName() {
        return sportName_;
    }

    private void setSportName(String value) {
        value.getClass();
        sportName_ = value;
    }

    public String getCycleSubtitle() {
        return cycleSubtitle_;
    }

    private void setCycleSubtitle(String value) {
        value.getClass();
        cycleSubtitle_ = value;
    }

    public String getCycleNote() {
        return cycleNote_;
    }

    private void setCycleNote(String value) {
        value.getClass();
        cycleNote_ = value;
    }

    public int getTarget() {
        return target_;
    }

    private void setTarget(int value) {
        target_ = value;
    }

    public int getDeep() {
        return deep_;
    }

    private void setDeep(int value) {
        deep_ = value;
    }

    public int getLight() {
        return light_;
    }

    private void setLight(int value) {
        light_ = value;
    }

    public int getAwake() {
        return awake_;
    }

    private void setAwake(int value) {
        awake_ = value;
    }

    public int getRem() {
        return rem_;
    }

    private void setRem(int value) {
        rem_ = value;
    }

    public int getScore() {
        return score_;
    }

    private void setScore(int value) {
        score_ = value;
    }

    private static final class DetailsDefaultEntryHolder {
        static final MapEntryLite<Long, Float> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.INT64, 0L, WireFormat.FieldType.FLOAT, 0F);
    }

    public Map<Long, Float> getDetailsMap() {
        return Collections.unmodifiableMap(details_);
    }

    private Map<Long, Float> getMutableDetailsMap() {
        if (!details_.isMutable()) {
            details_ = details_.mutableCopy();
        }
        return details_;
    }

    private static final class SleepMapDefaultEntryHolder {
        static final MapEntryLite<Long, SleepSample> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.INT64, 0L, WireFormat.FieldType.MESSAGE, SleepSample.getDefaultInstance());
    }

    public Map<Long, SleepSample> getSleepMapMap() {
        return Collections.unmodifiableMap(sleepMap_);
    }

    private Map<Long, SleepSample> getMutableSleepMapMap() {
        if (!sleepMap_.isMutable()) {
            sleepMap_ = sleepMap_.mutableCopy();
        }
        return sleepMap_;
    }

    private static final class BloodPressureDefaultEntryHolder {
        static final MapEntryLite<Long, HealthPoint> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.INT64, 0L, WireFormat.FieldType.MESSAGE, HealthPoint.getDefaultInstance());
    }

    public Map<Long, HealthPoint> getBloodPressureMap() {
        return Collections.unmodifiableMap(bloodPressure_);
    }

    private Map<Long, HealthPoint> getMutableBloodPressureMap() {
        if (!bloodPressure_.isMutable()) {
            bloodPressure_ = bloodPressure_.mutableCopy();
        }
        return bloodPressure_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DashboardMyHealth, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public HealthType getHealthType() {
            return instance.getHealthType();
        }

        public Builder setHealthType(HealthType value) {
            copyOnWrite();
            instance.setHealthType(value);
            return this;
        }

        public long getTimestamp() {
            return instance.getTimestamp();
        }

        public Builder setTimestamp(long value) {
            copyOnWrite();
            instance.setTimestamp(value);
            return this;
        }

        public String getLastValue() {
            return instance.getLastValue();
        }

        public Builder setLastValue(String value) {
            copyOnWrite();
            instance.setLastValue(value);
            return this;
        }

        public String getLastRecordUnit() {
            return instance.getLastRecordUnit();
        }

        public Builder setLastRecordUnit(String value) {
            copyOnWrite();
            instance.setLastRecordUnit(value);
            return this;
        }

        public String getStartTime() {
            return instance.getStartTime();
        }

        public Builder setStartTime(String value) {
            copyOnWrite();
            instance.setStartTime(value);
            return this;
        }

        public String getEndTime() {
            return instance.getEndTime();
        }

        public Builder setEndTime(String value) {
            copyOnWrite();
            instance.setEndTime(value);
            return this;
        }

        public String getSource() {
            return instance.getSource();
        }

        public Builder setSource(String value) {
            copyOnWrite();
            instance.setSource(value);
            return this;
        }

        public int getSportTypeId() {
            return instance.getSportTypeId();
        }

        public Builder setSportTypeId(int value) {
            copyOnWrite();
            instance.setSportTypeId(value);
            return this;
        }

        public String getSportName() {
            return instance.getSportName();
        }

        public Builder setSportName(String value) {
            copyOnWrite();
            instance.setSportName(value);
            return this;
        }

        public String getCycleSubtitle() {
            return instance.getCycleSubtitle();
        }

        public Builder setCycleSubtitle(String value) {
            copyOnWrite();
            instance.setCycleSubtitle(value);
            return this;
        }

        public String getCycleNote() {
            return instance.getCycleNote();
        }

        public Builder setCycleNote(String value) {
            copyOnWrite();
            instance.setCycleNote(value);
            return this;
        }

        public Map<Long, Float> getDetailsMap() {
            return instance.getDetailsMap();
        }

        public Builder putDetails(long key, float value) {
            copyOnWrite();
            instance.getMutableDetailsMap().put(key, value);
            return this;
        }

        public Builder putAllDetails(Map<Long, Float> values) {
            copyOnWrite();
            instance.getMutableDetailsMap().putAll(values);
            return this;
        }

        public Builder clearDetails() {
            copyOnWrite();
            instance.getMutableDetailsMap().clear();
            return this;
        }

        public Map<Long, SleepSample> getSleepMapMap() {
            return instance.getSleepMapMap();
        }

        public Builder putSleepMap(long key, SleepSample value) {
            copyOnWrite();
            instance.getMutableSleepMapMap().put(key, value);
            return this;
        }

        public Builder putAllSleepMap(Map<Long, SleepSample> values) {
            copyOnWrite();
            instance.getMutableSleepMapMap().putAll(values);
            return this;
        }

        public Map<Long, HealthPoint> getBloodPressureMap() {
            return instance.getBloodPressureMap();
        }

        public Builder putBloodPressure(long key, HealthPoint value) {
            copyOnWrite();
            instance.getMutableBloodPressureMap().put(key, value);
            return this;
        }

        public Builder putAllBloodPressure(Map<Long, HealthPoint> values) {
            copyOnWrite();
            instance.getMutableBloodPressureMap().putAll(values);
            return this;
        }

        public int getTarget() {
            return instance.getTarget();
        }

        public Builder setTarget(int value) {
            copyOnWrite();
            instance.setTarget(value);
            return this;
        }

        public int getDeep() {
            return instance.getDeep();
        }

        public Builder setDeep(int value) {
            copyOnWrite();
            instance.setDeep(value);
            return this;
        }

        public int getLight() {
            return instance.getLight();
        }

        public Builder setLight(int value) {
            copyOnWrite();
            instance.setLight(value);
            return this;
        }

        public int getAwake() {
            return instance.getAwake();
        }

        public Builder setAwake(int value) {
            copyOnWrite();
            instance.setAwake(value);
            return this;
        }

        public int getRem() {
            return instance.getRem();
        }

        public Builder setRem(int value) {
            copyOnWrite();
            instance.setRem(value);
            return this;
        }

        public int getScore() {
            return instance.getScore();
        }

        public Builder setScore(int value) {
            copyOnWrite();
            instance.setScore(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DashboardMyHealth();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0014\u0000\u0000\u0001\u0014\u0014\u0003\u0000\u0000\u0001\u000c\u0002\u0002\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\u0008\u0004\u0009\u0208\n\u0208\u000b\u0208\u000c\u0032\r\u0032\u000e\u0032\u000f\u0004\u0010\u0004\u0011\u0004\u0012\u0004\u0013\u0004\u0014\u0004", new Object[]{"healthType_", "timestamp_", "lastValue_", "lastRecordUnit_", "startTime_", "endTime_", "source_", "sportTypeId_", "sportName_", "cycleSubtitle_", "cycleNote_", "details_", DetailsDefaultEntryHolder.defaultEntry, "sleepMap_", SleepMapDefaultEntryHolder.defaultEntry, "bloodPressure_", BloodPressureDefaultEntryHolder.defaultEntry, "target_", "deep_", "light_", "awake_", "rem_", "score_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DashboardMyHealth> parser = PARSER;
                if (parser == null) {
                    synchronized (DashboardMyHealth.class) {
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

    static {
        DEFAULT_INSTANCE = new DashboardMyHealth();
        GeneratedMessageLite.registerDefaultInstance(DashboardMyHealth.class, DEFAULT_INSTANCE);
    }

    public static DashboardMyHealth getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static DashboardMyHealth parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
}
