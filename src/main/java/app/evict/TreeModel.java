package app.evict;

import java.util.ArrayList;

/**
 * The nodes of a tree in depth-first order.
 */
class TreeModel extends ArrayList {
}
