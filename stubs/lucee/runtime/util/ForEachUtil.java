// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lucee.runtime.op.Caster;

public final class ForEachUtil {
  /** The names of a struct's keys, taken when the loop starts. */
  public static Iterator loopCollection(Object collection) {
    List<String> names = new ArrayList<>();
    for (Object key : ((Map<?, ?>) collection).keySet())
      names.add(Caster.toString(key));
    return names.iterator();
  }

  public static void reset(Iterator it) {
  }
}
