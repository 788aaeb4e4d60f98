/*
 * Supplies the ids of the available cameras as a collection of strings.
 */
package cameraimpl;

import java.util.Collection;

public interface CameraSetup {
    Collection<String> cameraIds();
}
