package a.util;

/**
 * Converts values to and from text.
 */
public interface Converter {
}
