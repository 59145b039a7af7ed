// Stand-in for the front camera's pictures. The platform camera (android.hardware.Camera) opens
// and previews under Robolectric, but its shadow hands back an empty picture. The screens take
// their pictures through this class: a picture with content from the camera passes through
// unchanged; an empty one is replaced by the picture the run gave setPicture, or else by a plain
// generated frame. Stand-in-only entry point: setPicture(byte[]).
package standin;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;

public final class CameraStandIn {
    private static byte[] picture;

    private CameraStandIn() {
    }

    /**
     * Stand-in only: the JPEG that the camera hands back from now on, in place of the empty
     * picture of a camera without a sensor. Null goes back to a plain generated frame.
     */
    public static void setPicture(byte[] jpeg) {
        picture = jpeg;
    }

    /**
     * Opens the front camera, or camera 0 when none is listed as facing the front. Null when no
     * camera can be opened (none on the device, no permission, or in use).
     */
    public static Camera openFrontCamera() {
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                id = i;
                break;
            }
        }
        try {
            return Camera.open(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Takes a JPEG picture with the camera and hands it to the callback.
     */
    public static void takePicture(Camera camera, final Camera.PictureCallback callback) {
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                if (data == null || data.length == 0) {
                    data = picture != null ? picture : plainFrame();
                }
                callback.onPictureTaken(data, camera);
            }
        });
    }

    private static byte[] plainFrame() {
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
