/*
 * Bundles ten camera selector functions into one immutable value that implements CameraConfig.
 * Most of the functions pick one value from what the camera offers. jpegQuality and
 * exposureCompensation pick a number from an IntRange, and frameProcessor receives preview frames.
 * The no-argument constructor and the bitmask constructor fill in defaults. The ten-argument
 * constructor stores exactly what it is given. copy$default derives a new instance from an
 * existing one with chosen fields replaced. equals, hashCode and toString all cover the same ten
 * fields, so two instances built from equal function objects behave as one value.
 */
package app.camera.config;

import app.core.CrashlyticsLogger;

import kotlin.ranges.IntRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import io.fotoapparat.parameter.AntiBandingMode;
import io.fotoapparat.parameter.Flash;
import io.fotoapparat.parameter.FocusMode;
import io.fotoapparat.parameter.FpsRange;
import io.fotoapparat.parameter.Resolution;

import io.fotoapparat.preview.Frame;

import io.fotoapparat.selector.ChainedFunction;
import io.fotoapparat.selector.ConstantFunction;
import io.fotoapparat.selector.NoOpFunction;

/**
 * Every field is final and set once in a constructor, so an instance never changes after it is
 * built; a variant has to be made through copy$default or a constructor.
 */
public final class CameraConfiguration implements CameraConfig {

    /**
     * Picks one Flash from the modes offered; the bitmask constructor's default is a
     * ConstantFunction of Flash.Off.
     */
    public final Function1<Iterable<? extends Flash>, Flash> flashMode;

    /**
     * The default is a ChainedFunction over four ConstantFunction candidates in the order Auto,
     * ContinuousFocusPicture, EDOF, Fixed; reordering the array changes the chain that is built.
     */
    public final Function1<Iterable<? extends FocusMode>, FocusMode> focusMode;

    /**
     * Maps an IntRange to one Integer; the default is a ConstantFunction of 90.
     */
    public final Function1<IntRange, Integer> jpegQuality;

    /**
     * Same shape as jpegQuality; the default is a ConstantFunction of 0.
     */
    public final Function1<IntRange, Integer> exposureCompensation;

    /**
     * frameProcessor and sensorSensitivity are the only fields the Intrinsics.checkParameterIsNotNull calls leave out,
     * and both default to null.
     */
    public final Function1<Frame, Unit> frameProcessor;

    /**
     * The default for this selector is whatever CrashlyticsLogger.createAttributeSettings()
     * returns, and it must not be null, because the bitmask constructor checks it after choosing.
     */
    public final Function1<Iterable<FpsRange>, FpsRange> previewFpsRange;

    /**
     * The default chains Auto, None, HZ50 and HZ60 in that order, built the same way as the
     * focusMode default.
     */
    public final Function1<Iterable<? extends AntiBandingMode>, AntiBandingMode> antiBandingMode;

    /**
     * Picks one Integer from the values offered; no constructor rejects null here, so a reader of
     * this field has to allow for it being missing.
     */
    public final Function1<Iterable<Integer>, Integer> sensorSensitivity;

    /**
     * Both this field and previewResolution default to the single shared NoOpFunction.INSTANCE
     * object.
     */
    public final Function1<Iterable<Resolution>, Resolution> pictureResolution;

    public final Function1<Iterable<Resolution>, Resolution> previewResolution;

    /**
     * 1023 is 2^10 - 1, so all ten mask bits are set, every field takes its default, and the ten
     * null arguments are never stored.
     */
    public CameraConfiguration() {
        this(null, null, null, null, null, null, null, null, null, null, 1023);
    }

    // Each set bit in i replaces the matching argument with its default value.
    public CameraConfiguration(Function1 flashMode, Function1 focusMode, Function1 jpegQuality, Function1 exposureCompensation, Function1 frameProcessor, Function1 previewFpsRange, Function1 antiBandingMode, Function1 sensorSensitivity, Function1 pictureResolution, Function1 previewResolution, int i) {

        // Each of these locals ends up holding either the default or the argument, decided by one
        // bit of i, and only then are the null checks run.
        Function1 flashMode2;
        Function1 focusMode2;
        Function1 jpegQuality2;
        Function1 exposureCompensation2;
        Function1 frameProcessor2;
        Function1 previewFpsRange2;
        Function1 antiBandingMode2;
        Function1 sensorSensitivity2;
        Function1 pictureResolution2;
        Function1 previewResolution2;

        // The bits follow field order: 1 flashMode, 2 focusMode, 4 jpegQuality, 8
        // exposureCompensation, 16 frameProcessor, 32 previewFpsRange, 64 antiBandingMode, 128
        // sensorSensitivity, 256 pictureResolution, 512 previewResolution. Example: i = 5 (1 + 4)
        // gives Flash.Off and 90, and takes the other eight from the arguments.
        if ((i & 1) != 0) {
            flashMode2 = new ConstantFunction(Flash.Off.INSTANCE);
        } else {
            flashMode2 = flashMode;
        }
        if ((i & 2) != 0) {
            focusMode2 = new ChainedFunction(new Function1[]{new ConstantFunction(FocusMode.Auto.INSTANCE), new ConstantFunction(FocusMode.ContinuousFocusPicture.INSTANCE), new ConstantFunction(FocusMode.EDOF.INSTANCE), new ConstantFunction(FocusMode.Fixed.INSTANCE)});
        } else {
            focusMode2 = focusMode;
        }
        if ((i & 4) != 0) {
            jpegQuality2 = new ConstantFunction(90);
        } else {
            jpegQuality2 = jpegQuality;
        }
        if ((i & 8) != 0) {
            exposureCompensation2 = new ConstantFunction(0);
        } else {
            exposureCompensation2 = exposureCompensation;
        }
        if ((i & 16) != 0) {
            frameProcessor2 = null;
        } else {
            frameProcessor2 = frameProcessor;
        }
        if ((i & 32) != 0) {
            previewFpsRange2 = CrashlyticsLogger.createAttributeSettings();
        } else {
            previewFpsRange2 = previewFpsRange;
        }
        if ((i & 64) != 0) {
            antiBandingMode2 = new ChainedFunction(new Function1[]{new ConstantFunction(AntiBandingMode.Auto.INSTANCE), new ConstantFunction(AntiBandingMode.None.INSTANCE), new ConstantFunction(AntiBandingMode.HZ50.INSTANCE), new ConstantFunction(AntiBandingMode.HZ60.INSTANCE)});
        } else {
            antiBandingMode2 = antiBandingMode;
        }
        if ((i & 128) != 0) {
            sensorSensitivity2 = null;
        } else {
            sensorSensitivity2 = sensorSensitivity;
        }
        if ((i & 256) != 0) {
            pictureResolution2 = NoOpFunction.INSTANCE;
        } else {
            pictureResolution2 = pictureResolution;
        }
        if ((i & 512) != 0) {
            previewResolution2 = NoOpFunction.INSTANCE;
        } else {
            previewResolution2 = previewResolution;
        }
        // Because the checks come after the defaults are chosen, a null argument passes when its
        // bit is set. With the bit clear, a null in any of these eight throws before any field is
        // written.
        Intrinsics.checkParameterIsNotNull(flashMode2, "flashMode");
        Intrinsics.checkParameterIsNotNull(focusMode2, "focusMode");
        Intrinsics.checkParameterIsNotNull(jpegQuality2, "jpegQuality");
        Intrinsics.checkParameterIsNotNull(exposureCompensation2, "exposureCompensation");
        Intrinsics.checkParameterIsNotNull(previewFpsRange2, "previewFpsRange");
        Intrinsics.checkParameterIsNotNull(antiBandingMode2, "antiBandingMode");
        Intrinsics.checkParameterIsNotNull(pictureResolution2, "pictureResolution");
        Intrinsics.checkParameterIsNotNull(previewResolution2, "previewResolution");
        this.flashMode = flashMode2;
        this.focusMode = focusMode2;
        this.jpegQuality = jpegQuality2;
        this.exposureCompensation = exposureCompensation2;
        this.frameProcessor = frameProcessor2;
        this.previewFpsRange = previewFpsRange2;
        this.antiBandingMode = antiBandingMode2;
        this.sensorSensitivity = sensorSensitivity2;
        this.pictureResolution = pictureResolution2;
        this.previewResolution = previewResolution2;
    }

    /**
     * Stores the arguments unchanged after the eight null checks. The casts to raw Function1 drop
     * the wildcard bounds, so each argument fits its field's declared type.
     */
    public CameraConfiguration(Function1<? super Iterable<? extends Flash>, ? extends Flash> flashMode, Function1<? super Iterable<? extends FocusMode>, ? extends FocusMode> focusMode, Function1<? super IntRange, Integer> jpegQuality, Function1<? super IntRange, Integer> exposureCompensation, Function1<? super Frame, Unit> frameProcessor, Function1<? super Iterable<FpsRange>, FpsRange> previewFpsRange, Function1<? super Iterable<? extends AntiBandingMode>, ? extends AntiBandingMode> antiBandingMode, Function1<? super Iterable<Integer>, Integer> sensorSensitivity, Function1<? super Iterable<Resolution>, Resolution> pictureResolution, Function1<? super Iterable<Resolution>, Resolution> previewResolution) {
        Intrinsics.checkParameterIsNotNull(flashMode, "flashMode");
        Intrinsics.checkParameterIsNotNull(focusMode, "focusMode");
        Intrinsics.checkParameterIsNotNull(jpegQuality, "jpegQuality");
        Intrinsics.checkParameterIsNotNull(exposureCompensation, "exposureCompensation");
        Intrinsics.checkParameterIsNotNull(previewFpsRange, "previewFpsRange");
        Intrinsics.checkParameterIsNotNull(antiBandingMode, "antiBandingMode");
        Intrinsics.checkParameterIsNotNull(pictureResolution, "pictureResolution");
        Intrinsics.checkParameterIsNotNull(previewResolution, "previewResolution");
        this.flashMode = (Function1) flashMode;
        this.focusMode = (Function1) focusMode;
        this.jpegQuality = (Function1) jpegQuality;
        this.exposureCompensation = (Function1) exposureCompensation;
        this.frameProcessor = (Function1) frameProcessor;
        this.previewFpsRange = (Function1) previewFpsRange;
        this.antiBandingMode = (Function1) antiBandingMode;
        this.sensorSensitivity = (Function1) sensorSensitivity;
        this.pictureResolution = (Function1) pictureResolution;
        this.previewResolution = (Function1) previewResolution;
    }

    /**
     * The same reference is equal at once. Any other CameraConfiguration is equal only when all
     * ten fields match under Intrinsics.areEqual, which counts two nulls as equal and otherwise
     * uses the function objects' own equals. Null and any other type are unequal.
     */
    @Override
    public final boolean equals(Object obj) {

        if (this != obj) {
            if (obj instanceof CameraConfiguration) {
                CameraConfiguration cameraConfiguration = (CameraConfiguration) obj;
                if (!Intrinsics.areEqual(this.flashMode, cameraConfiguration.flashMode) || !Intrinsics.areEqual(this.focusMode, cameraConfiguration.focusMode) || !Intrinsics.areEqual(this.jpegQuality, cameraConfiguration.jpegQuality) || !Intrinsics.areEqual(this.exposureCompensation, cameraConfiguration.exposureCompensation) || !Intrinsics.areEqual(this.frameProcessor, cameraConfiguration.frameProcessor) || !Intrinsics.areEqual(this.previewFpsRange, cameraConfiguration.previewFpsRange) || !Intrinsics.areEqual(this.antiBandingMode, cameraConfiguration.antiBandingMode) || !Intrinsics.areEqual(this.sensorSensitivity, cameraConfiguration.sensorSensitivity) || !Intrinsics.areEqual(this.pictureResolution, cameraConfiguration.pictureResolution) || !Intrinsics.areEqual(this.previewResolution, cameraConfiguration.previewResolution)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the ten fields in declaration order as h = h * 31 + fieldHash, with a null field
     * counting as 0. These are the same fields equals compares, so equal instances hash alike, and
     * int overflow simply wraps. Example: with every field hashing to 0 except sensorSensitivity
     * at 1, the result is 1 * 31 * 31 = 961.
     */
    @Override
    public final int hashCode() {
        Function1<Iterable<? extends Flash>, Flash> function = this.flashMode;
        // i stays 0 when previewResolution is null, which is that field's contribution in that
        // case.
        int i = 0;
        final int hashCode = ((function != null ? function.hashCode() : 0) * 31
                + (this.focusMode != null ? this.focusMode.hashCode() : 0)) * 31
                + (this.jpegQuality != null ? this.jpegQuality.hashCode() : 0);
        Function1 exposureCompensation = this.exposureCompensation;
        int i2;
        if (exposureCompensation != null) {
            i2 = exposureCompensation.hashCode();
        } else {
            i2 = 0;
        }
        int i3;
        final int v9 = (hashCode * 31) + i2;
        Function1 frameProcessor = this.frameProcessor;
        if (frameProcessor != null) {
            i3 = frameProcessor.hashCode();
        } else {
            i3 = 0;
        }
        int i4;
        final int v8 = (v9 * 31) + i3;
        Function1 previewFpsRange = this.previewFpsRange;
        if (previewFpsRange != null) {
            i4 = previewFpsRange.hashCode();
        } else {
            i4 = 0;
        }
        int i5;
        final int v5 = (v8 * 31) + i4;
        Function1 antiBandingMode = this.antiBandingMode;
        if (antiBandingMode != null) {
            i5 = antiBandingMode.hashCode();
        } else {
            i5 = 0;
        }
        int i6;
        final int v6 = (v5 * 31) + i5;
        Function1 sensorSensitivity = this.sensorSensitivity;
        if (sensorSensitivity != null) {
            i6 = sensorSensitivity.hashCode();
        } else {
            i6 = 0;
        }
        // The * 31 that opens the next step is applied here and again on the line that computes
        // v3. The total is still ((v6 * 31 + i6) * 31 + i7) * 31 + i, the same pattern as the
        // earlier steps.
        final int v7 = (v6 * 31 + i6) * 31;
        Function1 pictureResolution = this.pictureResolution;
        int i7;
        if (pictureResolution != null) {
            i7 = pictureResolution.hashCode();
        } else {
            i7 = 0;
        }
        final int v3 = (v7 + i7) * 31;
        Function1 previewResolution = this.previewResolution;
        if (previewResolution != null) {
            i = previewResolution.hashCode();
        }
        return v3 + i;
    }

    /**
     * Lists the ten fields in declaration order; each function prints through its own toString,
     * and StringBuilder prints a null field as null.
     */
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("CameraConfiguration(flashMode=");
        sb.append(this.flashMode);
        sb.append(", focusMode=");
        sb.append(this.focusMode);
        sb.append(", jpegQuality=");
        sb.append(this.jpegQuality);
        sb.append(", exposureCompensation=");
        sb.append(this.exposureCompensation);
        sb.append(", frameProcessor=");
        sb.append(this.frameProcessor);
        sb.append(", previewFpsRange=");
        sb.append(this.previewFpsRange);
        sb.append(", antiBandingMode=");
        sb.append(this.antiBandingMode);
        sb.append(", sensorSensitivity=");
        sb.append(this.sensorSensitivity);
        sb.append(", pictureResolution=");
        sb.append(this.pictureResolution);
        sb.append(", previewResolution=");
        sb.append(this.previewResolution);
        sb.append(")");
        return sb.toString();
    }

    // Each set bit in i2 keeps the value of copy for the matching property.
    public static CameraConfiguration copy$default(CameraConfiguration copy, Function1 flashMode, Function1 focusMode, Function1 jpegQuality, Function1 exposureCompensation, Function1 frameProcessor, Function1 previewFpsRange, Function1 antiBandingMode, Function1 sensorSensitivity, Function1 pictureResolution, Function1 previewResolution, int i2) {

        // The bits follow the same field order as in the bitmask constructor. Example: i2 = 1019
        // (1023 minus 4) keeps nine fields of copy and takes jpegQuality from the argument.
        Function1 flashMode2;
        Function1 focusMode2;
        Function1 jpegQuality2;
        Function1 exposureCompensation2;
        Function1 frameProcessor2;
        Function1 previewFpsRange2;
        Function1 antiBandingMode2;
        Function1 sensorSensitivity2;
        Function1 pictureResolution2;
        Function1 previewResolution2;

        if ((i2 & 1) != 0) {
            flashMode2 = copy.flashMode;
        } else {
            flashMode2 = flashMode;
        }
        if ((i2 & 2) != 0) {
            focusMode2 = copy.focusMode;
        } else {
            focusMode2 = focusMode;
        }
        if ((i2 & 4) != 0) {
            jpegQuality2 = copy.jpegQuality;
        } else {
            jpegQuality2 = jpegQuality;
        }
        if ((i2 & 8) != 0) {
            exposureCompensation2 = copy.exposureCompensation;
        } else {
            exposureCompensation2 = exposureCompensation;
        }
        if ((i2 & 16) != 0) {
            frameProcessor2 = copy.frameProcessor;
        } else {
            frameProcessor2 = frameProcessor;
        }
        if ((i2 & 32) != 0) {
            previewFpsRange2 = copy.previewFpsRange;
        } else {
            previewFpsRange2 = previewFpsRange;
        }
        if ((i2 & 64) != 0) {
            antiBandingMode2 = copy.antiBandingMode;
        } else {
            antiBandingMode2 = antiBandingMode;
        }
        if ((i2 & 128) != 0) {
            sensorSensitivity2 = copy.sensorSensitivity;
        } else {
            sensorSensitivity2 = sensorSensitivity;
        }
        if ((i2 & 256) != 0) {
            pictureResolution2 = copy.pictureResolution;
        } else {
            pictureResolution2 = pictureResolution;
        }
        if ((i2 & 512) != 0) {
            previewResolution2 = copy.previewResolution;
        } else {
            previewResolution2 = previewResolution;
        }
        // When a bit is clear, the argument is used as given, so a null for any of these eight
        // throws here. frameProcessor and sensorSensitivity pass through even when null.
        Intrinsics.checkParameterIsNotNull(flashMode2, "flashMode");
        Intrinsics.checkParameterIsNotNull(focusMode2, "focusMode");
        Intrinsics.checkParameterIsNotNull(jpegQuality2, "jpegQuality");
        Intrinsics.checkParameterIsNotNull(exposureCompensation2, "exposureCompensation");
        Intrinsics.checkParameterIsNotNull(previewFpsRange2, "previewFpsRange");
        Intrinsics.checkParameterIsNotNull(antiBandingMode2, "antiBandingMode");
        Intrinsics.checkParameterIsNotNull(pictureResolution2, "pictureResolution");
        Intrinsics.checkParameterIsNotNull(previewResolution2, "previewResolution");
        // The ten-argument constructor runs the same eight checks again before storing; copy
        // itself is left unchanged.
        return new CameraConfiguration(flashMode2, focusMode2, jpegQuality2, exposureCompensation2, frameProcessor2, previewFpsRange2, antiBandingMode2, sensorSensitivity2, pictureResolution2, previewResolution2);
    }

    /**
     * Returns the field exactly as set at construction. This getter and the other three below
     * never return null, because every constructor rejects null for these four fields.
     */
    @Override
    public Function1 getFlashMode() {
        return flashMode;
    }

    @Override
    public Function1 getFocusMode() {
        return focusMode;
    }

    @Override
    public Function1 getJpegQuality() {
        return jpegQuality;
    }

    @Override
    public Function1 getPictureResolution() {
        return pictureResolution;
    }
}
