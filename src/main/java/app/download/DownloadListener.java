package app.download;

// Told about episode downloads started from the episodes list.
public interface DownloadListener {
}
