package app.graph;

import java.util.List;

/** A cursor over a list; the position runs from -1 to size and starts on the first element. */
public abstract class BaseCursor {
  private final List items;
  private int position;

  public BaseCursor(List items) {
    this.items = items;
  }

  public Object getCurrentObject() {
    return hasCurrent() ? items.get(position) : null;
  }

  public boolean hasCurrent() {
    return position >= 0 && position < items.size();
  }

  public void advance() {
    position = 0;
  }

  public void retreat() {
    position = items.size() - 1;
  }

  public void advanceInner() {
    if (position < items.size()) position++;
  }

  public void retreatInner() {
    if (position >= 0) position--;
  }

  public int count() {
    return items.size();
  }
}
