/*
 * Languages, each given an integer code running 1 (ENGLISH) through 16 (UKRAINIAN) in declaration
 * order.
 */
package app.core.model;

public enum Language {
    ENGLISH(1),
    CHINESE(2),
    FRENCH(3),
    GERMAN(4),
    ITALIAN(5),
    SPANISH (6),
    JAPANESE(7),
    CZECH(8),
    ROMANIAN(9),
    LITHUANIAN(10),
    DUTCH(11),
    SLOVENIAN(12),
    HUNGARIAN(13),
    POLISH(14),
    RUSSIAN(15),
    UKRAINIAN(16);

    Language(int value) {
    }
}
