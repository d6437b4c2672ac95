package app.graph;

import java.util.ArrayList;
import java.util.List;

/** A list of links. */
public class LayoutEvent extends ArrayList {

  public LayoutEvent() {
  }

  /** Copies the links from the stream's position on. */
  public LayoutEvent(RecordStream links) {
    for (; links.hasNext(); links.advance()) {
      add(links.current());
    }
  }

  public void append(LayoutEvent event) {
    addAll(event);
  }

  public RecordStream cursor() {
    return RecordStream.of(this);
  }

  public List items() {
    return this;
  }
}
