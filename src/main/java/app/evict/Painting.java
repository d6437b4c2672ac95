package app.evict;

/**
 * The painting part of a configuration; it refreshes a realizer that switched to it.
 */
public interface Painting {

    void refresh(NodeRealizer realizer);
}
