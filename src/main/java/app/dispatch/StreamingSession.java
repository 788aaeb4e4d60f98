package app.dispatch;

import tasks.FutureTasks;

public final class StreamingSession {
    public FutureTasks.TaskCompleter streamingCompleter;

    public void onStreaming() {
        streamingCompleter.set(null);
    }
}
