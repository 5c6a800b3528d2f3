package app.config

import app.compressor.QualityLevel

/**
 * Stand-in for the video compressor library's (LightCompressor, not on Maven Central) settings:
 * the quality asked for and whether videos under the library's minimum bitrate are refused.
 */
data class CompressionConfig(
    val quality: QualityLevel = QualityLevel.MEDIUM,
    val isMinBitRateEnabled: Boolean = true
)
