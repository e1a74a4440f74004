/*
 * Wraps a map from typed keys to values, with equality and hashing based on its entries.
 * AttributesKey does not override equals, so keys match by identity and two keys with the same
 * name stay distinct. An AttributesBuilder starts from a base instance and records puts and
 * removals. Its build method merges pending puts over the base and returns a new instance, or the
 * base itself when no put is pending.
 */
package app.rpc;

import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

import com.google.common.base.Objects;

public final class Attributes {
    public final Map<AttributesKey<?>, Object> data;

    public static final Attributes EMPTY = new Attributes(Collections.emptyMap());

    public Attributes(Map<AttributesKey<?>, Object> data) {
        this.data = data;
    }

    /**
     * An absent key gives null. The cast is unchecked, so a wrongly typed value only fails where
     * the caller uses it.
     */
    public final <T> T get(AttributesKey<T> key) {
        Object value = this.data.get(key);

        return (T) value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null) {
            Class otherClass = other.getClass();

            if (Attributes.class == otherClass) {

                Attributes that = (Attributes) other;
                // Equal sizes plus a match for every key of this map, with values compared
                // null-aware through Objects.equal, make the two maps equal.
                if (this.data.size() != that.data.size()) {
                    return false;
                }

                for (Map.Entry<AttributesKey<?>, Object> entry : this.data.entrySet()) {
                    if (!that.data.containsKey(entry.getKey())) {
                        return false;
                    }

                    if (!Objects.equal(entry.getValue(), that.data.get(entry.getKey()))) {
                        return false;
                    }
                }

                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int value = 0;

        for (Map.Entry<AttributesKey<?>, Object> entry : this.data.entrySet()) {
            // Summing per-entry hashes makes the result independent of iteration order. Each term
            // is 31*(31+h(key))+h(value), with null counting as 0.
            value += Arrays.hashCode(new Object[]{entry.getKey(), entry.getValue()});
        }

        return value;
    }

    @Override
    public final String toString() {
        return this.data.toString();
    }

    /**
     * Typed key whose name is used only by toString. Because equals and hashCode are inherited,
     * two keys with the same name are different keys.
     */
    public static final class AttributesKey<T> {
        public final String name;

        public AttributesKey(String name) {
            super();
            this.name = name;
        }

        @Override
        public final String toString() {
            return this.name;
        }
    }

    public static final class AttributesBuilder {
        public Attributes base;
        /**
         * Pending puts; null until the first put and null again after build.
         */
        public IdentityHashMap<AttributesKey<?>, Object> mutableData;

        public final <T> AttributesBuilder put(AttributesKey<T> key, T value) {

            if (this.mutableData == null) {
                this.mutableData = new IdentityHashMap<>(1);
            }

            // A null value is stored as a real entry and still overrides the base's value for that
            // key in build.
            this.mutableData.put(key, value);

            return this;
        }

        public final <T> AttributesBuilder remove(AttributesKey<T> key) {

            // The base map is copied instead of changed, so the Attributes passed in keeps its
            // entries.
            if (this.base.data.containsKey(key)) {
                IdentityHashMap copy = new IdentityHashMap(this.base.data);

                copy.remove(key);

                this.base = new Attributes(copy);
            }

            // Also drops a pending put for the key. For a given key, whichever of put and remove
            // is called last wins.
            IdentityHashMap<AttributesKey<?>, Object> pending = this.mutableData;
            if (pending != null) {
                pending.remove(key);
            }

            return this;
        }

        public final Attributes build() {
            // With no pending puts, the builder returns the same base instance it holds.
            if (this.mutableData != null) {
                // Values put on the builder win over those of the base
                for (Map.Entry<AttributesKey<?>, Object> entry : this.base.data.entrySet()) {
                    if (!this.mutableData.containsKey(entry.getKey())) {
                        this.mutableData.put(entry.getKey(), entry.getValue());
                    }
                }

                // The pending map becomes the new instance's storage. The field is cleared so
                // later puts start a fresh map instead of altering the built Attributes.
                this.base = new Attributes(this.mutableData);
                this.mutableData = null;
            }

            return this.base;
        }

        /**
         * base must be non-null, because remove and build read its data.
         */
        public AttributesBuilder(Attributes base) {
            super();
            this.base = base;
        }
    }
}
