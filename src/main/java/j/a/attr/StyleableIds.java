/*
 * Holds three constant int arrays of attribute ids, named for a tab layout, a tab and a pager.
 * static final fixes each array reference but not its elements.
 */
package j.a.attr;

public final class StyleableIds {
  public static final int[] TAB_LAYOUT_ATTRS =
      new int[] { 2130969344, 2130969372, 2130969462, 2130969465, 2130969466 };

  public static final int[] TAB_ATTRS =
      new int[] { 16842948, 16842964, 2130968789, 2130969071, 2130969422, 2130969471, 2130969550,
          2130969577, 2130969578 };

  public static final int[] PAGER_ATTRS =
      new int[] { 2130968977, 2130968978, 2130969352, 2130969377, 2130969661, 2130969663 };

}
