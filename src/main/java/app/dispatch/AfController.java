package app.dispatch;

import java.util.concurrent.Executor;

public final class AfController {
    public final Executor executor;
    public boolean afTriggered;

    public AfController(Executor executor) {
        this.executor = executor;
    }
}
