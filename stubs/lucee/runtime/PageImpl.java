// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime;

import lucee.runtime.component.ImportDefintion;
import lucee.runtime.component.StaticStruct;
import lucee.runtime.type.UDF;
import lucee.runtime.type.UDFProperties;

/** A compiled page or component: call runs its body, udfCall the body of its function number index. */
public abstract class PageImpl {
  protected UDFProperties[] udfs;
  protected StaticStruct staticStruct;

  public void setPageSource(PageSource ps) {
  }

  public long getVersion() { return 0; }

  public ImportDefintion[] getImportDefintions() { return null; }

  public long getSourceLastModified() { return 0; }

  public long getSourceLength() { return 0; }

  public String getSubname() { return null; }

  public long getCompileTime() { return 0; }

  public int getHash() { return 0; }

  public abstract Object call(PageContext pc) throws Throwable;

  public Object udfCall(PageContext pc, UDF udf, int index) throws Throwable { return null; }

  public void threadCall(PageContext pc, int index) throws Throwable {
  }

  public Object udfDefaultValue(PageContext pc, int functionIndex, int argumentIndex, Object defaultValue) { return defaultValue; }

  public StaticStruct getStaticStruct() { return staticStruct; }
}
