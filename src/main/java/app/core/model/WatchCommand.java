/*
 * Models a set of commands as seven final subclasses of an empty abstract base, so callers tell
 * commands apart by their concrete type. Each subclass is an immutable value with its own equals,
 * hashCode and toString. Several constructors fix fields to constants instead of taking them as
 * arguments: CreateWatchCommand's file name, FileTransferCheckModeCommand's flag and
 * SetPrnCommand's value. EndTransferCommand derives both of its fields from a bit mask.
 */
package app.core.model;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

/**
 * The base declares no members and serves only as the common type.
 */
public abstract class WatchCommand {
    public static final class TransferWatchCommand extends WatchCommand {
        /**
         * The constructor stores the caller's array reference, so writes to that array after
         * construction are visible through this command.
         */
        public final byte[] fileStream;

        public TransferWatchCommand(byte[] fileStream) {
            this.fileStream = fileStream;
        }

        @Override
        public final String toString() {
            // Arrays.toString prints every byte, so the string grows with the stream's length.
            return "R3TransferWatch(fileStream=" + Arrays.toString(this.fileStream) + ')';
        }

        @Override
        public final boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof TransferWatchCommand)) {
                    return false;
                } else {
                    TransferWatchCommand that = (TransferWatchCommand)other;
                    if (!Intrinsics.areEqual(this.fileStream, that.fileStream)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            // Arrays.hashCode hashes the array's contents and returns 0 for a null array.
            return Arrays.hashCode(this.fileStream);
        }
    }

    public static final class CreateWatchCommand extends WatchCommand {
        public final String fileName;
        public final long fileSize;

        /**
         * Every instance gets the same literal file name; only fileSize varies.
         */
        public CreateWatchCommand(long fileSize) {
            this.fileName = "watch5";
            this.fileSize = fileSize;
        }

        @Override
        public final String toString() {
            return "R3CreateWatch(fileName=" + this.fileName + ", fileSize=" + this.fileSize + ')';
        }

        @Override
        public final boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof CreateWatchCommand)) {
                    return false;
                } else {
                    CreateWatchCommand that = (CreateWatchCommand)other;
                    if (!Intrinsics.areEqual(this.fileName, that.fileName)) {
                        return false;
                    } else {
                        return this.fileSize == that.fileSize;
                    }
                }
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            // fileName is never null because it is always the literal. fileSize is folded by
            // XORing its high and low words, so 5_000_000_000 contributes 705032705.
            return this.fileName.hashCode() * 31 + ((int)(this.fileSize ^ this.fileSize >>> 32));
        }
    }

    public static final class DeleteWatchCommand extends WatchCommand {
        /**
         * Holds the name as raw bytes, and like fileStream it keeps the caller's array reference.
         */
        public final byte[] fileName;

        public DeleteWatchCommand(byte[] fileName) {
            this.fileName = fileName;
        }

        @Override
        public final String toString() {
            return "R3WatchDeleteWatch(fileName=" + Arrays.toString(this.fileName) + ')';
        }

        @Override
        public final boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof DeleteWatchCommand)) {
                    return false;
                } else {
                    DeleteWatchCommand that = (DeleteWatchCommand)other;
                    if (!Intrinsics.areEqual(this.fileName, that.fileName)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            return Arrays.hashCode(this.fileName);
        }
    }

    public static final class FileTransferCheckModeCommand extends WatchCommand {
        public final boolean isCheckModeOn;
        public final PaceMode bandCurrentState;

        /**
         * isCheckModeOn is true for every instance, so only bandCurrentState distinguishes
         * instances. That field must be non-null.
         */
        public FileTransferCheckModeCommand(PaceMode bandCurrentState) {
            Intrinsics.checkNotNullParameter(bandCurrentState, "bandCurrentState");
            this.isCheckModeOn = true;
            this.bandCurrentState = bandCurrentState;
        }

        @Override
        public final String toString() {
            return "R3FileTransferCheckMode(isCheckModeOn=" + this.isCheckModeOn + ", bandCurrentState=" + this.bandCurrentState + ')';
        }

        @Override
        public final boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof FileTransferCheckModeCommand)) {
                    return false;
                } else {
                    FileTransferCheckModeCommand that = (FileTransferCheckModeCommand)other;
                    if (this.isCheckModeOn != that.isCheckModeOn) {
                        return false;
                    } else {
                        // PaceMode values are compared by reference.
                        return this.bandCurrentState == that.bandCurrentState;
                    }
                }
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            return (this.isCheckModeOn ? 1 : 0) * 31 + this.bandCurrentState.hashCode();
        }
    }

    public static final class FastFileTransferCommand extends WatchCommand {
        public final boolean fastFileTransferOn;
        public final PaceMode bandCurrentState;

        /**
         * The null check on bandCurrentState lets hashCode call its hashCode unguarded.
         */
        public FastFileTransferCommand(boolean fastFileTransferOn, PaceMode bandCurrentState) {
            Intrinsics.checkNotNullParameter(bandCurrentState, "bandCurrentState");
            this.fastFileTransferOn = fastFileTransferOn;
            this.bandCurrentState = bandCurrentState;
        }

        @Override
        public final String toString() {
            return "R3FastFileTransfer(isFastFileTransferOn=" + this.fastFileTransferOn + ", bandCurrentState=" + this.bandCurrentState + ')';
        }

        @Override
        public final boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof FastFileTransferCommand)) {
                    return false;
                } else {
                    FastFileTransferCommand that = (FastFileTransferCommand)other;
                    if (this.fastFileTransferOn != that.fastFileTransferOn) {
                        return false;
                    } else {
                        return this.bandCurrentState == that.bandCurrentState;
                    }
                }
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            return (this.fastFileTransferOn ? 1 : 0) * 31 + this.bandCurrentState.hashCode();
        }
    }

    public static final class EndTransferCommand extends WatchCommand {
        public final boolean canEndFileTransfer;
        public final int checkSum;

        // mask bit 1 sets canEndFileTransfer, bit 2 forces the checksum to 0
        public EndTransferCommand(int checkSum, int mask) {
            boolean canEnd;
            int sum;
            // Worked cases with checkSum 1234: mask 0 gives false and 1234, mask 1 gives true and
            // 1234, and mask 2 gives false and 0.
            canEnd = (mask & 1) != 0;
            sum = (mask & 2) != 0 ? 0 : checkSum;
            this.canEndFileTransfer = canEnd;
            this.checkSum = sum;
        }

        @Override
        public final String toString() {
            return "R3EndTransfer(canEndFileTransfer=" + this.canEndFileTransfer + ", checkSum=" + this.checkSum + ')';
        }

        public EndTransferCommand() {
            // Mask 3 sets both bits, giving canEndFileTransfer true and checkSum 0. This matches
            // new EndTransferCommand(x, 3) for any x.
            this(0, 3);
        }

        @Override
        public final boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof EndTransferCommand)) {
                    return false;
                } else {
                    EndTransferCommand that = (EndTransferCommand)other;
                    if (this.canEndFileTransfer != that.canEndFileTransfer) {
                        return false;
                    } else {
                        return this.checkSum == that.checkSum;
                    }
                }
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            // The no-argument form (true, 0) hashes to 31, and (false, 0) hashes to 0.
            return (this.canEndFileTransfer ? 1 : 0) * 31 + this.checkSum;
        }
    }

    public static final class SetPrnCommand extends WatchCommand {
        public final int prn;

        public SetPrnCommand() {
            this.prn = 10;
        }

        @Override
        public final String toString() {
            return "R3SetPRN(prn=" + this.prn + ')';
        }

        // the argument is ignored; the value is always 10
        public SetPrnCommand(int prn) {
            this.prn = 10;
        }

        @Override
        public final boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof SetPrnCommand)) {
                    return false;
                } else {
                    SetPrnCommand that = (SetPrnCommand)other;
                    return this.prn == that.prn;
                }
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            // prn is 10 from both constructors, so all SetPrnCommand instances are equal and each
            // hashes to 10.
            return this.prn;
        }
    }
}
