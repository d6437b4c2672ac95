package app.evict;

import app.task.TaskStatus;

/**
 * A read-only view of a running worker that can also stop it.
 */
public interface WorkerState {

    void stop();

    Throwable getError();

    Thread getThread();

    boolean isActive();

    TaskStatus getStatus();
}
