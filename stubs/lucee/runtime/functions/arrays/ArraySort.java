// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.functions.arrays;

import java.util.Comparator;

import lucee.runtime.PageContext;
import lucee.runtime.op.Caster;
import lucee.runtime.type.Array;

public final class ArraySort {
  /** Sorts the array in place as text: sortType "text" by case, "textNocase" without. */
  public static boolean call(PageContext pc, Object array, String sortType) {
    Comparator<String> order = sortType.equalsIgnoreCase("text") ? Comparator.naturalOrder() : String.CASE_INSENSITIVE_ORDER;
    ((Array) array).sort(Comparator.comparing(Caster::toString, order));
    return true;
  }
}
