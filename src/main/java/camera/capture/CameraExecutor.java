package camera.capture;

import cameraimpl.CameraSetup;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class CameraExecutor implements Executor {
    /** Creates threads named CameraX-core_camera_N. */
    public static final ThreadFactory sThreadFactory =
            new ThreadFactory() {
                // The counter is static and shared, so thread numbers keep rising across every
                // executor createExecutor() builds, replacements included.
                public final AtomicInteger mThreadId = new AtomicInteger(0);

                @Override
                public Thread newThread(final Runnable runnable) {
                    final Thread thread = new Thread(runnable);
                    thread.setName(String.format(Locale.US, "CameraX-core_camera_%d", mThreadId.getAndIncrement()));
                    return thread;
                }
            };
    public final Object mAdjustPoolSizeLock = new Object();
    public ThreadPoolExecutor mExecutor;
    public CameraExecutor() {
        mExecutor = createExecutor();
    }
    /**
     * Resizes the thread pool to the number of cameras in the configuration.
     *
     * <p>If the current thread pool is shut down, a new one is created.
     */
    public void adjustPoolSize(CameraSetup cameraConfig) {
        Objects.requireNonNull(cameraConfig);
        ThreadPoolExecutor executor;
        // The shutdown check and the swap share a lock with execute(), so a task is never posted
        // to a reference that is being replaced.
        synchronized (mAdjustPoolSizeLock) {
            if (mExecutor.isShutdown()) {
                mExecutor = createExecutor();
            }
            executor = mExecutor;
        }
        // Keep at least one thread, even when the config reports no cameras.
        // The core size may never exceed the max size, so a shrinking core size is set first and
        // a growing one after the max size.
        int maxThreadCount = Math.max(1, cameraConfig.cameraIds().size());
        executor.setCorePoolSize(Math.min(maxThreadCount, executor.getCorePoolSize()));
        executor.setMaximumPoolSize(maxThreadCount);
        executor.setCorePoolSize(maxThreadCount);
    }
    /**
     * Posts a task to the ThreadPoolExecutor.
     *
     * @param runnable The task to be executed on the provided Executor.
     */
    @Override
    public void execute(Runnable runnable) {
        Objects.requireNonNull(runnable);
        // A shut-down executor is not replaced here; only adjustPoolSize() does that.
        synchronized (mAdjustPoolSizeLock) {
            mExecutor.execute(runnable);
        }
    }
    /** Creates a single-thread ThreadPoolExecutor whose thread never times out. */
    public static ThreadPoolExecutor createExecutor() {
        // The queue is unbounded, so tasks beyond the busy threads wait instead of being rejected.
        return new ThreadPoolExecutor(
                1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), sThreadFactory);
    }
}
