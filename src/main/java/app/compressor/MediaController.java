/*
 * Controls playback: set a source, start, pause, set volume, release.
 */
package app.compressor;

public interface MediaController {
    void pause();

    void release();

    void setSource(String source);

    void setVolume(float f);

    void start();
}
