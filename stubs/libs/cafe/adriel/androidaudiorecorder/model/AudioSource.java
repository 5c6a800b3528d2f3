package cafe.adriel.androidaudiorecorder.model;

import android.media.MediaRecorder;

/** Stand-in for the AndroidAudioRecorder library's source setting (see AndroidAudioRecorder). */
public enum AudioSource {
    MIC, CAMCORDER;

    public int getSource() {
        return this == CAMCORDER ? MediaRecorder.AudioSource.CAMCORDER : MediaRecorder.AudioSource.MIC;
    }
}
