package app.ui;

/**
 * Parameter type that marks package constructors; callers pass null.
 */
final class ConstructorTag {
   private ConstructorTag() {
   }
}
