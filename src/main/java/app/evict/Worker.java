package app.evict;

import app.task.TaskStatus;

/**
 * Runs a task on its own thread; other threads read its state through getState().
 */
class Worker {

    volatile Throwable error;
    volatile TaskStatus status;
    volatile Thread thread;
    private volatile boolean stopped;

    static Thread threadOf(final Worker worker) {

        return worker.thread;
    }

    static boolean isStopped(final Worker worker) {

        return worker.stopped;
    }

    void finish() {

        stopped = true;

        final Thread running = thread;

        if (running != null) {

            running.interrupt();
        }
    }

    WorkerState getState() {

        return new WorkerStateView(this);
    }
}
