// Stand-in for the camera library's obfuscated CameraSelector; c is the back camera.
package camera.capture;

import androidx.camera.core.CameraSelector;

public class n_2 extends CameraSelector {
    public static final n_2 c = new n_2(LENS_FACING_BACK);

    public n_2(int lensFacing) {
        super(lensFacing);
    }
}
