/*
 * Creates or updates a datasource from the submitted form. It instantiates a driver component
 * chosen by form.type and hands it the whole form scope. It then passes form.name and the values
 * read back from the driver to updateDatasource on the "admin" object, and calls store on that
 * same object. "admin" is read from the variables scope and must already exist there. setFormData
 * runs before the getters so they read a driver that has already received the form.
 */
import lucee.runtime.CIPage;
import lucee.runtime.PageContext;
import lucee.runtime.PageContextImpl;
import lucee.runtime.PageImpl;
import lucee.runtime.PageSource;
import lucee.runtime.component.ImportDefintion;
import lucee.runtime.component.StaticStruct;
import lucee.runtime.exp.PageException;
import lucee.runtime.functions.other.CreateObject;
import lucee.runtime.op.Caster;
import lucee.runtime.op.Constants;
import lucee.runtime.type.Collection.Key;
import lucee.runtime.type.KeyImpl;
import lucee.runtime.type.UDF;
import lucee.runtime.type.UDFProperties;
import lucee.runtime.type.util.KeyConstants;

public final class services_datasource_act_create_cfm2438$cf extends PageImpl {

  private final ImportDefintion[] imports = new ImportDefintion[0];

  /**
   * By index: 0 is setFormData, 1 is updateDatasource, and 2 to 4 are the DSN, username and
   * password getters, all called by name on the runtime objects.
   */
  private final static Key[] keys = new Key[] { KeyImpl.initKeys("setFormData"), KeyImpl.initKeys("updateDatasource"), KeyImpl.initKeys("getDSN"),
      KeyImpl.initKeys("getUsername"), KeyImpl.initKeys("getPassword") };

  private CIPage[] subs;

  public services_datasource_act_create_cfm2438$cf(PageSource ps) {
    udfs = new UDFProperties[0];
    setPageSource(ps);
  }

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
    return 1715792610966L;
  }

  @Override
  public long getSourceLength() {
    return 240L;
  }

  @Override
  public String getSubname() {
    return null;
  }

  @Override
  public long getCompileTime() {
    return 1715792657913L;
  }

  @Override
  public int getHash() {
    return 1680756143;
  }

  @Override
  public Object call(PageContext pc) throws Throwable {

    ((PageContextImpl) pc).us(KeyConstants._DRIVER,
        CreateObject.call(pc, "component", "dbdriver.".concat(Caster.toString(pc.formScope().get(KeyConstants._TYPE)))));
    pc.write("\r\n");
    pc.getFunction(pc.us().getCollection(KeyConstants._DRIVER), keys[0], new Object[] { pc.formScope() });
    pc.write("\r\n\r\n");
    // Arguments go in this order: datasource name, driver class, DSN, username, password, with
    // each of the last four read back from the driver.
    pc.getFunction(pc.us().getCollection(KeyConstants._ADMIN), keys[1], new Object[] { pc.formScope().get(KeyConstants._NAME),
        pc.getFunction(pc.us().getCollection(KeyConstants._DRIVER), KeyConstants._getClass, Constants.EMPTY_OBJECT_ARRAY),
        pc.getFunction(pc.us().getCollection(KeyConstants._DRIVER), keys[2], Constants.EMPTY_OBJECT_ARRAY),
        pc.getFunction(pc.us().getCollection(KeyConstants._DRIVER), keys[3], Constants.EMPTY_OBJECT_ARRAY),
        pc.getFunction(pc.us().getCollection(KeyConstants._DRIVER), keys[4], Constants.EMPTY_OBJECT_ARRAY) });
    pc.write("\r\n");
    // Called after updateDatasource, on the same admin object.
    pc.getFunction(pc.us().getCollection(KeyConstants._ADMIN), KeyConstants._store, Constants.EMPTY_OBJECT_ARRAY);
    return null;

  }

  /**
   * The page has no UDFs, threads or argument defaults, so these hooks return null, do nothing, or
   * return the given default.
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
