package telemetry;

// What an OpenTelemetry export was about.
public interface ExportContext {
}
