package cafe.adriel.androidaudiorecorder;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import cafe.adriel.androidaudiorecorder.model.AudioChannel;
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate;
import cafe.adriel.androidaudiorecorder.model.AudioSource;

/**
 * Stand-in for the AndroidAudioRecorder library (cafe.adriel:android-audio-recorder, not on Maven
 * Central): the builder the app calls, recording through the device's sound recorder
 * (MediaStore.Audio.Media.RECORD_SOUND_ACTION) and answering the caller under its request code.
 */
public final class AndroidAudioRecorder {
    private final Activity activity;
    private String filePath;
    private int color;
    private int requestCode;
    private AudioSource source = AudioSource.MIC;
    private AudioChannel channel = AudioChannel.STEREO;
    private AudioSampleRate sampleRate = AudioSampleRate.HZ_44100;
    private boolean autoStart;
    private boolean keepDisplayOn;

    private AndroidAudioRecorder(Activity activity) {
        this.activity = activity;
    }

    public static AndroidAudioRecorder with(Activity activity) {
        return new AndroidAudioRecorder(activity);
    }

    public AndroidAudioRecorder setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public AndroidAudioRecorder setColor(int color) {
        this.color = color;
        return this;
    }

    public AndroidAudioRecorder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public AndroidAudioRecorder setSource(AudioSource source) {
        this.source = source;
        return this;
    }

    public AndroidAudioRecorder setChannel(AudioChannel channel) {
        this.channel = channel;
        return this;
    }

    public AndroidAudioRecorder setSampleRate(AudioSampleRate sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public AndroidAudioRecorder setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        return this;
    }

    public AndroidAudioRecorder setKeepDisplayOn(boolean keepDisplayOn) {
        this.keepDisplayOn = keepDisplayOn;
        return this;
    }

    /** Opens the recorder; the recording is to be written to the file path. */
    public void record() {
        Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION)
                .putExtra("filePath", filePath)
                .putExtra("color", color)
                .putExtra("source", source.name())
                .putExtra("channel", channel.name())
                .putExtra("sampleRate", sampleRate.getSampleRate())
                .putExtra("autoStart", autoStart)
                .putExtra("keepDisplayOn", keepDisplayOn);
        activity.startActivityForResult(intent, requestCode);
    }
}
