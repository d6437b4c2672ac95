/*
 * A class with no members; PrintPreview records the last one printed.
 */
package app.evict;

class ViewPanel {
}
