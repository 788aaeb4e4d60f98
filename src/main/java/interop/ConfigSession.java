/*
 * Pairs a mutable map of named options with the executor that the session's work is given to.
 */
package interop;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class ConfigSession {
    public final Map<String, Object> options = new HashMap<>();
    public final Executor executor;

    public ConfigSession(Executor executor) {
        this.executor = executor;
    }
}
