/*
 * Places a node's children in a block: each child becomes a cell, its bounds plus the gaps. For
 * vertical packing the cell's sides are swapped. RectScaler.scale then arranges the cells with the
 * scale and fill style. The parent is shifted by the packed origin, each child is moved to its
 * cell, and the child's channel gets two edge points along the cell's leading edge. Before
 * layoutNode runs, LayoutBase.layoutNode must have set the maps and context.
 */
package app.layout;

import app.core.NodeChannel;
import app.core.RectScaler;
import app.graph.ChildLink;
import app.graph.Node;
import app.geom.Point2;

import java.awt.geom.Rectangle2D;
import java.util.Comparator;

/**
 * Node placer that packs the children of a node into a block of cells, laid
 * out horizontally or vertically (see setHorizontal), with configurable gaps,
 * scale and fill style.
 */
public class SpacingLayout extends LayoutBase implements LayoutConfig {
	/**
	 * The four accepted fill styles; setFillStyle takes only the values 1 to 4 and passes the
	 * choice on to RectScaler.scale.
	 */
	public static final byte STYLE_FIRST = 1;
	public static final byte STYLE_FOURTH = 4;
	public static final byte STYLE_THIRD = 3;
	public static final byte STYLE_SECOND = 2;
	/**
	 * false (the default) packs vertically: cells are built with width and height swapped, and the
	 * scale is inverted.
	 */
	private boolean horizontal = false;
	private double horizontalGap = 40.0;
	private double verticalGap = 40.0;
	private double scale = 1.0;
	private byte fillStyle = STYLE_FIRST;

	/** Creates a new instance of SpacingLayout */
	public SpacingLayout() {
	}

	/**
	 * Each value goes through its validating setter, so an invalid argument makes the constructor
	 * throw.
	 */
	public SpacingLayout(boolean horizontal, double scale, byte fillStyle, double horizontalGap,
			double verticalGap) {
		this.horizontal = horizontal;
		setHorizontalGap(horizontalGap);
		setVerticalGap(verticalGap);
		setScale(scale);
		setFillStyle(fillStyle);
	}

	/**
	 * Returns 0 for horizontal packing and 3 for vertical; LayoutBase.visitChildren passes this
	 * value to its visitor with each child.
	 */
	protected byte resolveOrientation(Node node) {
		byte b;
		try {
			b = horizontal ? (byte) 0 : (byte) 3;
		} catch (IllegalArgumentException illegalargumentexception) {
			throw illegalargumentexception;
		}
		return b;
	}

	protected LayoutNode layoutNode(Node node, byte orientation) {
		boolean enabled = Flags.enabled;
		// Half gaps set each child half a gap inside its cell and put the channel on the cell's
		// edge.
		double halfHorizontalGap = (horizontalGap * 0.5);
		double halfVerticalGap = (verticalGap * 0.5);
		context.initNode(node);
		LayoutNode layoutnode;
		int i;
		// A leaf has no cells to arrange, so it only gets the depth-flag snap below.
		if (node.getChildCount() == 0 && !enabled) {
			layoutnode = secondaryNode(node);
			i = node.getDepthFlag();
		} else {
			layoutnode = secondaryNode(node);
			layoutnode.getBounds();
			Rectangle2D.Double[] cells = new Rectangle2D.Double[node
					.getChildCount()];
			// Only its x and y are read afterwards, to shift the parent.
			Rectangle2D.Double packed = new Rectangle2D.Double();
			int index = 0;
			ChildLink childlink = node.getFirstLink();
			boolean packHorizontal;
			// One cell per child, its bounds plus the gaps
			for (;;) {
				if (childlink == null) {
					// Assigned on this exit too, because Java's definite-assignment rule requires
					// it before the use below.
					packHorizontal = horizontal;
					break;
				}
				// Children come from the primary map and the parent from the secondary map.
				LayoutNode child = (primaryNode(childlink.getTarget()));
				(context.getChannel(childlink)).begin();
				Rectangle2D rectangle = child.getBounds();
				packHorizontal = horizontal;
				if (enabled)
					break;
				// Example: a 100 by 50 child with both gaps 40 gets a 140 by 90 cell when
				// horizontal and a 90 by 140 cell when vertical.
				if (packHorizontal)
					cells[index++] = new Rectangle2D.Double(0.0, 0.0,
							(rectangle.getWidth() + horizontalGap),
							(rectangle.getHeight() + verticalGap));
				else
					cells[index++] = new Rectangle2D.Double(0.0, 0.0,
							(rectangle.getHeight() + verticalGap),
							(rectangle.getWidth() + horizontalGap));
				childlink = childlink.getNext();
			}
			// Horizontal packing uses the scale as given and vertical packing uses its reciprocal,
			// so a zero scale (rejected by setScale) would divide by zero.
			if (packHorizontal)
				RectScaler.scale(cells, packed, scale, fillStyle);
			if (!packHorizontal || enabled)
				RectScaler.scale(cells, packed, 1.0 / scale, fillStyle);
			if (horizontal)
				layoutnode
						.moveBy((-layoutnode.getWidth() + packed.getX()
								- halfHorizontalGap),
								(-layoutnode.getHeight() + packed.getY()
										- halfVerticalGap));
			// Vertical packing reads packed's y and x crosswise, undoing the swapped cell sides.
			if (!horizontal || enabled)
				layoutnode
						.moveBy((-layoutnode.getWidth()
								+ packed.getY() - halfHorizontalGap),
								(-layoutnode.getHeight() + packed.getX()
										- halfVerticalGap));
			index = 0;
			childlink = node.getFirstLink();
			// Walks the children in the same order as the first loop, so cells[index] is the cell
			// built for this child.
			for (;;) {
				if (childlink == null) {
					i = node.getDepthFlag();
					break;
				}
				LayoutNode child = (primaryNode(childlink.getTarget()));
				Rectangle2D.Double cell = cells[index++];
				i = horizontal ? 1 : 0;
				if (enabled)
					break;
				// moveBy(-x + target) moves the child to an absolute target. Example: a horizontal
				// cell at (140, 0) with gaps 40 puts the child at (160, 20). A vertical cell puts
				// it at (cell.y + 20, cell.x + 20).
				if (i != 0)
					child
							.moveBy((-child.getX() + cell.x + halfHorizontalGap),
									(-child.getY() + cell.y + halfVerticalGap));
				else
					child
							.moveBy((-child.getX() + cell.y + halfHorizontalGap),
									(-child.getY() + cell.x + halfVerticalGap));
				NodeChannel nodechannel = (context.getChannel(childlink));
				nodechannel.begin();
				// The channel runs half a gap before the child: from the link point to the child's
				// middle along cell.y, which is a y value when horizontal and an x value when
				// vertical.
				if (horizontal) {
					nodechannel.addEdge(context.getLinkPoint(childlink).x,
							cell.y);
					nodechannel.addEdge(child.getMidX(), cell.y);
				} else {
					nodechannel.addEdge(cell.y,
							context.getLinkPoint(childlink).y);
					nodechannel.addEdge(cell.y, child.getMidY());
				}
				child.setChannel(nodechannel);
				child.assignData(context, childlink);
				// Channel and data are assigned before the child is added to the parent.
				layoutnode.addChild(child);
				childlink = childlink.getNext();
			}
		}
		// Only a positive depth flag snaps to the node position: orientation 1 sets x, 2 sets y,
		// other values leave it unchanged.
		if (i > 0) {
			Point2 nodePosition = context
					.getNodePosition(node.getMatrix());
			switch (orientation) {
			case 1:
				// The other coordinate moves back by half the matching gap; case 2 does the same
				// for x.
				layoutnode.setPosition(nodePosition.x, layoutnode.getY() - halfVerticalGap);
				layoutnode.update();
				if (!enabled)
					break;
				// falls through
			case 2:
				layoutnode.setPosition(layoutnode.getX() - halfHorizontalGap, nodePosition.y);
				layoutnode.update();
				break;
			default:
				break;
			}
		}
		return layoutnode;
	}

	public boolean isHorizontal() {
		return horizontal;
	}

	public void setHorizontal(boolean bool) {
		horizontal = bool;
	}

	public double getVerticalGap() {
		return verticalGap;
	}

	/**
	 * Zero is allowed; a negative gap throws IllegalArgumentException and leaves the old value.
	 */
	public void setVerticalGap(double d) {
		try {
			if (d < 0.0) {
				throw new IllegalArgumentException();
			}
		} catch (IllegalArgumentException illegalargumentexception) {
			throw illegalargumentexception;
		}
		verticalGap = d;
	}

	public double getHorizontalGap() {
		return horizontalGap;
	}

	public void setHorizontalGap(double d) {
		try {
			if (d < 0.0) {
				throw new IllegalArgumentException();
			}
		} catch (IllegalArgumentException illegalargumentexception) {
			throw illegalargumentexception;
		}
		horizontalGap = d;
	}

	public double getScale() {
		return scale;
	}

	/**
	 * Must be strictly positive, because vertical packing divides by it.
	 */
	public void setScale(double d) {
		try {
			if (d <= 0.0) {
				throw new IllegalArgumentException();
			}
		} catch (IllegalArgumentException illegalargumentexception) {
			throw illegalargumentexception;
		}
		scale = d;
	}

	public byte getFillStyle() {
		return fillStyle;
	}

	/**
	 * Any value outside 1 to 4 throws IllegalArgumentException with the value in the message.
	 */
	public void setFillStyle(byte b) {
		switch (b) {
		case 1:
		case 2:
		case 3:
		case 4:
			try {
				fillStyle = b;
				if (Flags.enabled)
					break;
				return;
			} catch (IllegalArgumentException illegalargumentexception) {
				throw illegalargumentexception;
			}
		default:
			break;
		}
		throw new IllegalArgumentException("Unknown fill style: " + b);
	}

	/**
	 * With the default vertical packing, children sort by their X order values, and with
	 * horizontal packing by Y; direction stays at 1.
	 */
	public Comparator createComparator() {
		// The byX flag is the opposite of horizontal.
		return new PositionComparator(!isHorizontal());
	}
}
