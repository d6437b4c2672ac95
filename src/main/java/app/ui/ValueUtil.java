package app.ui;

final class ValueUtil {
   private ValueUtil() {
   }

   /**
    * True unless both are null or a equals b.
    */
   static boolean differ(Object a, Object b) {
      return a == null ? b != null : !a.equals(b);
   }
}
