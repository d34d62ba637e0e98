// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.type;

import lucee.runtime.PageImpl;
import lucee.runtime.PageSource;

/** A function of a page: its udfCall number, argument names and whether what it writes is kept. */
public class UDFPropertiesImpl implements UDFProperties {
  public final PageImpl page;
  public final FunctionArgument[] arguments;
  public final int index;
  public final boolean output;

  public UDFPropertiesImpl(PageImpl page, PageSource ps, int startLine, int endLine, FunctionArgument[] arguments, int index, String name,
      short returnType, String returnFormat, boolean output, int access) {
    this.page = page;
    this.arguments = arguments;
    this.index = index;
    this.output = output;
  }
}
