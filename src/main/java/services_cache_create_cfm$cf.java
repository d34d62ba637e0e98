/*
 * Creates a cache connection. When the posted form carries mainAction=create, it saves the
 * connection named form.name with class form.class through the admin tag and confirms with
 * stText.cache.saved. Otherwise it shows a form posting to ?action2=create, with those two fields
 * filled in from the form scope.
 */
import lucee.runtime.PageContext;
import lucee.runtime.PageContextImpl;
import lucee.runtime.PageImpl;
import lucee.runtime.PageSource;
import lucee.runtime.exp.Abort;
import lucee.runtime.functions.displayFormatting.HTMLEditFormat;
import lucee.runtime.op.Caster;
import lucee.runtime.op.OpUtil;
import lucee.runtime.tag.Admin;
import lucee.runtime.type.Collection.Key;
import lucee.runtime.type.KeyImpl;
import lucee.runtime.type.UDFProperties;
import lucee.runtime.type.util.KeyConstants;

public final class services_cache_create_cfm$cf extends PageImpl {

  private final static Key[] keys = new Key[] { KeyImpl.initKeys("mainAction"), KeyImpl.initKeys("CACHE"), KeyImpl.initKeys("SAVED") };

  public services_cache_create_cfm$cf(PageSource ps) {
    udfs = new UDFProperties[0];
    setPageSource(ps);
  }

  @Override
  public Object call(PageContext pc) throws Throwable {
    // the submitted form: save the connection
    if (OpUtil.compare(pc, pc.formScope().get(keys[0]), "create") == 0) {
      pc.write("\n\t");
      { // cfadmin
        // The tag object comes from the page context and goes back through reuse in the finally
        // block, even when the action throws.
        Admin cfadmin = (Admin) ((PageContextImpl) pc).use("lucee.runtime.tag.Admin", "cfadmin", 1, "services.cache.create.cfm:2");
        try {
          cfadmin.setDynamicAttribute(null, KeyConstants._action, "updateCacheConnection");
          cfadmin.setDynamicAttribute(null, KeyConstants._type, pc.requestScope().get(KeyConstants._ADMINTYPE));
          // The password is read from the session key "password" followed by the admin type, so
          // type "server" reads session.passwordserver.
          cfadmin.setDynamicAttribute(null, KeyConstants._password,
              pc.sessionScope().get(KeyImpl.source("password".concat(Caster.toString(pc.requestScope().get(KeyConstants._ADMINTYPE))))));
          cfadmin.setDynamicAttribute(null, KeyConstants._NAME, pc.formScope().get(KeyConstants._NAME));
          cfadmin.setDynamicAttribute(null, KeyConstants._CLASS, pc.formScope().get(KeyConstants._CLASS));

          cfadmin.doStartTag();
          // 5 = SKIP_PAGE
          if (cfadmin.doEndTag() == 5)
            throw Abort.newInstance(Abort.SCOPE_PAGE);

        } finally {
          ((PageContextImpl) pc).reuse(cfadmin);
        }
      }
      pc.outputStart();
      try {
        pc.write("\n\t<p>");
        pc.write(Caster.toString(((PageContextImpl) pc).us(KeyConstants._STTEXT, keys[1], keys[2])));
        pc.write(" ");
        // The name is escaped so characters such as < or & in it show as text.
        pc.write(HTMLEditFormat.call(pc, Caster.toString(pc.formScope().get(KeyConstants._NAME))));
        pc.write("</p>\n");
      } finally {
        pc.outputEnd();
      }
    } else {
      pc.outputStart();
      try {
        pc.write("\n<form action=\"?action2=create\" method=\"post\">\n\t<input type=\"text\" name=\"name\" value=\"");
        pc.write(HTMLEditFormat.call(pc, Caster.toString(pc.formScope().get(KeyConstants._NAME))));
        pc.write("\">\n\t<input type=\"text\" name=\"class\" value=\"");
        pc.write(HTMLEditFormat.call(pc, Caster.toString(pc.formScope().get(KeyConstants._CLASS))));
        // The submit button is the only field named mainAction, so pressing it is what sends this
        // page into the saving branch.
        pc.write("\">\n\t<input type=\"submit\" name=\"mainAction\" value=\"create\">\n</form>\n");
      } finally {
        pc.outputEnd();
      }
    }
    return null;
  }
}
