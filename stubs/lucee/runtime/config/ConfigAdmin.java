// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.config;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Properties;
import java.util.TreeMap;

/** The configuration file named by the system property config (default config.properties), read when made. */
public class ConfigAdmin {
  public final Properties entries = new Properties();
  private final File file = new File(System.getProperty("config", "config.properties"));

  public ConfigAdmin() throws IOException {
    if (file.exists()) try (Reader reader = new FileReader(file)) {
      entries.load(reader);
    }
  }

  public void updateDatasource(String name, String className, String dsn, String username, String password) {
    String prefix = "datasource." + name + ".";
    entries.setProperty(prefix + "class", className);
    entries.setProperty(prefix + "dsn", dsn);
    entries.setProperty(prefix + "username", username);
    entries.setProperty(prefix + "password", password);
  }

  /** Writes all entries, one name=value line each, sorted by name. */
  public void store() throws IOException {
    StringBuilder sb = new StringBuilder();
    new TreeMap<>(entries).forEach((name, value) -> sb.append(name).append('=').append(value).append('\n'));
    Files.writeString(file.toPath(), sb);
  }
}
