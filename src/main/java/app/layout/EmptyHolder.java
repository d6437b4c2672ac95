/*
 * Declares an empty package-private class with no fields or behaviour.
 */
package app.layout;

class EmptyHolder {
}
