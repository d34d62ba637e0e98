// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.op;

import lucee.runtime.PageContext;
import lucee.runtime.type.Collection;

public final class OpUtil {
  /** Numbers compare as numbers, anything else as strings with case ignored. */
  public static int compare(PageContext pc, Object left, Object right) {
    if (left instanceof Number l && right instanceof Number r) return Double.compare(l.doubleValue(), r.doubleValue());
    return Caster.toString(left).compareToIgnoreCase(Caster.toString(right));
  }

  public static Double plusRef(PageContext pc, Object left, Object right) {
    return ((Number) left).doubleValue() + ((Number) right).doubleValue();
  }

  /** key &= value on the unscoped variable key. */
  public static String unaryPreConcat(PageContext pc, Collection.Key key, String value) {
    return (String) pc.us().set(key, Caster.toString(pc.us().getCollection(key)) + value);
  }
}
