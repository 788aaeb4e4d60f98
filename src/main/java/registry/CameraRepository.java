package registry;

import cameraimpl.AttachedCamera;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import tasks.FutureTasks;

public final class CameraRepository {
    public final Object a = new Object();
    public final Object lock = a;
    public final Map<String, AttachedCamera> b = new LinkedHashMap<>();
    public final Set<AttachedCamera> c = new HashSet<>();
    public ListenableFuture<?> d;
    public FutureTasks.TaskCompleter deinitCompleter;
}
