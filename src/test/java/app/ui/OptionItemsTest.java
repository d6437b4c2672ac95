/*
 * Tests for option items and the bindings that tie their values to other items, listeners and
 * keyed nodes, plus several small UI helpers: an integer converter, a table toggle action, a clear
 * action, a cross icon and an HTML tokenizer. Ctx is the BindingContext handed to each
 * BindingManager: it serves items by name, returns a node list the manager reads, and keeps the
 * handler the manager registers so a test can later report nodes added. Fields are recreated per
 * test, so `a` starts as "x", `t` as null, and `told` collects values pushed to bound listeners in
 * order.
 */
package app.ui;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OptionItemsTest {
   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();
   final Ctx ctx = new Ctx();
   final ObjectOptionItem a = this.ctx.item("a", "x");
   final ObjectOptionItem t = this.ctx.item("t", null);
   final List told = new ArrayList();

   static class Ctx implements BindingContext {
      /**
       * Only the last handler registered is kept.
       */
      BindingHandler handler;
      final Map items = new HashMap();
      final List nodes = new ArrayList();

      public void addListener(BindingHandler handler) {
         this.handler = handler;
      }

      public OptionItem getItem(String name) {
         return (OptionItem)this.items.get(name);
      }

      public List getNodes() {
         return this.nodes;
      }

      /**
       * Registers the item under its name so getItem finds it when a binding names it by string.
       */
      ObjectOptionItem item(String name, Object value) {
         ObjectOptionItem item = new ObjectOptionItem(name, value);
         this.items.put(name, item);
         return item;
      }
   }

   /**
    * Node with a fixed child list.
    */
   static class Parent implements ParentNode {
      final List kids;

      Parent(Node... kids) {
         this.kids = Arrays.asList(kids);
      }

      public Iterator children() {
         return this.kids.iterator();
      }
   }

   /**
    * Keyed node whose value is written by the PropertyKey from key().
    */
   static class Prop extends Parent implements KeyedNode {
      final Object key;
      Object value;

      Prop(Object key, Node... kids) {
         super(kids);
         this.key = key;
      }

      public Object getKey() {
         return this.key;
      }
   }

   /**
    * Each call returns a new key, so keys compare as different objects; apply stores the bound
    * value in the Prop.
    */
   static PropertyKey key() {
      return new PropertyKey() {
         public void apply(KeyedNode node, Object value) {
            ((Prop)node).value = value;
         }
      };
   }

   @Test
   public void objectItemAsksVetoersStoresAndResets() {
      ObjectOptionItem item = new ObjectOptionItem("o", "a");
      List events = new ArrayList();
      List told = new ArrayList();
      boolean[] veto = {true};
      item.addPropertyChangeListener(e -> events.add(e.getOldValue() + ">" + e.getNewValue()));
      item.addValueListener(told::add);
      item.addVetoableChangeListener(e -> {
         if (veto[0]) {
            throw new PropertyVetoException("no", e);
         }
      });
      // The vetoer throws, so the value stays "a" and no change event fires.
      item.setValue("b");
      assertEquals("a", item.getValue());
      // The value listener has received "a" by this point, though the change was vetoed.
      assertEquals(Arrays.asList("a"), told);
      assertTrue(events.isEmpty());
      veto[0] = false;
      item.setValue("b");
      // Setting the same value a second time fires no further event.
      item.setValue("b");
      assertEquals(Arrays.asList("a>b"), events);
      assertEquals(Arrays.asList("a", "b"), told);
      veto[0] = true;
      // reset restores "a" even though the vetoer is active again, and fires b>a.
      item.reset();
      assertEquals("a", item.getValue());
      assertEquals(Arrays.asList("a>b", "b>a"), events);
   }

   @Test
   public void urlIconItemTakesIconsUrlsAndText() throws Exception {
      URL url = new URL("file:/icons/a.png");
      Icon icon = new ImageIcon(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB));
      aH pair = new aH(icon, url);
      List added = new ArrayList();
      IconSource pool = new IconSource() {
         public void addIcon(aH value) {
            added.add(value);
         }

         public aH getIcon(URL u) {
            return u.equals(url) ? pair : null;
         }
      };
      UrlIconOptionItem item = new UrlIconOptionItem("i", pool, null);
      // A missing value reads as "<NONE>", and an icon with no URL as "<null/>".
      assertEquals("<NONE>", item.getText());
      assertTrue(item.isEmpty());
      item.setValue(icon);
      assertSame(icon, item.getIcon());
      assertEquals("<null/>", item.getText());
      // Text is parsed as a URL and resolved through the pool, so the value becomes the pooled
      // pair.
      item.setFromText("file:/icons/a.png");
      assertSame(pair, item.getValue());
      assertEquals("file:/icons/a.png", item.getText());
      // Text that is not a URL leaves the value unchanged and adds nothing to the pool.
      item.setFromText("not a url");
      assertSame(pair, item.getValue());
      assertTrue(added.isEmpty());
      item.setFromText("<null/>");
      assertNull(item.getValue());
      // A pair with neither icon nor URL counts as empty.
      item.setValue(new aH(null, null));
      assertTrue(item.isEmpty());
      // With auto-update on, setting a URL adds its pooled pair to the pool.
      item.setAttribute(UrlIconOptionItem.AUTOUPDATE_ICONLIST_KEY, Boolean.TRUE);
      item.setValue(url);
      assertEquals(Arrays.asList(pair), added);
      // The new icon and URL are added to the pool as a second entry, while the value stays the
      // pooled pair.
      item.setIconAndUrl(icon, url);
      assertSame(icon, ((aH)added.get(1)).getIcon());
      assertSame(pair, item.getValue());
      ((PropertyChangeListener)item.getAttribute(OptionKeys.LISTENER)).propertyChange(new PropertyChangeEvent(item, "i", null, pair));
      // Calling the stored listener adds a third entry.
      assertEquals(3, added.size());
   }

   @Test
   public void urlImageItemReadsUrlsIntoImages() throws Exception {
      File file = this.tmp.newFile("p.png");
      ImageIO.write(new BufferedImage(2, 3, BufferedImage.TYPE_INT_RGB), "png", file);
      URL url = file.toURI().toURL();
      URL missing = new File(this.tmp.getRoot(), "none.png").toURI().toURL();
      UrlImageOptionItem item = new UrlImageOptionItem("m", null);
      item.setAttribute(UrlImageOptionItem.AUTO_UPDATE_LIST_KEY, Boolean.TRUE);
      item.setValue(url);
      // The 2 by 3 image is loaded from the file, so its height reads 3.
      assertEquals(3, item.getImage().getHeight(null));
      assertEquals(url.toString(), item.getText());
      // A missing file gives no image, but the URL is kept as text and the item is not empty.
      item.setValue(missing);
      assertNull(item.getImage());
      assertEquals(missing.toString(), item.getText());
      assertFalse(item.isEmpty());
      // Both URLs set with auto-update on are listed in the target.
      assertEquals(2, ((DefaultOptionValue)item.getTarget()).entries.size());

      List added = new ArrayList();
      UrlImageOptionItem other = new UrlImageOptionItem("n", added::add, null);
      other.setValue(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB));
      // An image with no URL reads as "<null/>".
      assertEquals("<null/>", other.getText());
      other.setFromText("<NONE>");
      assertTrue(other.isEmpty());
      // Clearing through text adds nothing.
      assertTrue(added.isEmpty());
      ((PropertyChangeListener)other.getAttribute(OptionKeys.LISTENER)).propertyChange(new PropertyChangeEvent(other, "n", null, new bl(null, url)));
      // The listener passes the event's value to the adder given to the constructor.
      assertEquals(url, ((bl)added.get(0)).getUrl());
   }

   @Test
   public void componentItemHoldsItsComponent() {
      JPanel panel = new JPanel();
      ComponentOptionItem item = new ComponentOptionItem("c", panel);
      // Neither the value nor the enabled flag can be changed.
      item.setValue("x");
      item.setEnabled(false);
      assertSame(panel, item.getValue());
      assertTrue(item.isEnabled());
   }

   @Test
   public void createdValuesDecideAndFollowOnlyWhenAsked() {
      ctx.nodes.add(new Parent());
      BindingManager bm = new BindingManager(ctx);
      // Bindings receive their value when bound: "x" is not in [y, z], is in [x], passes the
      // predicate, and an unknown item name gives false.
      bm.bind(bm.createValue("a", Arrays.asList("y", "z")), told::add);
      bm.bind(bm.createValue("a", new Object[] {"x"}), told::add);
      bm.bind(bm.createValue(a, v -> "x".equals(v)), told::add);
      bm.bind(bm.createValue("none", "x"), told::add);
      assertEquals(Arrays.asList(false, true, true, false), told);
      a.setValue("y");
      // Changing `a` pushes nothing new to these four bindings.
      assertEquals(4, told.size());
      // Bound to t with following turned on, so t is enabled while `a` is "y".
      bm.bind(bm.createValue(a, "y", true), t);
      assertTrue(t.isEnabled());
      a.setValue("x");
      assertFalse(t.isEnabled());
      // After `a` is set to "x", t is disabled and the four earlier bindings report again, with
      // the same four values.
      assertEquals(Arrays.asList(false, true, true, false, false, true, true, false), told);
   }

   @Test
   public void triggerBindingsFollowTheSource() {
      ctx.nodes.add(new Parent());
      BindingManager bm = new BindingManager(ctx);
      // t is enabled only while `a` equals "y"; the string form names both items.
      bm.bind("a", "y", "t");
      bm.bind("a", "y", told::add);
      assertFalse(t.isEnabled());
      a.setValue("y");
      assertTrue(t.isEnabled());
      assertEquals(Arrays.asList(false, true), told);
   }

   @Test
   public void propertyBindingsApplyToNodesAddedLater() {
      BindingManager bm = new BindingManager(ctx);
      PropertyKey colour = key();
      PropertyKey isX = key();
      bm.bind(colour, a);
      bm.bind(isX, bm.createValue(a, "x"));
      Prop p = new Prop(colour);
      Prop q = new Prop(isX);
      // Nodes reported through the captured handler after binding still get their values.
      ctx.handler.nodeAdded(new Parent(p, q));
      assertEquals("x", p.value);
      // The filter result is applied as a Boolean.
      assertEquals(Boolean.TRUE, q.value);
      a.setValue("blue");
      // The property keeps following `a`.
      assertEquals("blue", p.value);
   }

   @Test
   public void keyIndexTakesLaterDuplicatesAndStopsAtKeyedNodes() {
      PropertyKey k = key();
      PropertyKey inner = key();
      Prop nested = new Prop(inner);
      Prop first = new Prop(k);
      Prop later = new Prop(k, nested);
      ctx.nodes.add(new Parent(first, later));
      BindingManager bm = new BindingManager(ctx);
      bm.bind(k, a);
      bm.bind(inner, a);
      // Of two nodes with the same key, only the later gets the value.
      assertNull(first.value);
      assertEquals("x", later.value);
      // A keyed node's children are not searched, so the nested key is never found.
      assertNull(nested.value);
   }

   @Test
   public void negatedFilterInvertsAndForwards() {
      BindingValue v = new BindingManager(ctx).createValue(a, "x");
      NegatedFilter n = new NegatedFilter(v);
      // The underlying value is true while `a` is "x", so the negation is false.
      assertFalse(n.accept(null));
      a.setValue("y");
      assertTrue(n.accept(null));
      List collected = new ArrayList();
      n.collect(collected);
      // collect adds the wrapped value's filter.
      assertEquals(Arrays.asList(v.filter), collected);
   }

   @Test
   public void boundedIntegerConverterClampsParsesAndFormats() {
      BoundedIntegerConverter c = new BoundedIntegerConverter(0, 100);
      assertEquals(Integer.valueOf(42), c.parse("42"));
      // Out-of-range input is clamped to 0 or 100, including a number too large for an int.
      assertEquals(Integer.valueOf(100), c.parse("250"));
      assertEquals(Integer.valueOf(0), c.parse("-5"));
      assertEquals(Integer.valueOf(100), c.parse("99999999999999999999"));
      // Empty and null text give null, but trailing garbage throws.
      assertNull(c.parse(""));
      assertNull(c.parse(null));
      assertThrows(NumberFormatException.class, () -> c.parse("1x"));
      assertEquals("7", c.format(7));
      assertNull(c.format(null));
   }

   static class Check implements CheckableRow {
      boolean flag;

      /**
       * Every row reports that it has a flag.
       */
      public boolean hasFlag() {
         return true;
      }

      public boolean getFlag() {
         return this.flag;
      }

      public void setFlag(boolean flag) {
         this.flag = flag;
      }
   }

   @Test
   public void toggleRowFlagSetsTheSelectedRowAndKeepsSelection() {
      Check[] rows = {new Check(), new Check()};
      RowTable table = new RowTable();
      RowTableModel model = new RowTableModel() {
         public int getRowCount() {
            return rows.length;
         }

         public int getColumnCount() {
            return 1;
         }

         public Object getValueAt(int row, int column) {
            return rows[row];
         }
      };
      table.setModel(model);
      List events = new ArrayList();
      model.addTableModelListener(events::add);
      table.setRowSelectionInterval(1, 1);
      ToggleRowFlagAction on = new ToggleRowFlagAction(true);
      on.actionPerformed(new ActionEvent(table, 0, null));
      // The second action finds the flag already set, so only one model event fires.
      on.actionPerformed(new ActionEvent(table, 0, null));
      assertTrue(rows[1].flag);
      assertFalse(rows[0].flag);
      // The selected row stays selected.
      assertEquals(1, table.getSelectedRow());
      assertEquals(1, events.size());
   }

   @Test
   public void clearActionClearsEverything() {
      List cleared = new ArrayList();
      new ClearAction(cleared::add, "Clear").actionPerformed(null);
      // The action passes null to its consumer once.
      assertEquals(Collections.singletonList(null), cleared);
   }

   @Test
   public void crossIconPaintsInIconColourAndRestores() {
      BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
      Graphics g = image.getGraphics();
      g.setColor(Color.RED);
      // Painting must restore the caller's colour afterwards.
      new CrossIcon(null).paintIcon(null, g, 1, 1);
      assertEquals(Color.RED, g.getColor());
      int icon = ColorScheme.getIconColor().getRGB();
      // (5, 5), (10, 10) and (15, 15) are painted in the icon colour, while (7, 7) keeps the
      // image's black background.
      assertEquals(icon, image.getRGB(5, 5));
      assertEquals(icon, image.getRGB(10, 10));
      assertEquals(icon, image.getRGB(15, 15));
      assertEquals(Color.BLACK.getRGB(), image.getRGB(7, 7));
   }

   @Test
   public void htmlTokenizerReturnsDelimiters() {
      HtmlTokenizer t = new HtmlTokenizer("<a href=\"x\">");
      List tokens = new ArrayList();
      while (t.hasMoreTokens()) {
         tokens.add(t.nextToken());
      }
      // Delimiters such as space, quote and = come back as tokens of their own.
      assertEquals(Arrays.asList("<", "a", " ", "href", "=", "\"", "x", "\"", ">"), tokens);
   }
}
