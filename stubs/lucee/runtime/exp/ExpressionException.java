// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.exp;

public class ExpressionException extends PageException {
  public ExpressionException(String message) {
    super(message);
  }
}
