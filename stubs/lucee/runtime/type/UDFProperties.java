// Stand-in for the CFML engine that hosts the pages.
package lucee.runtime.type;

public interface UDFProperties {
}
