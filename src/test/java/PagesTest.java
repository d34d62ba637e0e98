/*
 * Runs pages end to end through Runner, passing request values as scope.name=value arguments. It
 * checks the output and the config.properties file written to a temporary folder. The cases cover
 * the tab bar of tabbedpane.cfm, the language export, listing and creating cache connections, and
 * creating datasources through the PostgreSQL driver.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import lucee.runtime.Runner;

class PagesTest {
  private static final String[] PANE = { "tabbedpane.cfm", "thisTag.executionMode=start", "attributes.name=settings", "attributes.default=general",
      "attributes.tabs.general=General", "attributes.tabs.cache=Cache", "url.x=1" };
  private static final String RAM = "lucee.runtime.cache.ram.RamCache";

  @TempDir
  Path dir;

  /**
   * Writes the entries as config.properties and points the system property config at it; a second
   * call in the same test replaces the file's content.
   */
  private Path config(String entries) throws Exception {
    Path file = dir.resolve("config.properties");
    Files.writeString(file, entries);
    System.setProperty("config", file.toString());
    return file;
  }

  /**
   * Appends extra arguments after a base set, so a test can add url or form values to PANE or to a
   * prepared request.
   */
  private static String run(String[] args, String... more) throws Throwable {
    return Runner.run(Stream.concat(Stream.of(args), Stream.of(more)).toArray(String[]::new));
  }

  @Test
  void tabBarMarksTheCurrentTabAndKeepsTheQueryString() throws Throwable {
    String out = Runner.run(PANE);
    assertTrue(out.contains("<a class=\"activTab\" href=\"?x=1&amp;settings_tab=general\">General</a>"));
    assertTrue(out.contains("<a class=\"inactivTab\" href=\"?x=1&amp;settings_tab=cache\">Cache</a>"));
    out = run(PANE, "url.settings_tab=cache");
    assertTrue(out.contains("<a class=\"inactivTab\" href=\"?x=1&amp;settings_tab=general\">General</a>"));
    assertTrue(out.contains("<a class=\"activTab\" href=\"?x=1&amp;settings_tab=cache\">Cache</a>"));
    // Runner encodes url values into the query string, so q=a&b=c d arrives as q=a%26b%3Dc+d. Each
    // link keeps that, drops the old settings_tab, appends its own, and writes & as &amp;.
    out = run(PANE, "url.settings_tab=cache", "url.q=a&b=c d");
    assertTrue(out.contains("href=\"?x=1&amp;q=a%26b%3Dc+d&amp;settings_tab=general\""));
    assertEquals("\n\t</div>\n\t\n", Runner.run("tabbedpane.cfm", "thisTag.executionMode=end"));
  }

  @Test
  void secondTabbedPaneOfTheSameNameFails() {
    // With request.tpnames.settings already set, a pane named settings fails with this message.
    Throwable e = assertThrows(Throwable.class, () -> run(PANE, "request.tpnames.settings=1"));
    assertEquals("ambigous tabbedPane name settings", e.getMessage());
  }

  @Test
  void languageExportListsTheStringsSortedAndEscaped() throws Throwable {
    // The strings must come out sorted by key, with <, > and & escaped.
    assertEquals("\n\n<language key=\"en\">\n\t<custom key=\"cache.class\">Class</custom>\n\t<custom key=\"cache.create\">Create</custom>\n"
        + "\t<custom key=\"cache.name\">Name</custom>\n\t<custom key=\"cache.saved\">Saved cache connection</custom>\n"
        + "\t<custom key=\"general.no\">No</custom>\n"
        + "\t<custom key=\"general.note\">&lt;b&gt;Note:&lt;/b&gt; changes apply at once &amp; for every page</custom>\n"
        + "\t<custom key=\"general.save\">Save</custom>\n\t<custom key=\"general.yes\">Yes</custom>\n\n</language>\n\n", Runner.run("test.cfm"));
  }

  @Test
  void cacheListShowsTheConnectionsAndTheCreateFormWhereAllowed() throws Throwable {
    // Connection b is written before a, yet the table must list a first.
    config("cache.b.class=" + RAM + "\ncache.a.class=" + RAM + "\n");
    String out = Runner.run("services.cache.cfm");
    assertTrue(out.matches("(?s).*<td>a</td>\\s*<td>" + RAM + "</td>.*<td>b</td>\\s*<td>" + RAM + "</td>.*"));
    assertTrue(out.contains("<option>" + RAM + "</option>"));
    // With access.cache=no, the table still shows a but no form is written.
    config("cache.a.class=" + RAM + "\naccess.cache=no\n");
    out = Runner.run("services.cache.cfm");
    assertTrue(out.contains("<td>a</td>") && !out.contains("<form"));
    assertTrue(Runner.run("services.cache.cfm", "url.action2=other").isBlank());
  }

  @Test
  void cacheDriverWithALegacyEhCacheNameIsListedUnderTheCurrentOne() throws Throwable {
    config("");
    String out = Runner.run("services.cache.cfm");
    // The test component reports the legacy name lucee.runtime.cache.eh.EHCache. The list must
    // offer the current class name instead and show the legacy one nowhere.
    assertTrue(out.contains("<option>org.lucee.extension.cache.eh.EHCache</option>"));
    assertFalse(out.contains("lucee.runtime.cache.eh"));
  }

  @Test
  void cacheCreateShowsTheFormThenSavesTheConnection() throws Throwable {
    Path file = config("cache.a.class=" + RAM + "\ncache.b.class=" + RAM + "\ndatasource.d.class=D\n");
    String[] create = { "services.cache.cfm", "url.action2=create", "form.name=pages", "form.class=" + RAM };
    String form = Runner.run(create);
    assertTrue(form.contains("name=\"name\" value=\"pages\"") && form.contains("name=\"class\" value=\"" + RAM + "\""));
    // Without mainAction only the form comes back, and the file stays unchanged.
    assertFalse(Files.readString(file).contains("pages"));
    run(create, "form.mainAction=create");
    // The new entry lands in key order, between cache.b and datasource.d.
    assertEquals("cache.a.class=" + RAM + "\ncache.b.class=" + RAM + "\ncache.pages.class=" + RAM + "\ndatasource.d.class=D\n",
        Files.readString(file));
    // Splitting yields one more piece than there are matches, so three RAM cells give four pieces.
    assertEquals(3, Runner.run("services.cache.cfm").split("<td>" + RAM).length - 1);
  }

  @Test
  void createdDatasourcesAreStoredBesideTheOtherEntries() throws Throwable {
    Path file = config("cache.a.class=" + RAM + "\n");
    Runner.run("services.datasource.act_create.cfm", "form.type=PostgreSQL", "form.name=shop", "form.host=localhost", "form.port=5432",
        "form.database=shop", "form.username=app", "form.password=secret");
    Runner.run("services.datasource.act_create.cfm", "form.type=PostgreSQL", "form.name=crm", "form.host=db", "form.port=5433",
        "form.database=crm", "form.username=sales", "form.password=s3");
    // Both datasources are stored with sorted keys, and each dsn is the URL the PostgreSQL driver
    // builds from host, port and database.
    assertEquals("cache.a.class=" + RAM + "\ndatasource.crm.class=org.postgresql.Driver\ndatasource.crm.dsn=jdbc:postgresql://db:5433/crm\n"
        + "datasource.crm.password=s3\ndatasource.crm.username=sales\ndatasource.shop.class=org.postgresql.Driver\n"
        + "datasource.shop.dsn=jdbc:postgresql://localhost:5432/shop\ndatasource.shop.password=secret\ndatasource.shop.username=app\n",
        Files.readString(file));
  }

  @Test
  void unknownDatasourceTypeFailsAndLeavesTheFile() throws Throwable {
    Path file = config("cache.a.class=" + RAM + "\n");
    Throwable e = assertThrows(Throwable.class, () -> Runner.run("services.datasource.act_create.cfm", "form.type=Oracle", "form.name=x"));
    // Type Oracle is looked up as component dbdriver.Oracle, which does not exist, so the file
    // keeps its single line.
    assertEquals("component [dbdriver.Oracle] not found", e.getMessage());
    assertEquals("cache.a.class=" + RAM + "\n", Files.readString(file));
  }
}
