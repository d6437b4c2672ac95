/*
 * Base for node placers. The public layoutNode stores the two node maps and the layout data, then
 * calls the subclass's layoutNode, which looks children up with primaryNode and secondaryNode and
 * reads context. visitChildren sets context to a node's data while each child is passed to a
 * visitor with its resolved orientation, and clears it afterwards. The maps stay set between
 * calls, and clones share them.
 */
package app.layout;

import app.core.LayoutData;
import app.graph.ChildLink;
import app.graph.Node;
import app.graph.NodeMap;
import app.graph.Visitor;

public abstract class LayoutBase implements Layouter, Cloneable {
    /**
     * Both maps are null until the public layoutNode runs, so primaryNode or secondaryNode called
     * earlier throws NullPointerException.
     */
    private NodeMap primaryMap;
    private NodeMap secondaryMap;
    protected LayoutData context;

    public LayoutState createState(TreeBuilder treebuilder, LayoutData layoutdata, Node node) {
        return null;
    }

    protected LayoutNode primaryNode(Node node) {
        return (LayoutNode) primaryMap.get(node);
    }

    protected LayoutNode secondaryNode(Node node) {
        return (LayoutNode) secondaryMap.get(node);
    }

    /**
     * Each child goes to the visitor with the orientation resolveOrientation gives for it, in link
     * order.
     */
    public void visitChildren(Node node, Visitor visitor) {
        boolean enabled = Flags.enabled;
        context = (LayoutData) node.getData();
        try {
            for (ChildLink childlink = node.getFirstLink(); childlink != null; childlink = childlink.getNext()) {
                Node target = childlink.getTarget();
                visitor.visit(target, resolveOrientation(target));
                if (enabled)
                    return;
            }
        } catch (Throwable throwable) {
            // Clears context before rethrowing, so a failing visitor does not leave this node's
            // data behind.
            context = null;
            throw throwable;
        }
        context = null;
    }

    protected abstract byte resolveOrientation(Node node);

    protected abstract LayoutNode layoutNode(Node node, byte orientation);

    /**
     * The maps are kept after the call, and context stays set too, unlike in visitChildren.
     */
    public LayoutNode layoutNode(NodeMap secondary, NodeMap primary, LayoutData layoutdata, Node node, byte orientation) {
        primaryMap = primary;
        secondaryMap = secondary;
        context = layoutdata;
        return layoutNode(node, orientation);
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares both maps and context with this
     * instance.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException clonenotsupportedexception) {
            throw new RuntimeException(clonenotsupportedexception.toString());
        }
    }
}
