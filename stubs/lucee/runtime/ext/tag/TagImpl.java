// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.ext.tag;

import lucee.runtime.PageContext;

public abstract class TagImpl {
  public PageContext pc;

  /** 6 = EVAL_PAGE */
  public int doEndTag() throws Exception {
    return 6;
  }
}
