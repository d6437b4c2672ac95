/*
 * Holds two string constants; the private constructor blocks instantiation.
 */
package app.ui;

final class OptionKeys {
   static final String RENDERER = "OptionItem.renderer";
   static final String LISTENER = "OptionItem.listener";

   private OptionKeys() {
   }
}
