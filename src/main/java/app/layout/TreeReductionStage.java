package app.layout;

import app.algo.ComponentFinder;
import app.algo.NonTreeEdges;
import app.algo.RootFinder;
import app.graph.ChildLink;
import app.graph.DataMap;
import app.graph.FlagMap;
import app.graph.LayoutEvent;
import app.graph.LinkFactory;
import app.graph.Node;
import app.graph.NodeList;
import app.graph.NodeMap;
import app.graph.NodeStream;
import app.graph.RecordStream;
import app.core.EdgeInfo;
import app.core.LayoutData;
import app.core.LayoutStage;
import app.core.Model;
import app.core.PropertyMap;
import app.core.analysis.TreeQuery;
import app.util.Adapters;
import app.util.ChangeTracker;
import app.util.Containers;
import app.util.SubgraphScope;

/// Layout stage that reduces the graph to a tree: the non-tree edges are
/// hidden while the core layout runs and are handed to a separate stage
/// afterwards.
public class TreeReductionStage extends LayoutStage
{
  /**
   * Key of a per-edge DataMap. In doLayout, edges whose boolean value is true are collected and
   * handed to the hidden-edge pass together with the selected edges.
   */
  public static final Object NON_TREE_EDGES_KEY =
      "TreeReductionStage#NON_TREE_EDGES_DPKEY";

//Instance Variables//////////////////////////////////////////////////////////

  /**
   * Whether to enable reduction.
   */
  private boolean reductionEnabled;
  /**
   * Default edge properties used during the layout process.
   */
  private PropertyMap reductionInfo;
  /**
   * The stage that handles the non-tree edges.
   */
  private Model coreStage;
  /**
   * Key under which the selected non-tree edges are passed on.
   */
  private Object pathKey;
  /// Set when the graph has no root; the sub stage is then skipped.
  private boolean skipTreeEdges;
  //Constructors////////////////////////////////////////////////////////////////
  /**
   * Creates a new TreeReductionStage instance.
   */
  public TreeReductionStage ()
  {
    super();

    // reductionInfo is created here and no setter replaces it, so getReductionInfo never returns
    // null.
    this.reductionInfo = new PropertyMap();
  }

//Interface Methods///////////////////////////////////////////////////////////

  /**
   * Always returns true.
   * @param layoutData the layout graph to check
   * @return true
   */
  public boolean canLayout (LayoutData layoutData)
  {
    // Any graph is accepted. Graphs that are not trees just skip the component-joining step.
    return true;
  }

//Protected Methods///////////////////////////////////////////////////////////

  /**
   * Creates edges that connect the components found below the given node,
   * merging the component roots as it goes.
   * @param root the node whose neighbors are visited
   * @return the created edges
   */
  private static LayoutEvent collectNonTreeEdges (
    final Node root,
    final TreeQuery tree,
    final DataMap nodeIndex,
    final Node[] start)
  {
    // start maps a component index to its current representative root. The first unreduced
    // neighbor's representative becomes the anchor. Every later neighbor with a different
    // representative gets a link to the anchor, and its slot is set to the anchor. Example:
    // neighbors in components 0, 1, 2 with roots r0, r1, r2 give links r0-r1 and r0-r2, and
    // start[1] and start[2] become r0.
    final LayoutEvent change = new LayoutEvent();
    final LinkFactory factory = tree.getLinkFactory();
    Node first = null;

    for (final NodeStream lm = tree.getNeighbors(root).cursor(); lm.hasNext(); lm.advance())
    {
      final Node nextNode = lm.current();
      // Reduced neighbors take no part in the joining.
      if (!tree.isReduced(nextNode)) {
	final int nextParent = nodeIndex.getInt(nextNode);
	final Node nextRoot = start[nextParent];

	if (first == null) {
	  first = nextRoot;
	} else if (nextRoot != first) {
	  change.add(factory.createLink(first, nextRoot)); // update the change
	  start[nextParent] = first; // and union both partitions
	}
      }
    }

    // Empty when fewer than two distinct representatives were seen.
    return change;
  }

  /**
   * Creates the edges that connect the separate components of the tree.
   * @param layoutData the layout information.
   */
  private LayoutEvent computeNonTreeEdges (final LayoutData layoutData)
  {
    // Stays empty unless the graph is a tree that also holds non-tree edges.
    final LayoutEvent result = new LayoutEvent();
    if (TreeQuery.isTree(layoutData)) {

      if (!NonTreeEdges.isTreeOnly(layoutData)) {
        final NodeMap components = Containers.newNodeMap();
        // components receives each node's component index, which collectNonTreeEdges reads back
        // through getInt.
        final int count = NonTreeEdges.countComponents(layoutData, components);
        final Node[] root = new Node[count];
        final SubgraphScope scope = new SubgraphScope(layoutData, components);

	// choose a root for each component
	for (int i = 0; i < count; i++) {
	  // Restricts the graph to component i, so the root is chosen within that component alone.
	  scope.enter(new Integer(i));

	  root[i] = chooseRootNode(layoutData);
	}

	// Must run before the TreeQuery below so that the query sees the whole graph again.
	scope.exit();

	final TreeQuery tree = new TreeQuery(layoutData);
	for (final NodeStream lm = tree.getChildren(tree.getRootNode()).cursor(); lm.hasNext(); lm.advance()) {
	  final Node node = lm.current();
	  if (tree.isReduced(node)) {
	    // The root array is shared across calls, so joins made under one reduced child carry over
	    // to the next.
	    result.append(collectNonTreeEdges(node, tree, components,
					      root)); // concatenate all the changes
	  }
	}

	tree.close();
      }
    }

    return result;
  }

  /**
   * Chooses a root node for the given layout graph.
   * @param layoutData the layout information.
   */
  private Node chooseRootNode (final LayoutData layoutData)
  {
    // track changes so that the graph can be restored afterwards
    final ChangeTracker undo = new ChangeTracker(layoutData);

    // mark the ported nodes if reduction is enabled
    if (isReductionEnabled()) {
      // The marking only steers the root choice. undo.finish below reverts it before returning.
      PortRouter.markPortedNodes(layoutData, undo, null);
    }

    // Falls back to the first node when no root can be found.
    final Node root = (RootFinder.hasRoot(layoutData))
    ? RootFinder.findRoot(layoutData)
    : layoutData.getFirstNode();

    undo.finish();
    return root;
  }

  /**
   * Layout the graph. It hides the marked and the non-tree edges, runs the
   * core layout on the remaining tree and then lays out the hidden edges.
   */
  public void doLayout (final LayoutData layoutData)
  {
    // hide the edges that are explicitly marked as non-tree edges
    final DataMap nonTreeOnly = layoutData.getData(NON_TREE_EDGES_KEY);
    // Receives the edges the map marks true. They are reinstated only after the core layout has
    // run.
    final LayoutEvent nonTreeEdges = new LayoutEvent();
    if (nonTreeOnly != null)
    {
      final RecordStream lme = layoutData.getEdges();
      while (lme.hasNext())
      {
        if (nonTreeOnly.getBool(lme.current()))
        {
          layoutData.hideEdge(lme.current());
          nonTreeEdges.add(lme.current());
        }

        lme.advance();
      }
    }

    // Computed before any nodes or edges are hidden, so it sees the full graph.
    final LayoutEvent nonTreeOnlyEdges = computeNonTreeEdges(layoutData);
    final NodeList nodes = collectTreeNodes(layoutData);
    ChangeTracker undo = null;
    if (!nodes.isEmpty())
    {
      // hide the reduced nodes that have children
      undo = new ChangeTracker(layoutData);
      undo.track(nodes);
    }

    final LayoutEvent selfLoops = NonTreeEdges.collectSelfLoops(layoutData);
    // whether tree edges are to be obeyed or not
    final boolean obeyTreeEdges = isReductionEnabled();

    LayoutEvent treeEdges =
    selectReducedEdges(layoutData, obeyTreeEdges);

    // hide the selected edges during the core layout
    final ChangeTracker edgeUndo = new ChangeTracker(layoutData);
    edgeUndo.track(treeEdges);

    // On fallback, the first selection is restored before the second is hidden, so the two are
    // never active together.
    if (obeyTreeEdges && !isSelectionComplete(layoutData))
    {
      // the selection does not work out, so select again without
      // obeying the tree edges
      edgeUndo.untrack(treeEdges);
      treeEdges = selectReducedEdges(layoutData, false);
      edgeUndo.track(treeEdges);
    }

    // Read by layoutWithReduction. It is evaluated after the selected edges are hidden, so it
    // reflects the reduced graph.
    skipTreeEdges = !RootFinder.hasRoot(layoutData);

    for (final RecordStream lm = selfLoops.cursor(); lm.hasNext(); lm.advance())
    {
      layoutData.removeEdge(lm.current());
    }

    if (undo != null)
    {
      // bring back the hidden nodes; their edges stay hidden and are
      // laid out with the other hidden edges
      undo.finish();

      for (final NodeStream lm = nodes.cursor(); lm.hasNext();
           lm.advance())
      {
        for (final RecordStream lme = lm.current().getAllLinks();
             lme.hasNext(); lme.advance())
        {
          // Each link of a restored node joins treeEdges, so it is flagged for the hidden-edge
          // pass below.
          final ChildLink edge = lme.current();

          // remember it
          treeEdges.add(edge);
          // and hide it
          edgeUndo.track(edge);
        }
      }
    }

    // Runs while the selected edges are hidden.
    layoutCore(layoutData);

    // restore the hidden edges
    edgeUndo.untrack(treeEdges);

    // Explicitly marked edges are unmarked only after the core layout.
    for (final RecordStream lm = nonTreeEdges.cursor(); lm.hasNext();
         lm.advance())
    {
      layoutData.unhideEdge(lm.current());
    }

    for (final RecordStream lm = nonTreeOnlyEdges.cursor(); lm.hasNext(); lm.advance())
    {
      layoutData.removeEdge(lm.current());
    }

    // Explicitly marked edges join the selection handed to layoutWithReduction.
    treeEdges.append(nonTreeEdges);

    // lay out the hidden edges if any
    if (!treeEdges.isEmpty())
    {
      // Created and disposed around a single call, so the flags do not outlive it.
      final FlagMap folds = layoutData.createFlags();
      for (final RecordStream lm = treeEdges.cursor(); lm.hasNext();
           lm.advance())
      {
        folds.setFlag(lm.current(), true);
      }

      layoutWithReduction(layoutData, folds);

      layoutData.disposeFlags(folds);
    }
  }

  /**
   * Returns the reduced nodes that have children.
   * @param layoutData the information about the layout.
   * @return a list of the reduced nodes with children
   */
  private static NodeList collectTreeNodes (final LayoutData layoutData)
  {
    final NodeList nodes = new NodeList();
    if (TreeQuery.isTree(layoutData)) {

      final TreeQuery tree = new TreeQuery(layoutData);
      for (final NodeStream lm = layoutData.getNodes(); lm.hasNext();
           lm.advance()) {
	final Node node = lm.current();
	if (tree.isReduced(node) && !tree.getChildren(node).isEmpty()) {
	  nodes.add(node);
	}
      }

      tree.close();
    }

    return nodes;
  }

  /**
   * Lays out the selected edges, running the sub stage first if more than one
   * of them is reducible.
   */
  protected void layoutWithReduction (final LayoutData layoutData,
                                            final FlagMap selection)
  {
    // Zero when at most one edge is selected, so the sub stage then never runs.
    final int countNonTreeOnlyEdges =
      countReducibleEdges(layoutData, getReductionInfo(), selection);
    final boolean evalStage =
      countNonTreeOnlyEdges > 1 && !skipTreeEdges;

    // There is nothing to do without a core stage unless the sub stage runs.
    if (coreStage == null && !evalStage)
    {
      return;
    }

    DataMap old = null;

    // should we use the sub stage first or only the core stage
    if (evalStage)
    {
      // The previous value is saved so it can be reinstated after both stages.
      final DataMap oldSettings = layoutData.getData(SubStage.SUB_STAGE_KEY);

      // prepare the substage
      layoutData.setData(SubStage.SUB_STAGE_KEY,
          Adapters.wrap(getReductionInfo()));

      final SubStage stage = new SubStage();
      stage.setFlags(selection);
      stage.doLayout(layoutData);

      final FlagMap int_selection = Containers.newFlagMap();
      for (final RecordStream lm =
          layoutData.getEdges(); lm.hasNext(); lm.advance())
      {
        final ChildLink edge = lm.current();
        // The core stage receives the edges set by the sub stage plus the selected edges whose
        // reduction is off.
        if (edge.isSet() || (selection.getBool(edge) &&
            !getEdgeReduction(layoutData, edge).isSelected()))
        {
          int_selection.setFlag(edge, true);
        }
      }

      if (pathKey != null)
      {
        // The previous value under pathKey is put back after the core stage.
        old = layoutData.getData(pathKey);
        layoutData.setData(pathKey, int_selection);
      }

      if (coreStage != null)
      {
        if (coreStage instanceof DefaultStage) {
	  ((DefaultStage) coreStage).flags = int_selection;
        }

        coreStage.doLayout(layoutData);
      }

      // clean up
      layoutData.removeData(SubStage.SUB_STAGE_KEY);

      if (oldSettings != null)
      {
        // reinstate the former setting
        layoutData.setData(SubStage.SUB_STAGE_KEY, oldSettings);
      }
    }
    else
    {
      if (pathKey != null)
      {
        old = layoutData.getData(pathKey);
        layoutData.setData(pathKey, selection);
      }

      if (coreStage != null && coreStage instanceof DefaultStage) {
        ((DefaultStage) coreStage).flags = selection;
      }

      // coreStage is non-null here, because the early return above covers a null stage without the
      // sub stage.
      coreStage.doLayout(layoutData);
    }

    // Removes the selection that was passed on. Any earlier value is put back below.
    layoutData.removeData(pathKey);
    if (old != null)
    {
      layoutData.setData(pathKey, old); // reinstate old state
    }
  }

  //Access methods//////////////////////////////////////////////////////////////

  /**
   * Returns the state whether reduction is enabled or not.
   * @return whether reduction is applied or not.
   */
  public boolean isReductionEnabled ()
  {
    return reductionEnabled;
  }

  /**
   * Determines whether reduction enabled.
   */
  public void setReductionEnabled (final boolean reductionEnabled)
  {
    this.reductionEnabled = reductionEnabled;
  }

  public Model getCoreStage ()
  {
    return coreStage;
  }

  public void setCoreStage (final Model coreStage)
  {
    this.coreStage = coreStage;
  }

  /**
   * Returns the key under which the selected edges are passed on.
   * @return the key or null.
   */
  public Object getPathKey ()
  {
    return pathKey;
  }

  /**
   * Sets the key under which the selected edges are passed on.
   * @param pathKey the key or null.
   */
  public void setPathKey (final Object pathKey)
  {
    this.pathKey = pathKey;
  }

  /**
   * Returns the default edge properties that are used
   * during the layout process.
   * @return the default edge properties
   */
  public PropertyMap getReductionInfo ()
  {
    return reductionInfo;
  }

  /**
   * Returns a new default stage.
   * @return the new stage
   */
  public Model newDefaultStage()
  {
    return new DefaultStage();
  }

  /**
   * Determines whether the source or the target of the given edge is
   * contained in the given map.
   * @param link the edge to check
   * @param nodeIndex the map of the tracked nodes
   * @return true if an end node of the link is tracked
   */
  private static boolean hasMarkedEnd (final ChildLink link,
      final DataMap nodeIndex)
  {
    // True when either end node has an entry in the map.
    return (nodeIndex.get(link.getSource()) != null) ||
        (nodeIndex.get(link.getTarget()) != null);
  }

  /**
   * Returns the edges that are not part of the spanning tree of the layout
   * data.
   * @param layoutData the information about the graph structure
   * @param obeyFixedEdges whether the ported nodes are to be obeyed
   * @return the edges outside the spanning tree.
   */
  private static LayoutEvent selectReducedEdges (final LayoutData layoutData,
      final boolean obeyFixedEdges)
  {
    if (obeyFixedEdges)
    {
      final ChangeTracker undo = new ChangeTracker(layoutData);

      // mark the ported nodes
      final NodeMap nodes = Containers.newNodeMap();
      // The marks apply only while the spanning tree is computed. undo.finish reverts them before
      // returning.
      PortRouter.markPortedNodes(layoutData, undo, nodes);

      // spanning tree edges
      final LayoutEvent treeHypo =
	ComponentFinder.spanningForest(layoutData,
				      new NodeSetFilter(nodes));
      // the non-tree edges
      final LayoutEvent treeEdges =
	new LayoutEvent(layoutData.getEdges());
      treeEdges.removeAll(treeHypo);

      // the selection only holds if no non-tree edge touches a marked node
      boolean selectionHolds = true;
      // selectionHolds stays true only if no non-tree edge has an end among the marked nodes.
      for (final RecordStream lm = treeEdges.cursor(); lm.hasNext();
           lm.advance())
      {
      	if (hasMarkedEnd(lm.current(), nodes))
	  {
	    selectionHolds = false;
	    break;
	  }
      }

      undo.finish();

      // Recurses at most once, since the false branch never recurses.
      return (selectionHolds) ? treeEdges : selectReducedEdges(layoutData, false);
    }

    final LayoutEvent treeHypo =
      ComponentFinder.spanningForest(layoutData);

    // the non-tree edges
    final LayoutEvent candidates =
      new LayoutEvent(layoutData.getEdges());
    candidates.removeAll(treeHypo);

    return candidates;
  }

  /**
   * Counts the selected edges whose reduction setting is enabled.
   * @param layoutData the information about the layout graph.
   * @param properties the default edge properties.
   * @param selection the selection flags. Edges that are not selected
   * will be omitted from the counting.
   * @return the number of reducible edges, or zero if at most one
   * edge is selected.
   */
  private static int countReducibleEdges (final LayoutData layoutData,
                                             final PropertyMap properties, final FlagMap selection)
  {
    // The first pass counts selected edges only.
    int reducible = 0;

    final DataMap edgeProperties =
        layoutData.getData(PropertyMap.EDGE_INFO_KEY);

    for (final RecordStream lm = layoutData.getEdges(); lm.hasNext();
        lm.advance())
    {
      if (selection.getBool(lm.current()))
      {
        reducible++;
      }
    }

    // At most one selected edge counts as nothing to reduce.
    if (reducible <= 1)
    {
      return 0;
    }

    if (reducible <= 1 || edgeProperties != null)
    {
      int rval = 0;

      for (final RecordStream lm = layoutData.getEdges(); lm.hasNext();
          lm.advance())
      {
        // Edges without stored info fall back to the default setting. Example: three selected
        // edges, one stored as unselected and two without info under a selected default, give 2.
        final EdgeInfo layoutProperties =
            (EdgeInfo)edgeProperties.get(lm.current());

        if (selection.getBool(lm.current()))
        {
          // consider only selected edges
          if (layoutProperties == null)
          {
            if (properties.getDefault().isSelected())
            {
              rval++; // add default setting
            }
          }
          else if (layoutProperties.isSelected())
          {
            rval++; // add exceptional property setting
          }
        }
      }

      return rval;
    }
    else
    {
      // Without per-edge info, every selected edge is reducible when the default is selected.
      return (properties.getDefault().isSelected()) ?
      reducible : 0;
    }
  }

  /**
   * Returns the properties stored for the given edge, or a copy of the
   * default properties.
   */
  private EdgeInfo getEdgeReduction (
    final LayoutData layoutData,
    final ChildLink link)
  {
    EdgeInfo props = null;

    // fetch edge properties if available
    final DataMap edgeProperties =
    layoutData.getData(PropertyMap.EDGE_INFO_KEY);
    if (edgeProperties != null)
    {
      props = (EdgeInfo)edgeProperties.get(link);

      if (props != null)
      {
        return props;
      }
    }

    // A new EdgeInfo is built from the default on each call.
    return new EdgeInfo(reductionInfo.getDefault());
  }

  /**
   * Package-level access to hasMarkedEnd.
   */
  static boolean checkMarkedEnd(final ChildLink link, final DataMap nodeIndex) {
    return hasMarkedEnd(link, nodeIndex);
  }
}
