package cafe.adriel.androidaudiorecorder.model;

import android.media.AudioFormat;

/** Stand-in for the AndroidAudioRecorder library's channel setting (see AndroidAudioRecorder). */
public enum AudioChannel {
    STEREO, MONO;

    public int getChannel() {
        return this == MONO ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
    }
}
