/*
 * Decodes a packed 32-bit firmware image version into four numeric components, a printable version
 * string and a product name, and carries the result across Android process boundaries as a
 * Parcelable. The main constructor first picks a numeric format code, then uses that code to
 * choose the bit layout used to split imageVersion. For platform type 20, and for platform type 17
 * at service version 6 or higher, resolveFormat picks the code from the product id and the name
 * comes from DeviceEntry.lookupName. Other platforms pick the code from flags and search one of
 * three DeviceEntry tables. The Parcel constructor and writeToParcel must keep the same field
 * order so a written image reads back unchanged.
 */
package firmware;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import device.DeviceEntry;

public final class FirmwareImage
        extends android.support.v4.media.a_2
        implements Parcelable {

    public int    platformType;
    public int    serviceVersion;
    public int    interfaceVersion;
    public int    imageVersion;
    public int    flags;
    public int    productId;
    /**
     * The constructor compares the passed extraFlags against this same 0b1111 value to decide
     * whether the extras are complete; a value other than 0b1111 makes resolveFormat treat the
     * image as lacking extras.
     */
    public int    extraFlags    = 0b1111;
    /**
     * Format code that selects the bit layout used to split imageVersion; resolveFormat or the
     * flags switch assigns it.
     */
    public int    format;
    public int    versionMajor;
    public int    versionMinor;
    public int    versionPatch;
    public int    versionBuild;
    /**
     * Holds dotted "a.b.c.d" text for known layouts, plain decimal text for the raw fallback, or
     * an empty string when imageVersion is -1.
     */
    public String formattedVersion;
    public String productName;

    /**
     * Stores the raw inputs, then derives format, productName, the four version components and
     * formattedVersion from them; the decoding step always runs after the format has been chosen,
     * because the format selects the layout.
     */
    public FirmwareImage(int platformType, int serviceVersion, int interfaceVersion, int imageVersion, int flags, int productId, int extraFlags) {
        this.platformType = platformType;
        this.serviceVersion = serviceVersion;
        this.interfaceVersion = interfaceVersion;
        this.imageVersion = imageVersion;
        this.flags = flags;
        this.productId = productId;
        this.extraFlags = extraFlags;

        // An imageVersion of -1 returns early, so format stays 0 and productName stays null on
        // this path.
        if (imageVersion == -1) {
            this.extraFlags = 0;
            this.versionMajor = 0;
            this.versionMinor = 0;
            this.versionPatch = 0;
            this.versionBuild = 0;
            this.formattedVersion = "";
            return;
        } else {
            // The value passed to resolveFormat is the inverse of this flag, so for example
            // extraFlags 0b0111 gives noex true.
            boolean extrasCorrect = extraFlags == 0b1111;

            // Platform 20, and platform 17 at service version 6 or higher, take the format from
            // the product id; every other platform uses the interface version and flags below.
            if (platformType == 20) {
                this.format = resolveFormat(interfaceVersion, platformType, serviceVersion, productId, !extrasCorrect);
                this.productName = DeviceEntry.lookupName(interfaceVersion, productId);
            } else if (platformType == 17 && serviceVersion >= 6) {
                this.format = resolveFormat(interfaceVersion, platformType, serviceVersion, productId, !extrasCorrect);
                this.productName = DeviceEntry.lookupName(interfaceVersion, productId);
            } else {
                // Format is chosen by the interface version and the flags
                if (interfaceVersion <= 3) {
                    this.format = 7;
                } else if (interfaceVersion == 5 || interfaceVersion == 9 || interfaceVersion == 12) {
                    if (flags == 2 || flags == 18) {
                        this.format = 2;
                    } else {
                        this.format = 3;
                    }
                } else {
                    // Each flags code maps to the same format as that code plus 16 (5 and 21 both
                    // give 5; 8 and 24 both give 514), except 0 and 1 give 2 while 16 and 17 fall
                    // to the default of 1.
                    switch (flags) {
                        case 0:
                        case 1:
                        case 2:
                        case 9:
                        case 18:
                        case 25:
                            this.format = 2;
                            break;
                        case 3:
                        case 4:
                        case 19:
                        case 20:
                            this.format = 3;
                            break;
                        case 5:
                        case 21:
                            this.format = 5;
                            break;
                        case 6:
                        case 7:
                        case 22:
                        case 23:
                            this.format = 515;
                            break;
                        case 8:
                        case 24:
                            this.format = 514;
                            break;
                        default:
                            this.format = 1;
                            break;
                    }
                }
                // The table searched follows the same interface-version groups as the format
                // choice, and the first entry whose code equals flags wins; interface versions
                // outside all three groups, such as 13, keep "NA".
                this.productName = "NA";
                if (interfaceVersion <= 3) {
                    for (DeviceEntry entry : DeviceEntry.entriesLow) {
                        if (entry.code == flags) {
                            this.productName = entry.name;
                            break;
                        }
                    }
                } else if (interfaceVersion == 5 || interfaceVersion == 9 || interfaceVersion == 12) {
                    for (DeviceEntry entry : DeviceEntry.entriesHigh) {
                        if (entry.code == flags) {
                            this.productName = entry.name;
                            break;
                        }
                    }
                } else if (interfaceVersion == 4 || interfaceVersion == 6 || interfaceVersion == 7 || interfaceVersion == 8 || interfaceVersion == 10 || interfaceVersion == 11) {
                    for (DeviceEntry entry : DeviceEntry.entriesMid) {
                        if (entry.code == flags) {
                            this.productName = entry.name;
                            break;
                        }
                    }
                }
            }
            // On platform 20 the chosen layout is applied unconditionally; the other branch also
            // requires serviceVersion to be positive.
            if (platformType == 20) {
                switch (format) {
                    case 1:
                        // Format 1 reads the bytes low to high: imageVersion 0x01020304 gives
                        // 4.3.2.1.
                        this.versionMajor = imageVersion & 0xff;
                        this.versionMinor = (imageVersion >> 8) & 0xff;
                        // Addition binds tighter than the shift, so ">> 8 + 8" shifts by 16 and
                        // ">> 8 + 8 + 8" by 24.
                        this.versionPatch = (imageVersion >> 8 + 8) & 0xff;
                        this.versionBuild = (imageVersion >> 8 + 8 + 8) & 0xff;
                        this.formattedVersion = String.format(Locale.US, "%d.%d.%d.%d", this.versionMajor, this.versionMinor, this.versionPatch, this.versionBuild);
                        break;
                    case 2:
                        // Format 2 reads the bytes high to low: imageVersion 0x01020304 gives
                        // 1.2.3.4.
                        this.versionMajor = (imageVersion >> 8 + 8 + 8) & 0xff;  //xxAA
                        this.versionMinor = (imageVersion >> 8 + 8) & 0xff;      //xxBB
                        this.versionPatch = (imageVersion >> 8) & 0xff;          //xxCC
                        this.versionBuild = (imageVersion & 0xff);               //xxDD
                        this.formattedVersion = String.format(Locale.US, "%d.%d.%d.%d", this.versionMajor, this.versionMinor, this.versionPatch, this.versionBuild);
                        break;
                    case 3:
                        this.versionMajor = imageVersion & 0xf;
                        this.versionMinor = (imageVersion >> 4) & 0xff;
                        this.versionPatch = (imageVersion >> 4 + 8) & 0x7fff;
                        this.versionBuild = (imageVersion >> 4 + 8 + 15) & 0x1f;
                        this.formattedVersion = String.format(Locale.US, "%d.%d.%d.%d", this.versionMajor, this.versionMinor, this.versionPatch, this.versionBuild);
                        break;
                    case 5:
                        // Format 5 uses fields of 4, 8, 9 and 11 bits from the low end; the 11-bit
                        // mask after a shift of 21 keeps the sign-extended top bits out of
                        // versionBuild.
                        this.versionMajor = imageVersion & 0xf;
                        this.versionMinor = (imageVersion >> 4) & 0xff;
                        this.versionPatch = (imageVersion >> 4 + 8) & 0x1ff;
                        this.versionBuild = (imageVersion >> 4 + 8 + 9) & 0x7ff;
                        this.formattedVersion = String.format(Locale.US, "%d.%d.%d.%d", this.versionMajor, this.versionMinor, this.versionPatch, this.versionBuild);
                        break;
                    // Format 515 uses the same high-to-low byte order as format 2.
                    case 515:
                        this.versionMajor = (imageVersion >> 8 + 8 + 8) & 0xff;  //xxAA
                        this.versionMinor = (imageVersion >> 8 + 8) & 0xff;      //xxBB
                        this.versionPatch = (imageVersion >> 8) & 0xff;          //xxCC
                        this.versionBuild = (imageVersion & 0xff);               //xxDD
                        this.formattedVersion = String.format(Locale.US, "%d.%d.%d.%d", this.versionMajor, this.versionMinor, this.versionPatch, this.versionBuild);
                        break;

                    case 514:
                        this.versionMajor = (imageVersion >> 8) & 0xff;
                        this.versionMinor = imageVersion & 0xff;
                        this.versionPatch = (imageVersion >> 8 + 8 + 8) & 0xff;
                        this.versionBuild = (imageVersion >> 8 + 8) & 0xff;
                        this.formattedVersion = String.format(Locale.US, "%d.%d.%d.%d", this.versionMajor, this.versionMinor, this.versionPatch, this.versionBuild);
                        break;
                    // Format 516 also uses the high-to-low byte order of format 2.
                    case 516:
                        this.versionMajor = (imageVersion >> 8 + 8 + 8) & 0xff;  //xxAA
                        this.versionMinor = (imageVersion >> 8 + 8) & 0xff;      //xxBB
                        this.versionPatch = (imageVersion >> 8) & 0xff;          //xxCC
                        this.versionBuild = (imageVersion & 0xff);               //xxDD
                        this.formattedVersion = String.format(Locale.US, "%d.%d.%d.%d", this.versionMajor, this.versionMinor, this.versionPatch, this.versionBuild);
                        break;
                    case 4:
                    case 7:
                    default:
                        // The fallback keeps the whole value as versionMajor and prints it in
                        // decimal; format 7 with imageVersion 42 gives "42".
                        this.versionMajor = this.imageVersion;
                        this.versionMinor = 0;
                        this.versionPatch = 0;
                        this.versionBuild = 0;
                        this.formattedVersion = String.valueOf(imageVersion);
                        break;
                }
                if (this.imageVersion == -1) {
                    this.formattedVersion = "";
                }
            } else {
                // Each case decodes only while serviceVersion is positive. Otherwise it has no
                // break, so control drops into the next case until it reaches the format == 516
                // test and then the default. For example, format 2 with serviceVersion 0 and
                // imageVersion 0x01020304 ends as the raw decimal "16909060".
                switch (format) {
                    case 1:
                        if (serviceVersion > 0) {
                            this.versionMajor = imageVersion & 0xff;
                            this.versionMinor = (imageVersion >> 8) & 0xff;
                            this.versionPatch = (imageVersion >> 8 + 8) & 0xff;
                            this.versionBuild = (imageVersion >> 8 + 8 + 8) & 0xff;
                            this.formattedVersion = String.format(Locale.US, "%d.%d.%d.%d", this.versionMajor, this.versionMinor, this.versionPatch, this.versionBuild);
                            break;
                        }
                    case 2:
                        if (serviceVersion > 0) {
                            this.versionMajor = (imageVersion >> 8 + 8 + 8) & 0xff;  //xxAA
                            this.versionMinor = (imageVersion >> 8 + 8) & 0xff;      //xxBB
                            this.versionPatch = (imageVersion >> 8) & 0xff;          //xxCC
                            this.versionBuild = (imageVersion & 0xff);               //xxDD
                            this.formattedVersion = String.format(Locale.US, "%d.%d.%d.%d", this.versionMajor, this.versionMinor, this.versionPatch, this.versionBuild);
                            break;
                        }
                    case 3:
                        if (serviceVersion > 0) {
                            this.versionMajor = imageVersion & 0xf;
                            this.versionMinor = (imageVersion >> 4) & 0xff;
                            this.versionPatch = (imageVersion >> 4 + 8) & 0x7fff;
                            this.versionBuild = (imageVersion >> 4 + 8 + 15) & 0x1f;
                            this.formattedVersion = String.format(Locale.US, "%d.%d.%d.%d", this.versionMajor, this.versionMinor, this.versionPatch, this.versionBuild);
                            break;
                        }
                    case 5:
                        if (serviceVersion > 0) {
                            this.versionMajor = imageVersion & 0xf;
                            this.versionMinor = (imageVersion >> 4) & 0xff;
                            this.versionPatch = (imageVersion >> 4 + 8) & 0x1ff;
                            this.versionBuild = (imageVersion >> 4 + 8 + 9) & 0x7ff;
                            this.formattedVersion = String.format(Locale.US, "%d.%d.%d.%d", this.versionMajor, this.versionMinor, this.versionPatch, this.versionBuild);
                            break;
                        }
                    case 515:
                        if (serviceVersion > 0) {
                            this.versionMajor = (imageVersion >> 8 + 8 + 8) & 0xff;
                            this.versionMinor = (imageVersion >> 8 + 8) & 0xff;
                            this.versionPatch = (imageVersion >> 8) & 0xff;
                            this.versionBuild = (imageVersion & 0xff);
                            this.formattedVersion = String.format(Locale.US, "%d.%d.%d.%d", this.versionMajor, this.versionMinor, this.versionPatch, this.versionBuild);
                            break;
                        }

                    case 514:
                        if (serviceVersion > 0) {
                            this.versionMajor = (imageVersion >> 8) & 0xff;
                            this.versionMinor = imageVersion & 0xff;
                            this.versionPatch = (imageVersion >> 8 + 8 + 8) & 0xff;
                            this.versionBuild = (imageVersion >> 8 + 8) & 0xff;
                            this.formattedVersion = String.format(Locale.US, "%d.%d.%d.%d", this.versionMajor, this.versionMinor, this.versionPatch, this.versionBuild);
                            break;
                        }
                    case 516:
                        // Format 516 is decoded regardless of serviceVersion
                        if (format == 516) {
                            this.versionMajor = (imageVersion >> 8 + 8 + 8) & 0xff;  //xxAA
                            this.versionMinor = (imageVersion >> 8 + 8) & 0xff;      //xxBB
                            this.versionPatch = (imageVersion >> 8) & 0xff;          //xxCC
                            this.versionBuild = (imageVersion & 0xff);               //xxDD
                            this.formattedVersion = String.format(Locale.US, "%d.%d.%d.%d", this.versionMajor, this.versionMinor, this.versionPatch, this.versionBuild);
                            break;
                        }
                    case 4:
                    case 7:
                    default:
                        // Reached for unknown formats, for format 7, and, through the fall-through
                        // above, for any format other than 516 when serviceVersion is not
                        // positive.
                        this.versionMajor = this.imageVersion;
                        this.versionMinor = 0;
                        this.versionPatch = 0;
                        this.versionBuild = 0;
                        this.formattedVersion = String.valueOf(imageVersion);
                        break;
                }
                if (this.imageVersion == -1) {
                    this.formattedVersion = "";
                }

            }
        }
    }

    /**
     * Maps a product id to a format code for the platforms that use product-based selection.
     * Interface version alone decides the result for versions up to 3 and for 5, 9 and 12.
     * Unlisted products get format 1.
     */
    public static int resolveFormat(int interfaceVersion, int platformType, int serviceVersion, int productId, boolean noex) {
        if (interfaceVersion <= 3) {
            return 7;
        } else if (interfaceVersion == 5 || interfaceVersion == 9 || interfaceVersion == 12) {
            return 2;
        } else {
            // These two product ids are answered before the switch and override its mapping.
            if (productId == 10145) {
                return 3;
            } else if (productId == 10148) {
                return 2;
            }
            switch (productId) {
                case 10128:
                    // For platform 20 only noex decides; other platforms also need type 17 and
                    // service version at least 6. From the constructor only those cases reach
                    // here, so this reduces to noex: extras incomplete gives format 1, complete
                    // gives format 2.
                    if (platformType == 20 ? noex : platformType == 17 && serviceVersion >= 6 && noex) {
                        return 1;
                    } else {
                        return 2;
                    }
                case 10129:
                case 10130:
                    return 3;
                case 10131:
                    return 5;
                case 10132:
                case 10133:
                    return 515;
                case 10134:
                    return 2;
                case 10135:
                    // Product 10135 gives 516 for interface versions 10, 11 and 13, and 514 for
                    // any other version that reaches this switch.
                    return interfaceVersion != 11 && interfaceVersion != 13 && interfaceVersion != 10 ? 514 : 516;
                case 10140:
                case 10141:
                case 10142:
                    return 3;
                default:
                    return 1;
            }
        }
    }

    /**
     * Zero tells the Parcelable framework that the parcel holds no special objects such as file
     * descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; the decoded values are
     * taken as stored rather than recomputed, so no lookups or format selection run here.
     * Reordering either side would shift every later field.
     */
    public FirmwareImage(Parcel parcel) {
        this.platformType = parcel.readInt();
        this.serviceVersion = parcel.readInt();
        this.interfaceVersion = parcel.readInt();
        this.imageVersion = parcel.readInt();
        this.flags = parcel.readInt();
        this.productId = parcel.readInt();
        this.extraFlags = parcel.readInt();
        this.format = parcel.readInt();
        this.versionMajor = parcel.readInt();
        this.versionMinor = parcel.readInt();
        this.versionPatch = parcel.readInt();
        this.versionBuild = parcel.readInt();
        this.formattedVersion = parcel.readString();
        this.productName = parcel.readString();
    }

    @Override
    public final String toString() {
        String s = "";
        // For product 10128 on interface 4, platform 20, service version 6, the first line reads
        // "0x2790(name), I04PT0014SV06", followed by the image version as eight hex digits and the
        // format code. The second line shows the four components and then the stored string.
        s += String.format(Locale.US, "0x%04X(%s), I%02XPT%04XSV%02X, imageVersion=[%08X], format=[%d]\nformatedVersion=(%d.%d.%d.%d)->[%s]",
                productId,
                productName,
                interfaceVersion,
                platformType,
                serviceVersion,
                imageVersion,
                format,
                versionMajor,
                versionMinor,
                versionPatch,
                versionBuild,
                formattedVersion);
        return s;
    }

    /**
     * Writes the same fourteen fields the Parcel constructor reads, in the same order; both
     * strings come last.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.platformType);
        parcel.writeInt(this.serviceVersion);
        parcel.writeInt(this.interfaceVersion);
        parcel.writeInt(this.imageVersion);
        parcel.writeInt(this.flags);
        parcel.writeInt(this.productId);
        parcel.writeInt(this.extraFlags);
        parcel.writeInt(this.format);
        parcel.writeInt(this.versionMajor);
        parcel.writeInt(this.versionMinor);
        parcel.writeInt(this.versionPatch);
        parcel.writeInt(this.versionBuild);
        parcel.writeString(this.formattedVersion);
        parcel.writeString(this.productName);
    }

    /**
     * The Parcelable framework uses this creator to rebuild instances from a parcel through the
     * Parcel constructor, and to size typed arrays.
     */
    public static final Parcelable.Creator<FirmwareImage> CREATOR = new Parcelable.Creator<FirmwareImage>() {
        @Override
        public final FirmwareImage createFromParcel(Parcel parcel) {
            return new FirmwareImage(parcel);
        }

        @Override
        public final FirmwareImage[] newArray(int size) {
            return new FirmwareImage[size];
        }
    };

}
