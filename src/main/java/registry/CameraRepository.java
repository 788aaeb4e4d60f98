/*
 * Shared state for attached cameras. It holds a lock object, a map of cameras kept in insertion
 * order by the LinkedHashMap, a set of cameras being released, and the deinit future with its
 * completer. It only holds fields; whatever uses them decides how they change.
 */
package registry;

import cameraimpl.AttachedCamera;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import tasks.FutureTasks;

public final class CameraRepository {
    public final Object mCamerasLock = new Object();
    public final Map<String, AttachedCamera> mCameras = new LinkedHashMap<>();
    public final Set<AttachedCamera> mReleasingCameras = new HashSet<>();
    public ListenableFuture<?> mDeinitFuture;
    public FutureTasks.TaskCompleter deinitCompleter;
}
