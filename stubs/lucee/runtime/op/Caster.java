// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.op;

import java.util.ArrayList;
import java.util.Iterator;

import lucee.runtime.type.Array;
import lucee.runtime.type.Struct;

public final class Caster {
  /** Whole numbers without decimals, null as "". */
  public static String toString(Object o) {
    if (o instanceof Double d && d == Math.floor(d)) return String.valueOf(d.longValue());
    return o == null ? "" : o.toString();
  }

  public static String toStringWhenKey(Object o) {
    return toString(o);
  }

  public static boolean toBooleanValue(double d) {
    return d != 0;
  }

  /**
   * toStruct and toArray only cast, unlike Lucee, which converts other types too.
   */
  public static Struct toStruct(Object o) {
    return (Struct) o;
  }

  public static Array toArray(Object o) {
    return (Array) o;
  }

  public static Iterator toEntryIterator(Object o) {
    return new ArrayList<>(toStruct(o).entrySet()).iterator();
  }
}
