// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.functions.struct;

import lucee.runtime.PageContext;
import lucee.runtime.type.Array;
import lucee.runtime.type.Struct;

public final class StructKeyArray {
  public static Array call(PageContext pc, Struct struct) {
    Array keys = new Array();
    struct.keySet().forEach(key -> keys.add(key.toString()));
    return keys;
  }
}
