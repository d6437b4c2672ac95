/*
 * Contract for storing a map of attributes under a name and fetching it back by that name.
 */
package app.ui;

import java.util.Map;

public interface AttributeStore {
   void setAttributes(String name, Map attributes);

   Map getAttributes(String name);
}
