// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.exp;

/** Ends the request; the host treats it as a normal end. */
public class Abort extends PageException {
  public static final int SCOPE_PAGE = 0;

  private Abort() {
    super("abort");
  }

  public static Abort newInstance(int scope) {
    return new Abort();
  }
}
