/*
 * Models a pairing state as one of three final nested variants of an abstract base with no members
 * of its own. Each variant is an immutable value: equals matches only the same nested class with
 * equal fields, so variants never equal one another, and hashCode and toString follow the same
 * fields. RsBinding takes no input and is always paired with no code required. R3Binding always
 * reports bound and takes the code requirement and length from the caller.
 */
package app.core.model;

import app.util.Builders;

public abstract class Binding {

    public static final class RdBinding extends Binding {
        public final boolean binding;


        public RdBinding(boolean binding) {
            this.binding = binding;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof RdBinding)) {
                return false;
            }

            return this.binding == ((RdBinding) obj).binding;
        }

        @Override
        public final int hashCode() {
            boolean binding = this.binding;
            boolean bindingValue = binding;
            if (binding) {
                bindingValue = true;
            }

            // The branch above leaves the flag unchanged, so the hash is 1 when binding is true
            // and 0 when false.
            return bindingValue ? 1 : 0;
        }

        @Override
        public final String toString() {
            // Prints under the label RDBinding rather than the class name.
            return Builders.newBuilder("RDBinding(binding=").append(this.binding).append(')').toString();
        }
    }

    public static final class RsBinding extends Binding {
        public final boolean pairingStatus;
        public final boolean isBindingCodeRequired;

        /**
         * Fixes pairingStatus to true and isBindingCodeRequired to false, so every RsBinding
         * equals every other one.
         */
        public RsBinding() {
            this.pairingStatus = true;
            this.isBindingCodeRequired = false;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof RsBinding)) {
                return false;
            }

            RsBinding binding = (RsBinding) obj;
            return this.pairingStatus == binding.pairingStatus
                    && this.isBindingCodeRequired == binding.isBindingCodeRequired;
        }

        @Override
        public final int hashCode() {
            boolean pairingStatus = this.pairingStatus;
            boolean pairingValue = pairingStatus;
            if (pairingStatus) {
                pairingValue = true;
            }

            int pairingHash = (pairingValue ? 1 : 0) * 31;
            boolean bindingCodeRequired = this.isBindingCodeRequired;
            boolean requiredValue = bindingCodeRequired;
            if (bindingCodeRequired) {
                requiredValue = true;
            }

            // With the constructor's fixed values this is 1 * 31 + 0 = 31 for every instance.
            return pairingHash + (requiredValue ? 1 : 0);
        }

        @Override
        public final String toString() {
            StringBuilder builder = Builders.newBuilder("RSBinding(pairingStatus=").append(this.pairingStatus).append(", isBindingCodeRequired=");
            return builder.append(this.isBindingCodeRequired).append(')').toString();
        }
    }

    public static final class R3Binding extends Binding {
        public final boolean bindingStatus;
        public final boolean isBindingCodeRequired;
        public final int bindingCodeLength;

        /**
         * bindingStatus is forced to true; bindingCodeLength is stored as given, with no range
         * check.
         */
        public R3Binding(boolean isBindingCodeRequired, int bindingCodeLength) {
            this.bindingStatus = true;
            this.isBindingCodeRequired = isBindingCodeRequired;
            this.bindingCodeLength = bindingCodeLength;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof R3Binding)) {
                return false;
            }

            R3Binding binding = (R3Binding) obj;
            return this.bindingStatus == binding.bindingStatus
                    && this.isBindingCodeRequired == binding.isBindingCodeRequired
                    && this.bindingCodeLength == binding.bindingCodeLength;
        }

        @Override
        public final int hashCode() {
            boolean bindingStatus = this.bindingStatus;
            boolean statusValue = bindingStatus;
            if (bindingStatus) {
                statusValue = true;
            }

            int statusHash = statusValue ? 1 : 0;
            boolean bindingCodeRequired = this.isBindingCodeRequired;
            boolean requiredValue = bindingCodeRequired;
            if (bindingCodeRequired) {
                requiredValue = true;
            }

            // Combines status, requirement and length with multiplier 31; for a required code of
            // length 6: (1 + 1 * 31) * 31 + 6 = 998.
            return ((requiredValue ? 1 : 0) + (statusHash * 31)) * 31
                    + this.bindingCodeLength;
        }

        @Override
        public final String toString() {
            StringBuilder builder = Builders.newBuilder("R3Binding(bindingStatus=").append(this.bindingStatus).append(", isBindingCodeRequired=").append(this.isBindingCodeRequired);

            return builder.append(", bindingCodeLength=").append(this.bindingCodeLength).append(')').toString();
        }
    }

}
