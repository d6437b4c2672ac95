package app.evict;

/**
 * Tells the preview, on the Swing event thread, that the task's panel was printed.
 */
class PrintCompletion implements Runnable {

    private final PrintTask task;

    PrintCompletion(final PrintTask task) {

        this.task = task;
    }

    @Override
    public void run() {

        PrintTask.getPrintPreview(task).printingFinished(PrintTask.getPanel(task));
    }
}
