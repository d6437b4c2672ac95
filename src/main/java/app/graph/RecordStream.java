package app.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * A two-way cursor over links or other records. Its position runs from -1 to size; hasNext means
 * it is on an element.
 */
public interface RecordStream {
  boolean hasNext();

  void advance();

  <T> T current();

  void rewind();

  void rewindToEnd();

  void previous();

  /** A stream over a copy of the list, on its first element. */
  static RecordStream of(List list) {
    final List items = new ArrayList(list);
    return new RecordStream() {
      private int position;

      public boolean hasNext() {
        return position >= 0 && position < items.size();
      }

      public void advance() {
        if (position < items.size()) position++;
      }

      public <T> T current() {
        return (T) items.get(position);
      }

      public void rewind() {
        position = 0;
      }

      public void rewindToEnd() {
        position = items.size() - 1;
      }

      public void previous() {
        if (position >= 0) position--;
      }
    };
  }
}
