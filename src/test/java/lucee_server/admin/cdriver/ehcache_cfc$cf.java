// A cache driver component for the tests: its getClass() gives a legacy EHCache class name.
package lucee_server.admin.cdriver;

import lucee.runtime.PageContext;
import lucee.runtime.PageImpl;
import lucee.runtime.PageSource;
import lucee.runtime.type.FunctionArgument;
import lucee.runtime.type.UDF;
import lucee.runtime.type.UDFImpl;
import lucee.runtime.type.UDFProperties;
import lucee.runtime.type.UDFPropertiesImpl;
import lucee.runtime.type.util.KeyConstants;

public final class ehcache_cfc$cf extends PageImpl {
  public ehcache_cfc$cf(PageSource ps) {
    // The constructor never calls setPageSource, so the page source passed in is not kept.
    udfs = new UDFProperties[] { new UDFPropertiesImpl(this, ps, 2, 4, new FunctionArgument[0], 0, "getClass", (short) 7, null, false, 1) };
  }

  @Override
  public Object call(PageContext pc) {
    // Running the component body only registers getClass in its variables scope, so callers can
    // then invoke it.
    pc.variablesScope().set(KeyConstants._getClass, new UDFImpl(udfs[0]));
    return null;
  }

  @Override
  public Object udfCall(PageContext pc, UDF udf, int index) {
    // The index is ignored, since getClass is the only function.
    return "lucee.runtime.cache.eh.EHCache";
  }
}
