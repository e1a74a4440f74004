/*
 * Enumerates five features as constants that compare by identity and ordinal order.
 */
package mlkit;

public enum SmartFeature {
    FACE_DETECTION,

    SMART_REPLY,

    TRANSLATE,

    ENTITY_EXTRACTION,

    TOXICITY_DETECTION,
}
