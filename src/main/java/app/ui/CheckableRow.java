/*
 * A row that also carries a boolean flag that can be read and set.
 */
package app.ui;

interface CheckableRow extends Row {
   boolean getFlag();

   void setFlag(boolean flag);
}
