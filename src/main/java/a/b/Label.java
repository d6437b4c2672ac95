package a.b;

import a.h.LabelBox;

/**
 * A label: its live box and its preferences. getX() and getY() give the box's min corner,
 * getWidth() its width; setLocation(x, y) moves it.
 */
public class Label {
    private final LabelBox box;
    private final LabelPreferences prefs;

    public Label(LabelBox box, LabelPreferences prefs) {
        this.box = box;
        this.prefs = prefs;
    }

    public LabelBox getBox() {
        return this.box;
    }

    public LabelPreferences getPreferences() {
        return this.prefs;
    }

    public double getWidth() {
        return this.box.getWidth();
    }

    public double getX() {
        return this.box.getBounds().getX();
    }

    public double getY() {
        return this.box.getBounds().getY();
    }

    public void setLocation(double x, double y) {
        this.box.setLocation(x, y);
    }
}
