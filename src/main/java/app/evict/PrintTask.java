package app.evict;

import java.awt.print.PrinterException;

import javax.swing.SwingUtilities;

/**
 * Shows the print dialog and prints, then posts a completion step to the Swing event thread.
 */
class PrintTask implements Runnable {

    private final ViewPanel panel;
    private final PrintPreview printPreview;
    private final PrintCommand owner;

    PrintTask(final PrintCommand owner, final ViewPanel panel, final PrintPreview printPreview) {

        this.owner = owner;
        this.panel = panel;
        this.printPreview = printPreview;
    }

    @Override
    public void run() {

        // A false result from printDialog skips both printing and the completion step.
        if (PrintPreview.jobOf(PrintCommand.getPrintable(owner)).printDialog()) try {

            PrintPreview.jobOf(PrintCommand.getPrintable(owner)).print();

            // Completion is posted only after print() returned normally. A PrinterException is
            // only logged to stderr and skips it.
            SwingUtilities.invokeLater(new PrintCompletion(this));
        }
        catch (PrinterException printerexception) {

            printerexception.printStackTrace();
        }
    }

    /**
     * Provides access to the private member {@link PrintTask#panel}.
     * @param task the print task
     * @return the panel
     */
    static ViewPanel getPanel(final PrintTask task) {

        return task.panel;
    }

    /**
     * Provides access to the private member {@link PrintTask#printPreview}.
     * @param task the print task
     * @return the print preview
     */
    static PrintPreview getPrintPreview(final PrintTask task) {

        return task.printPreview;
    }
}
