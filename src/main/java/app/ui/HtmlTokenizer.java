/*
 * Splits text on whitespace, quotes, equals signs and angle brackets and returns the delimiters as
 * tokens too. For example, <a href="x"> yields <, a, space, href, =, ", x, ", >.
 */
package app.ui;

import java.util.StringTokenizer;

class HtmlTokenizer extends StringTokenizer {
   private static final long seed = com.jetbrains.python.psi.c.a(7214439690368964668L, -209579781261527245L, null)
      .a(233108085490801L);

   public HtmlTokenizer(String str) {
      super(str, "\t\n\r\f\"=<> ", true);
   }
}
