// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.functions.struct;

import lucee.runtime.PageContext;
import lucee.runtime.type.KeyImpl;
import lucee.runtime.type.Struct;

public final class StructKeyExists {
  public static boolean call(PageContext pc, Struct struct, String key) {
    return struct.containsKey(KeyImpl.source(key));
  }
}
