package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.util.ReflectionHelpers;

/**
 * What a TV device has beside the app: the system's TV provider (TvProvider) and a speech
 * recognizer, which the user has let the app use. The microphone is the device's: [say] hands the
 * listening recognizer the text it recognized, as the system does.
 */
public final class TvDevice {
    private TvDevice() {
    }

    public static void install() {
        TvProvider.install();
        Application app = RuntimeEnvironment.getApplication();
        ComponentName recognizer = new ComponentName("com.android.speech", "com.android.speech.RecognitionService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(recognizer);
        shadowOf(app.getPackageManager()).addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /** The recognizer that listens hears [text]: its listener gets it as the recognition's result. */
    public static void say(String text) {
        SpeechRecognizer listening = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        ShadowSpeechRecognizer shadow = listening == null ? null : org.robolectric.shadow.api.Shadow.extract(listening);
        // listening: started, and not stopped since (a stop, or the last result, takes its listener away)
        if (shadow == null || shadow.isDestroyed()
                || ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(shadow, "getState"), "recognitionListener") == null)
            throw new IllegalStateException("No speech recognizer listens");
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(text)));
        shadow.triggerOnResults(results);
    }
}
