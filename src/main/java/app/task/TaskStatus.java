package app.task;

/**
 * The status a worker reports; it is only passed through.
 */
public enum TaskStatus {
}
