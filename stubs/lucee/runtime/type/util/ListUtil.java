// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.type.util;

public final class ListUtil {
  /** The 0-based position of value in the list, case ignored, or -1. */
  public static int listFindForSwitch(String list, String value, String delimiters) {
    String[] items = list.split("[" + delimiters + "]");
    for (int i = 0; i < items.length; i++)
      if (items[i].equalsIgnoreCase(value)) return i;
    return -1;
  }
}
