// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.type.ref;

import lucee.runtime.PageContext;
import lucee.runtime.type.Collection;

/** An unscoped variable, set as an unscoped write sets it. */
public class VariableReference {
  private final Collection.Key key;

  public VariableReference(Collection.Key key) {
    this.key = key;
  }

  public Object set(PageContext pc, Object value) {
    return pc.us().set(key, value);
  }
}
