package app.evict;

/**
 * Prints a panel through its preview on a thread of its own.
 */
class PrintCommand {

    private final ViewPanel panel;
    private final PrintPreview preview;

    PrintCommand(final ViewPanel panel, final PrintPreview preview) {

        this.panel = panel;
        this.preview = preview;
    }

    static PrintPreview getPrintable(final PrintCommand command) {

        return command.preview;
    }

    Thread execute() {

        final Thread thread = new Thread(new PrintTask(this, panel, preview));

        thread.start();

        return thread;
    }
}
