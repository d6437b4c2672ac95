package app.core;

import app.algo.ComponentFinder;
import app.graph.ChildLink;
import app.graph.RecordStream;

/** A stage that wraps a core layout. */
public abstract class LayoutStage implements Model {
  private Model coreLayouter;

  public void setCoreLayouter(Model coreLayouter) {
    this.coreLayouter = coreLayouter;
  }

  /** Runs the core layout, if one is set. */
  public void layoutCore(LayoutData layoutData) {
    if (coreLayouter != null) {
      coreLayouter.doLayout(layoutData);
    }
  }

  /** Whether the visible graph is a forest: no cycle and at most one parent per node. */
  protected boolean isSelectionComplete(LayoutData layoutData) {
    int count = 0;
    for (RecordStream edges = layoutData.getEdges(); edges.hasNext(); edges.advance()) {
      ChildLink link = edges.current();
      if (link.getTarget().getParentLink() != link) return false;
      count++;
    }
    return ComponentFinder.spanningForest(layoutData).size() == count;
  }
}
