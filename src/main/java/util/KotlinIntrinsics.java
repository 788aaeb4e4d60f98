package util;

import java.util.concurrent.Executor;

public final class KotlinIntrinsics {
    public static Executor directExecutor() {
        return Runnable::run;
    }
}
