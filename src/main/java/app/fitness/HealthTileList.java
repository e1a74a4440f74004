package app.fitness;

import java.io.InputStream;
import java.util.List;
import java.util.Objects;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

public final class HealthTileList extends GeneratedMessageLite<HealthTileList, HealthTileList.Builder> implements MessageLiteOrBuilder {
    private static final HealthTileList DEFAULT_INSTANCE;
    private static volatile Parser<HealthTileList> PARSER = null;
    public static final int TILES_FIELD_NUMBER = 1;
    private Internal.ProtobufList<HealthTile> tiles_ = emptyProtobufList();

    public static final class Builder extends GeneratedMessageLite.Builder<HealthTileList, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(HealthTileList.accessDefaultInstance());
        }

        public final Builder clearTiles() {
            copyOnWrite();
            HealthTileList.clearTiles(instance);
            return this;
        }

        public final Builder addAllTiles(Iterable<? extends HealthTile> values) {
            copyOnWrite();
            HealthTileList.setTiles(instance, values);
            return this;
        }
    }

    public static final class HealthTile extends GeneratedMessageLite<HealthTile, HealthTile.Builder> implements MessageLiteOrBuilder {
        private static final HealthTile DEFAULT_INSTANCE;
        public static final int HEALTH_CARD_ORDER_FIELD_NUMBER = 3;
        public static final int HEALTH_TYPE_FIELD_NUMBER = 1;
        public static final int IS_SELECTED_FIELD_NUMBER = 4;
        public static final int NAME_FIELD_NUMBER = 2;
        private static volatile Parser<HealthTile> PARSER = null;
        private int healthCardOrder_;
        private int healthType_;
        private boolean isSelected_;
        private String name_ = "";

        public static final class Builder extends GeneratedMessageLite.Builder<HealthTile, Builder> implements MessageLiteOrBuilder {
            public Builder() {
                super(HealthTile.accessDefaultInstance());
            }

            public final Builder setHealthType(DashboardMyHealth.HealthType value) {
                copyOnWrite();
                HealthTile.setHealthType(instance, value);
                return this;
            }

            public final Builder setName(String value) {
                copyOnWrite();
                HealthTile.setName(instance, value);
                return this;
            }

            public final Builder setHealthCardOrder(int value) {
                copyOnWrite();
                HealthTile.setHealthCardOrder(instance, value);
                return this;
            }

            public final Builder setIsSelected(boolean value) {
                copyOnWrite();
                HealthTile.setIsSelected(instance, value);
                return this;
            }
        }

        static {
            HealthTile defaultInstance = new HealthTile();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(HealthTile.class, defaultInstance);
        }

        public final DashboardMyHealth.HealthType getHealthType() {
            DashboardMyHealth.HealthType result = DashboardMyHealth.HealthType.forNumber(this.healthType_);
            return result == null ? DashboardMyHealth.HealthType.UNRECOGNIZED : result;
        }

        public static void setHealthType(HealthTile tile, DashboardMyHealth.HealthType value) {
            tile.healthType_ = value.getNumber();
        }

        public final String getName() {
            return this.name_;
        }

        public static void setName(HealthTile tile, String value) {
            Objects.requireNonNull(value);
            tile.name_ = value;
        }

        public final int getHealthCardOrder() {
            return this.healthCardOrder_;
        }

        public static void setHealthCardOrder(HealthTile tile, int value) {
            tile.healthCardOrder_ = value;
        }

        public final boolean isSelected() {
            return this.isSelected_;
        }

        public static void setIsSelected(HealthTile tile, boolean value) {
            tile.isSelected_ = value;
        }

        // Answers the protobuf runtime's per-message requests.
        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new HealthTile();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u000c\u0002\u0208\u0003\u0004\u0004\u0007", new Object[]{"healthType_", "name_", "healthCardOrder_", "isSelected_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (HealthTile.class) {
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
        public static HealthTile accessDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
    }

    static {
        HealthTileList defaultInstance = new HealthTileList();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(HealthTileList.class, defaultInstance);
    }

    public final List<HealthTile> getTilesList() {
        return this.tiles_;
    }

    // Makes the tile list mutable if needed, then appends all given tiles.
    public static void setTiles(HealthTileList list, Iterable values) {
        Internal.ProtobufList<HealthTile> tiles = list.tiles_;
        if (!tiles.isModifiable()) {
            list.tiles_ = GeneratedMessageLite.mutableCopy(tiles);
        }
        AbstractMessageLite.addAll(values, list.tiles_);
    }

    public static void clearTiles(HealthTileList list) {
        list.tiles_ = emptyProtobufList();
    }

    // Answers the protobuf runtime's per-message requests.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new HealthTileList();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"tiles_", HealthTile.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (HealthTileList.class) {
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
    public static HealthTileList accessDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static HealthTileList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static HealthTileList parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }
}
