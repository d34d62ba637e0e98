// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.tag;

import lucee.runtime.exp.PageException;
import lucee.runtime.ext.tag.TagImpl;

public class Throw extends TagImpl {
  private String message;

  public void setMessage(String message) {
    this.message = message;
  }

  public int doStartTag() {
    throw new PageException(message);
  }
}
