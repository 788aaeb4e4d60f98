package interop;

import java.util.concurrent.Executor;

public final class ConfigSession {
    public final Executor executor;

    public ConfigSession(Executor executor) {
        this.executor = executor;
    }
}
