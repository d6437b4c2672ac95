// Stand-in for the printer device: a PrinterJob that answers the print dialog without a window and
// prints by rendering each page into an image. Select it with -Djava.awt.printerjob=printer.StubPrinterJob.
package printer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

public class StubPrinterJob extends PrinterJob {

  /** The dialog's answer. */
  public boolean accept = true;
  /** Pages rendered by the last print(). */
  public int pages;
  private Printable printable;
  private PageFormat format = new PageFormat();
  private String name = "";
  private int copies = 1;

  public boolean printDialog() {
    return accept;
  }

  public void print() throws PrinterException {
    if (printable == null) {
      throw new PrinterException("no printable");
    }
    // Unlike a real job, nothing reaches a device. Page indices run from 0, and pages ends equal
    // to the index that answered NO_SUCH_PAGE. A Printable that never answers it fails after 1000
    // pages, leaving pages at 1000. Each image is the page format's size truncated to whole units.
    for (pages = 0; pages < 1000; pages++) {
      BufferedImage image = new BufferedImage((int) format.getWidth(), (int) format.getHeight(),
          BufferedImage.TYPE_INT_RGB);
      Graphics2D graphics = image.createGraphics();
      try {
        if (printable.print(graphics, format, pages) == Printable.NO_SUCH_PAGE) {
          return;
        }
      } finally {
        graphics.dispose();
      }
    }
    throw new PrinterException("too many pages");
  }

  public void setPrintable(Printable printable) {
    this.printable = printable;
  }

  public void setPrintable(Printable printable, PageFormat format) {
    this.printable = printable;
    this.format = format;
  }

  /**
   * PrinterJob accepts a Pageable; this stub refuses every one.
   */
  public void setPageable(Pageable document) {
    throw new UnsupportedOperationException();
  }

  /**
   * Returns the argument unchanged without a dialog, whereas the platform's page dialog returns a
   * new PageFormat when the user confirms.
   */
  public PageFormat pageDialog(PageFormat page) {
    return page;
  }

  public PageFormat defaultPage(PageFormat page) {
    return (PageFormat) page.clone();
  }

  /**
   * No adjustment is made, whereas PrinterJob returns a clone fitted to the printer's printable
   * area.
   */
  public PageFormat validatePage(PageFormat page) {
    return page;
  }

  public void setCopies(int copies) {
    this.copies = copies;
  }

  public int getCopies() {
    return copies;
  }

  public String getUserName() {
    return System.getProperty("user.name");
  }

  public void setJobName(String name) {
    this.name = name;
  }

  public String getJobName() {
    return name;
  }

  /**
   * cancel has no effect and isCancelled always gives false, so a running print() cannot be
   * stopped, unlike a real job.
   */
  public void cancel() {
  }

  public boolean isCancelled() {
    return false;
  }
}
