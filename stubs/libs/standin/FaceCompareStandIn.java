// Stand-in for the face comparison service (a face SDK in the original app; api/Config.java holds
// its placeholder settings), which is not rebuilt here. It recognises nothing itself: it answers
// "match" only when the run has said beforehand, through setFaceMatches(true), that the face in
// front of the camera is the ID card holder's, and both pictures exist; otherwise "no match".
// Stand-in-only entry point: setFaceMatches(boolean).
package standin;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

public final class FaceCompareStandIn {
    private static boolean faceMatches;

    private FaceCompareStandIn() {
    }

    public interface CompareListener {
        void onCompared(boolean match);
    }

    /**
     * Stand-in only: whether the face the camera sees from now on is the ID card holder's.
     * False (no match) until a run says otherwise.
     */
    public static void setFaceMatches(boolean matches) {
        faceMatches = matches;
    }

    /**
     * Compares the face photo with the ID card photo. The answer arrives later on the main thread,
     * as the service's would.
     */
    public static void compare(String idCardPath, String facePath, final CompareListener listener) {
        final boolean match = faceMatches && isFile(idCardPath) && isFile(facePath);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCompared(match);
            }
        });
    }

    private static boolean isFile(String path) {
        return path != null && new File(path).isFile();
    }
}
