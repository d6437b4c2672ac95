package app.core;

import java.awt.geom.Rectangle2D;

/** Packs cells into rows, toward a block of a given width to height ratio. */
public final class RectScaler {
  private RectScaler() {
  }

  /**
   * Sets each cell's position and writes the block into packed. Fill style 1 aligns the rows left,
   * 2 right, 3 centres them and 4 spreads each row's cells over the block width.
   */
  public static void scale(Rectangle2D.Double[] cells, Rectangle2D.Double packed, double ratio, byte fillStyle) {
    double area = 0;
    double width = 0;
    for (int i = 0; i < cells.length; i++) {
      area += cells[i].width * cells[i].height;
      width = Math.max(width, cells[i].width);
    }
    width = Math.max(width, Math.sqrt(area * ratio));
    double y = 0;
    int start = 0;
    while (start < cells.length) {
      int end = start;
      double used = 0;
      double height = 0;
      while (end < cells.length && (end == start || used + cells[end].width <= width)) {
        used += cells[end].width;
        height = Math.max(height, cells[end].height);
        end++;
      }
      double free = width - used;
      double x = fillStyle == 2 ? free : fillStyle == 3 ? free / 2 : 0;
      double gap = fillStyle == 4 && end - start > 1 ? free / (end - start - 1) : 0;
      for (int i = start; i < end; i++) {
        cells[i].x = x;
        cells[i].y = y;
        x += cells[i].width + gap;
      }
      y += height;
      start = end;
    }
    packed.setRect(0, 0, cells.length == 0 ? 0 : width, y);
  }
}
