package app.fitness;

import java.io.InputStream;
import java.util.List;
import java.util.Objects;

import og.a1_2;
import og.b1_2;
import og.p0_2;
import og.v_2;
import og.w0;
import og.x_2;
import og.y_2;

public final class HealthTileList extends v_2<HealthTileList, HealthTileList.Builder> implements p0_2 {
    private static final HealthTileList DEFAULT_INSTANCE;
    private static volatile w0<HealthTileList> PARSER = null;
    public static final int TILES_FIELD_NUMBER = 1;
    private x_2.d_2<HealthTile> tiles_ = (x_2.d_2<HealthTile>) (x_2.d_2) a1_2.C;

    public static final class Builder extends v_2.a_2<HealthTileList, Builder> implements p0_2 {
        public Builder() {
            super(HealthTileList.accessDefaultInstance());
        }
    }

    public static final class HealthTile extends v_2<HealthTile, HealthTile.Builder> implements p0_2 {
        private static final HealthTile DEFAULT_INSTANCE;
        public static final int HEALTH_CARD_ORDER_FIELD_NUMBER = 3;
        public static final int HEALTH_TYPE_FIELD_NUMBER = 1;
        public static final int IS_SELECTED_FIELD_NUMBER = 4;
        public static final int NAME_FIELD_NUMBER = 2;
        private static volatile w0<HealthTile> PARSER = null;
        private int healthCardOrder_;
        private int healthType_;
        private boolean isSelected_;
        private String name_ = "";

        public static final class Builder extends v_2.a_2<HealthTile, Builder> implements p0_2 {
            public Builder() {
                super(HealthTile.accessDefaultInstance());
            }

            public final Builder setHealthType(HealthData.HealthType value) {
                p();
                HealthTile.setHealthType(A, value);
                return this;
            }

            public final Builder setName(String value) {
                p();
                HealthTile.setName(A, value);
                return this;
            }

            public final Builder setHealthCardOrder(int value) {
                p();
                HealthTile.setHealthCardOrder(A, value);
                return this;
            }

            public final Builder setIsSelected(boolean value) {
                p();
                HealthTile.setIsSelected(A, value);
                return this;
            }
        }

        static {
            HealthTile defaultInstance = new HealthTile();
            DEFAULT_INSTANCE = defaultInstance;
            v_2.z(HealthTile.class, defaultInstance);
        }

        public final HealthData.HealthType getHealthType() {
            HealthData.HealthType result = HealthData.HealthType.forNumber(this.healthType_);
            return result == null ? HealthData.HealthType.UNRECOGNIZED : result;
        }

        public static void setHealthType(HealthTile tile, HealthData.HealthType value) {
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
        public final Object q(v_2.f_2 method) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new HealthTile();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return new b1_2(DEFAULT_INSTANCE, "", new Object[]{"healthType_", "name_", "healthCardOrder_", "isSelected_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    w0 parser = PARSER;
                    if (parser == null) {
                        synchronized (HealthTile.class) {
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
        public static HealthTile accessDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.o();
        }
    }

    static {
        HealthTileList defaultInstance = new HealthTileList();
        DEFAULT_INSTANCE = defaultInstance;
        v_2.z(HealthTileList.class, defaultInstance);
    }

    public final List<HealthTile> getTilesList() {
        return this.tiles_;
    }

    // Makes the tile list mutable if needed, then appends all given tiles.
    public static void setTiles(HealthTileList list, Iterable values) {
        x_2.d_2<HealthTile> tiles = list.tiles_;
        if (!tiles.r()) {
            list.tiles_ = v_2.v(tiles);
        }
        og.a_2.b(values, list.tiles_);
    }

    public static void clearTiles(HealthTileList list) {
        list.tiles_ = (x_2.d_2<HealthTile>) (x_2.d_2) a1_2.C;
    }

    // Answers the protobuf runtime's per-message requests.
    @Override
    public final Object q(v_2.f_2 method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new HealthTileList();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return new b1_2(DEFAULT_INSTANCE, "", new Object[]{"tiles_", HealthTile.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                w0 parser = PARSER;
                if (parser == null) {
                    synchronized (HealthTileList.class) {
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
    public static HealthTileList accessDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.o();
    }

    public static HealthTileList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static HealthTileList parseFrom(InputStream inputStream) throws y_2 {
        return v_2.x(DEFAULT_INSTANCE, inputStream);
    }
}
