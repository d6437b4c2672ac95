/*
 * Callback that draws onto a Graphics2D for a given Canvas.
 */
package app.evict;

import java.awt.Graphics2D;

public interface Painter {

    public void paint(Canvas canvas, Graphics2D graphics);
}
