package app.result

/**
 * Stand-in for the video compressor library's (LightCompressor) result: success, the failure
 * text, and the written file's size and path.
 */
data class CompressionResult(
    val success: Boolean,
    val error: String? = null,
    val size: Long = 0,
    val path: String? = null
)
