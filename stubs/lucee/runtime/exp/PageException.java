// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.exp;

public class PageException extends RuntimeException {
  public PageException(String message) {
    super(message);
  }
}
