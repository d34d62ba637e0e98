// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.functions.other;

import lucee.runtime.PageContext;
import lucee.runtime.type.Array;

public final class ComponentListPackage {
  /** The names of the components in the package. */
  public static Array call(PageContext pc, String packageName) throws Exception {
    Array names = new Array();
    for (String file : PageContext.classFiles(packageName.replace('-', '_').replace('.', '/')))
      if (file.endsWith("_cfc$cf.class")) names.add(file.substring(0, file.length() - "_cfc$cf.class".length()));
    return names;
  }
}
