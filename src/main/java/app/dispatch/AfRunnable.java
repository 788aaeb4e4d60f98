package app.dispatch;

import tasks.FutureTasks;

public final class AfRunnable implements Runnable {
    public final AfController controller;
    public final FutureTasks.TaskCompleter completer;
    public final int kind;

    public AfRunnable(AfController controller, FutureTasks.TaskCompleter completer, int kind) {
        this.controller = controller;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.afTriggered = true;
        if (completer != null) completer.set(null);
    }
}
