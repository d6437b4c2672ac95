/*
 * Converts between text and Integer values and clamps each parsed number into a lower and upper
 * bound held as BigInteger. Parsing goes through BigInteger, so text beyond the int range is still
 * compared with the bounds before it is narrowed.
 */
package app.ui;

import java.math.BigInteger;

import a.util.Converter;

final class BoundedIntegerConverter implements Converter {
   static final BigInteger MIN_INT = new BigInteger(Integer.toString(Integer.MIN_VALUE));
   static final BigInteger MAX_INT = new BigInteger(Integer.toString(Integer.MAX_VALUE));
   private final BigInteger lowerBound;
   private final BigInteger upperBound;
   /**
    * Holds the Integer class, loaded by name on first use and then reused.
    */
   static Class integerClass;
   private static final long seed = com.jetbrains.python.psi.c.a(5836002014987353150L, -4652982478315188550L, null)
      .a(186303286081506L);

   BoundedIntegerConverter(int min, int max) {
      this(toBigInteger(min), toBigInteger(max));
   }

   /**
    * The bounds are not checked against each other. The upper check runs first, so with min 10 and
    * max 5 the text "7" becomes 5 and then 10.
    */
   BoundedIntegerConverter(BigInteger min, BigInteger max) {
      this.lowerBound = min;
      this.upperBound = max;
   }

   public String format(Integer value) {
      return this.toText(value, integerClass != null ? integerClass : (integerClass = class$("java.lang.Integer")));
   }

   /**
    * Returns null for null; targetClass is ignored.
    */
   public String toText(Object obj, Class targetClass) {
      return obj != null ? obj.toString() : null;
   }

   public Integer parse(String text) {
      return (Integer)this.parseValue(text, integerClass != null ? integerClass : (integerClass = class$("java.lang.Integer")));
   }

   // clamps the parsed number into the configured bounds
   public Object parseValue(String text, Class targetsClass) {
      if (text != null && text.length() != 0) {
         // Non-numeric text makes the constructor throw NumberFormatException. With bounds 0..100,
         // "250" becomes 100 and "-3" becomes 0, and empty text returns null before this point.
         BigInteger bigIntValue = new BigInteger(text);
         if (bigIntValue.compareTo(this.upperBound) > 0) {
            bigIntValue = this.upperBound;
         }

         if (bigIntValue.compareTo(this.lowerBound) < 0) {
            bigIntValue = this.lowerBound;
         }

         // The narrowing is exact as long as both bounds fit in an int.
         return new Integer(bigIntValue.intValue());
      } else {
         return null;
      }
   }

   private static BigInteger toBigInteger(int value) {
      return new BigInteger(Integer.toString(value));
   }

   /**
    * Loads a class by name and turns a missing class into NoClassDefFoundError.
    */
   static Class class$(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
