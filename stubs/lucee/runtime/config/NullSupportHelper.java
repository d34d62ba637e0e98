// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.config;

import lucee.runtime.PageContext;

public final class NullSupportHelper {
  private static final Object NULL = new Object();

  /** The marker that stands for a missing value. */
  public static Object NULL(PageContext pc) {
    return NULL;
  }
}
