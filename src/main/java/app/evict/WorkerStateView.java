/*
 * Exposes a Worker through the WorkerState interface, reading its fields and calling it on each
 * request while storing only the worker.
 */
package app.evict;

import app.task.TaskStatus;

class WorkerStateView implements WorkerState {

    private final Worker worker;

    WorkerStateView(final Worker worker) {

        this.worker = worker;
    }

    @Override
    public void stop() {

        worker.finish();
    }

    @Override
    public Throwable getError() {

        return worker.error;
    }

    @Override
    public Thread getThread() {

        return worker.threadOf(worker);
    }

    @Override
    public boolean isActive() {

        // Active means not stopped, as the worker reports it at the moment of the call.
        return !worker.isStopped(worker);
    }

    @Override
    public TaskStatus getStatus() {

        return worker.status;
    }
}
