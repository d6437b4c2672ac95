package app.graph;

import app.layout.Matrix2x2;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a layout graph. It keeps all its links, hidden ones included, in creation order.
 */
public class Node {
  private final Object data;
  private final int index;
  final List links = new ArrayList();
  private boolean hidden;
  private int depthFlag;
  private Matrix2x2 matrix = Matrix2x2.IDENTITY;

  public Node(Object data, int index) {
    this.data = data;
    this.index = index;
  }

  /** The graph that owns this node. */
  public Object getData() {
    return data;
  }

  public int index() {
    return index;
  }

  public boolean isHidden() {
    return hidden;
  }

  public void setHidden(boolean hidden) {
    this.hidden = hidden;
  }

  public int getDepthFlag() {
    return depthFlag;
  }

  public void setDepthFlag(int depthFlag) {
    this.depthFlag = depthFlag;
  }

  /** The node's orientation. */
  public Matrix2x2 getMatrix() {
    return matrix;
  }

  public void setMatrix(Matrix2x2 matrix) {
    this.matrix = matrix;
  }

  /** The visible links leaving (out) or entering this node. */
  List visible(boolean out) {
    List result = new ArrayList();
    for (int i = 0; i < links.size(); i++) {
      ChildLink link = (ChildLink) links.get(i);
      if (!link.isHidden() && (out ? link.getSource() : link.getTarget()) == this) {
        result.add(link);
      }
    }
    return result;
  }

  public ChildLink getFirstLink() {
    List out = visible(true);
    return out.isEmpty() ? null : (ChildLink) out.get(0);
  }

  public int getChildCount() {
    return visible(true).size();
  }

  public int degree() {
    return visible(true).size() + visible(false).size();
  }

  public ChildLink getParentLink() {
    List in = visible(false);
    return in.isEmpty() ? null : (ChildLink) in.get(0);
  }

  public RecordStream getChildLinks() {
    return RecordStream.of(visible(true));
  }

  /** All links at this node, hidden ones included. */
  public RecordStream getAllLinks() {
    return RecordStream.of(links);
  }

  public RecordStream links() {
    return getChildLinks();
  }
}
