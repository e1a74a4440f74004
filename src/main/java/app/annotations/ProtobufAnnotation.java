/*
 * Value implementation of the Protobuf annotation interface that holds a field tag and an integer
 * encoding. equals accepts any Protobuf, not only this class, and compares the tag and the
 * encoding. annotationType reports Protobuf.class, so instances compare and key like the
 * annotation itself.
 */
package app.annotations;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

public final class ProtobufAnnotation implements Protobuf {
    public final int tag;
    public final IntEncoding intEncoding;

    public ProtobufAnnotation(int tag, IntEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public final int tag() {
        return this.tag;
    }

    @Override
    public final IntEncoding intEncoding() {
        return this.intEncoding;
    }

    @Override
    public final Class annotationType() {
        return Protobuf.class;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Protobuf)) {
            return false;
        }
        Protobuf protobuf = (Protobuf) other;
        // intEncoding must be non-null, or equals throws NullPointerException.
        return this.tag == protobuf.tag() && this.intEncoding.equals(protobuf.intEncoding());
    }

    @Override
    public final int hashCode() {
        // XORs each field with a fixed constant and adds the two results, so an equal tag and
        // encoding always give an equal hash, matching equals.
        return ((this.tag ^ 14552422) + (this.intEncoding.hashCode() ^ 2041407134));
    }

    @Override
    public final String toString() {
        // The 27 is only an initial capacity that StringBuilder grows past. For example, tag 3
        // gives a string ending in "(tag=3, intEncoding=" followed by the encoding and ")".
        return new StringBuilder(27).append("@com.google.firebase.encoders.proto.Protobuf(tag=").append(this.tag).append(", intEncoding=").append(this.intEncoding).append(")").toString();
    }
}
