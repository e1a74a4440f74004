/*
 * Implements the Protobuf annotation interface as an ordinary object holding a tag and an
 * IntEncoding, so code can create annotation values with a constructor. equals accepts any
 * Protobuf with the same tag and encoding, not just instances of this class. hashCode XORs each
 * member's hash with its own fixed constant and adds the two results. toString prints the value in
 * annotation source form.
 */
package app.barcode2;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

public final class ProtobufTagAnnotation implements Protobuf {
    public final int tag;
    public final IntEncoding intEncoding;

    @Override
    public final Class annotationType() {
        // Reports Protobuf as its type, so maps keyed by annotationType() file it
        // there.
        return Protobuf.class;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparison uses the interface's accessors, so an equal annotation from another
        // implementation also matches.
        if (!(obj instanceof Protobuf)) {
            return false;
        }
        Protobuf custom = (Protobuf) obj;
        // Expects a non-null intEncoding, since both equals and hashCode call methods on it.
        if (this.tag == custom.tag() && this.intEncoding.equals(custom.intEncoding())) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For example, tag 1 gives 1 ^ 14552422 = 14552423, which is then added to the encoding's
        // mixed hash.
        return (this.tag ^ 14552422) + (this.intEncoding.hashCode() ^ 2041407134);
    }

    public ProtobufTagAnnotation(int tag, IntEncoding intEncoding) {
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
    public final String toString() {
        int i = this.tag;
        String strValueOf = String.valueOf(this.intEncoding);
        // The 70 is only a capacity hint for the fixed text plus the tag digits, and the builder
        // grows if the text runs longer. For tag 3 the output reads
        // "@com.google.firebase.encoders.proto.Protobuf(tag=3, intEncoding=" followed by the
        // encoding's text and ")".
        StringBuilder sb = new StringBuilder(strValueOf.length() + 70);
        sb.append("@com.google.firebase.encoders.proto.Protobuf(tag=");
        sb.append(i);
        sb.append(", intEncoding=");
        sb.append(strValueOf);
        sb.append(")");
        return sb.toString();
    }
}
