package app.evict;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

/**
 * A one-page printable with the printer job that prints it. The job is the class named by the
 * system property java.awt.printerjob, read here because PrinterJob.getPrinterJob() may ignore it.
 */
class PrintPreview implements Printable {

    private final PrinterJob job;
    ViewPanel printed;

    PrintPreview() throws ReflectiveOperationException {

        final String name = System.getProperty("java.awt.printerjob");

        job = name == null ? PrinterJob.getPrinterJob()
                : (PrinterJob) Class.forName(name).getConstructor().newInstance();
        job.setPrintable(this);
    }

    static PrinterJob jobOf(final PrintPreview preview) {

        return preview.job;
    }

    @Override
    public int print(final Graphics graphics, final PageFormat format, final int page) {

        return page == 0 ? PAGE_EXISTS : NO_SUCH_PAGE;
    }

    /**
     * Records the panel whose printing finished.
     */
    void printingFinished(final ViewPanel panel) {

        printed = panel;
    }
}
