/*
 * Renders the cache-connections admin section. It blanks error.message and error.detail, and
 * defaults url.action2 to "list" and form.mainAction and form.subAction to "none". A cfadmin call
 * loads the cache connections into "connections". The page then gathers driver names from three
 * packages into one ordered struct, builds one driver component per name, and files each in
 * "drivers" under its class name. A second cfadmin call stores cache access rights in "access".
 * Last, url.action2 selects which subpage is included, so every variable above already sits in the
 * shared variables scope (pc.us()) when that subpage runs.
 */
import java.util.Iterator;
import java.util.Map;

import lucee.runtime.CIPage;
import lucee.runtime.PageContext;
import lucee.runtime.PageContextImpl;
import lucee.runtime.PageImpl;
import lucee.runtime.PageSource;
import lucee.runtime.component.ImportDefintion;
import lucee.runtime.component.StaticStruct;
import lucee.runtime.config.NullSupportHelper;
import lucee.runtime.exp.Abort;
import lucee.runtime.exp.PageException;
import lucee.runtime.functions.other.CreateObject;
import lucee.runtime.functions.struct.LiteralStruct;
import lucee.runtime.functions.struct.StructNew;
import lucee.runtime.interpreter.VariableInterpreter;
import lucee.runtime.op.Caster;
import lucee.runtime.op.Constants;
import lucee.runtime.op.OpUtil;
import lucee.runtime.tag.Admin;
import lucee.runtime.type.Collection.Key;
import lucee.runtime.type.KeyImpl;
import lucee.runtime.type.UDF;
import lucee.runtime.type.UDFProperties;
import lucee.runtime.type.ref.VariableReference;
import lucee.runtime.type.util.KeyConstants;
import lucee.runtime.type.util.ListUtil;
import lucee.runtime.util.ForEachUtil;

public final class services_cache_cfm414$cf extends PageImpl {

  private final ImportDefintion[] imports = new ImportDefintion[0];

  /**
   * Key under which the componentListPackageAsStruct function is looked up in the variables scope;
   * all three driver-package lookups below use it.
   */
  private final static Key[] keys = new Key[] { KeyImpl.initKeys("COMPONENTLISTPACKAGEASSTRUCT") };

  private CIPage[] subs;

  /**
   * The page declares no UDFs, so the UDF table is empty before the page source is bound.
   */
  public services_cache_cfm414$cf(PageSource ps) {
    udfs = new UDFProperties[0];
    setPageSource(ps);
  }

  /**
   * This getter and the five after it return fixed literals that describe the page and its source
   * to the runtime; nothing here is computed per request.
   */
  @Override
  public long getVersion() {
    return -7677786419884443442L;
  }

  @Override
  public ImportDefintion[] getImportDefintions() {
    return new ImportDefintion[0];
  }

  @Override
  public long getSourceLastModified() {
    return 1715792610965L;
  }

  @Override
  public long getSourceLength() {
    return 1508L;
  }

  @Override
  public String getSubname() {
    return null;
  }

  @Override
  public long getCompileTime() {
    return 1715792657558L;
  }

  @Override
  public int getHash() {
    return 510728519;
  }

  /**
   * Runs the page body once per request, writing the template's literal whitespace between steps,
   * and always returns null.
   */
  @Override
  public Object call(PageContext pc) throws Throwable {

    ((PageContextImpl) pc).us(KeyConstants._ERROR, KeyConstants._MESSAGE, "");
    pc.write("\n");
    ((PageContextImpl) pc).us(KeyConstants._ERROR, KeyConstants._DETAIL, "");
    pc.write("\n");
    // cfparam with defaults: use the default when the variable does not exist
    Object action2 = VariableInterpreter.getVariableEL(pc, "url.action2", NullSupportHelper.NULL(pc));
    boolean action2Defaulted = false;
    if (NullSupportHelper.NULL(pc) == action2) {
      action2 = "list";
      action2Defaulted = true;
    }
    ((PageContextImpl) pc).subparam("any", "url.action2", action2, Double.NaN, Double.NaN, null, -1, action2Defaulted);
    pc.write("\n");
    Object mainAction = VariableInterpreter.getVariableEL(pc, "form.mainAction", NullSupportHelper.NULL(pc));
    boolean mainActionDefaulted = false;
    if (NullSupportHelper.NULL(pc) == mainAction) {
      mainAction = "none";
      mainActionDefaulted = true;
    }
    ((PageContextImpl) pc).subparam("any", "form.mainAction", mainAction, Double.NaN, Double.NaN, null, -1, mainActionDefaulted);
    pc.write("\n");
    Object subAction = VariableInterpreter.getVariableEL(pc, "form.subAction", NullSupportHelper.NULL(pc));
    boolean subActionDefaulted = false;
    if (NullSupportHelper.NULL(pc) == subAction) {
      subAction = "none";
      subActionDefaulted = true;
    }
    ((PageContextImpl) pc).subparam("any", "form.subAction", subAction, Double.NaN, Double.NaN, null, -1, subActionDefaulted);
    pc.write("\n\n");
    { // cfadmin
      // The tag instance is taken from the page context's pool, and the finally block hands it
      // back even when the action throws or aborts.
      Admin cfadmin = (Admin) ((PageContextImpl) pc).use("lucee.runtime.tag.Admin", "cfadmin", 1,
          "/Users/builder/Projects/Lucee/Lucee6/temp/context/cfml/admin/services.cache.cfm:7");
      try {
        cfadmin.setDynamicAttribute(null, KeyConstants._action, "getCacheConnections");
        cfadmin.setDynamicAttribute(null, KeyConstants._type, pc.requestScope().get(KeyConstants._ADMINTYPE));
        // The password is read from a session key made of "password" plus request.adminType, so an
        // adminType of "web" reads session.passwordweb.
        cfadmin.setDynamicAttribute(null, KeyConstants._password,
            pc.sessionScope().get(KeyImpl.source("password".concat(Caster.toString(pc.requestScope().get(KeyConstants._ADMINTYPE))))));
        cfadmin.setDynamicAttribute(null, KeyConstants._returnvariable, "connections");

        cfadmin.doStartTag();
        // 5 = SKIP_PAGE
        if (cfadmin.doEndTag() == 5)
          throw Abort.newInstance(Abort.SCOPE_PAGE);

      } finally {
        ((PageContextImpl) pc).reuse(cfadmin);
      }
    }
    pc.write("\n \n\n");
    ((PageContextImpl) pc).us(KeyConstants._DRIVERNAMES, StructNew.call(pc, "linked"));
    pc.write("\n");
    ((PageContextImpl) pc).us(KeyConstants._DRIVERNAMES,
        pc.getFunction(pc.us(), keys[0], new Object[] { "lucee-server.admin.cdriver", ((PageContextImpl) pc).us(KeyConstants._DRIVERNAMES) }));
    pc.write("\n");
    ((PageContextImpl) pc).us(KeyConstants._DRIVERNAMES,
        pc.getFunction(pc.us(), keys[0], new Object[] { "lucee.admin.cdriver", ((PageContextImpl) pc).us(KeyConstants._DRIVERNAMES) }));
    pc.write("\n");
    ((PageContextImpl) pc).us(KeyConstants._DRIVERNAMES,
        pc.getFunction(pc.us(), keys[0], new Object[] { "cdriver", ((PageContextImpl) pc).us(KeyConstants._DRIVERNAMES) }));
    pc.write("\n\n");
    ((PageContextImpl) pc).us(KeyConstants._DRIVERS, LiteralStruct.call(pc, new Object[0]));
    pc.write("\n");
    // References are resolved once, before the loop, and then overwritten on every iteration with
    // the current entry's name and value.
    VariableReference n = VariableInterpreter.getVariableReference(pc, "n");
    VariableReference fn = VariableInterpreter.getVariableReference(pc, "fn");
    Iterator it = Caster.toEntryIterator(((PageContextImpl) pc).us(KeyConstants._DRIVERNAMES));
    while (it.hasNext()) {
      Map.Entry e = (Map.Entry) it.next();
      n.set(pc, Caster.toStringWhenKey(e.getKey()));
      fn.set(pc, e.getValue());
      pc.write("\n\t\n\t");

      // Entries named Cache, Field or Group are skipped and never instantiated.
      if (OpUtil.compare(pc, ((PageContextImpl) pc).us(KeyConstants._N), "Cache") != 0
          && OpUtil.compare(pc, ((PageContextImpl) pc).us(KeyConstants._N), "Field") != 0
          && OpUtil.compare(pc, ((PageContextImpl) pc).us(KeyConstants._N), "Group") != 0) {
        pc.write("\n\t\t");
        ((PageContextImpl) pc).us(KeyConstants._TMP, CreateObject.call(pc, "component", Caster.toString(((PageContextImpl) pc).us(KeyConstants._FN))));
        pc.write("\n\t\t\n\t\t");
        ((PageContextImpl) pc).us(KeyConstants._CLAZZ,
            pc.getFunction(pc.us().getCollection(KeyConstants._TMP), KeyConstants._getClass, Constants.EMPTY_OBJECT_ARRAY));
        pc.write("\n\t\t");
        // map legacy EHCache class names to the current one
        if (OpUtil.compare(pc, "lucee.extension.io.cache.eh.EHCache", ((PageContextImpl) pc).us(KeyConstants._CLAZZ)) == 0
            || OpUtil.compare(pc, "lucee.runtime.cache.eh.EHCache", ((PageContextImpl) pc).us(KeyConstants._CLAZZ)) == 0) {
          pc.write("\n\t\t\t");
          ((PageContextImpl) pc).us(KeyConstants._CLAZZ, "org.lucee.extension.cache.eh.EHCache");
          pc.write("\n\t\t");
        }
        pc.write("\n\t\t");
        ((PageContextImpl) pc).us(KeyConstants._DRIVERS, KeyImpl.source(Caster.toString(((PageContextImpl) pc).us(KeyConstants._CLAZZ))),
            ((PageContextImpl) pc).us(KeyConstants._TMP));
        pc.write("\n\t");

      }
      pc.write("\n");
    }
    // Resets the iterator once the loop has finished with it.
    ForEachUtil.reset(it);
    pc.write("\n");
    { // cfadmin
      Admin cfadmin = (Admin) ((PageContextImpl) pc).use("lucee.runtime.tag.Admin", "cfadmin", 1,
          "/Users/builder/Projects/Lucee/Lucee6/temp/context/cfml/admin/services.cache.cfm:32");
      try {
        // Same admin-type and password pattern as above, but here the page asks for the security
        // settings of the cache section and stores them in "access".
        cfadmin.setDynamicAttribute(null, KeyConstants._action, "securityManager");
        cfadmin.setDynamicAttribute(null, KeyConstants._type, pc.requestScope().get(KeyConstants._ADMINTYPE));
        cfadmin.setDynamicAttribute(null, KeyConstants._password,
            pc.sessionScope().get(KeyImpl.source("password".concat(Caster.toString(pc.requestScope().get(KeyConstants._ADMINTYPE))))));
        cfadmin.setDynamicAttribute(null, KeyConstants._returnvariable, "access");
        cfadmin.setDynamicAttribute(null, KeyConstants._sectype, "cache");

        cfadmin.doStartTag();
        // 5 = SKIP_PAGE
        if (cfadmin.doEndTag() == 5)
          throw Abort.newInstance(Abort.SCOPE_PAGE);

      } finally {
        ((PageContextImpl) pc).reuse(cfadmin);
      }
    }
    pc.write("\n\n");

    // Because url.action2 was defaulted earlier, a request without it reads "list" here. Any value
    // other than "list" or "create" includes nothing.
    String condition = Caster.toString(pc.urlScope().get(KeyConstants._ACTION2));
    if (ListUtil.listFindForSwitch("list", condition, ",") != -1) {
      pc.doInclude("services.cache.list.cfm", false);
    } else if (ListUtil.listFindForSwitch("create", condition, ",") != -1) {
      pc.doInclude("services.cache.create.cfm", false);
    }
    return null;

  }

  /**
   * The page has no UDFs, threads or defaulted UDF arguments, so these hooks return null, do
   * nothing, or pass the given default straight back.
   */
  @Override
  public Object udfCall(PageContext pc, UDF udf, int index) throws Throwable {
    return null;
  }

  @Override
  public void threadCall(PageContext pc, int index) throws Throwable {
  }

  @Override
  public Object udfDefaultValue(PageContext pc, int functionIndex, int argumentIndex, Object defaultValue) throws PageException {
    return defaultValue;
  }

  @Override
  public StaticStruct getStaticStruct() {
    return staticStruct;
  }
}
