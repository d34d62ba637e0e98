// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.tag;

import lucee.runtime.ext.tag.TagImpl;

/** cfsilent: its body runs into a buffer that is dropped. */
public class Silent extends TagImpl {
  public int doStartTag() {
    return 2;
  }

  public int doAfterBody() {
    return 0;
  }

  public void doCatch(Throwable t) throws Throwable {
    throw t;
  }

  public void doFinally() {
  }
}
