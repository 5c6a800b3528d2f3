/*
 * Five quality levels, declared from highest to lowest quality.
 */
package app.compressor;

public enum QualityLevel {
    VERY_HIGH,
    HIGH,
    MEDIUM,
    LOW,
    VERY_LOW
}
