/*
 * The report target's id and display name, read as strings.
 */
package app.source;

// The item a problem report is about.
public interface ReportSource {
    String getSourceId();
    String getSourceName();
}
