/*
 * Seeks playback to a float position or resets it.
 */
package app.compressor;

public interface SeekControl {
    void reset();

    void seekTo(float f);
}
