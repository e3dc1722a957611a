package tasks;

// The file operation a FileDeleteConsumer works for.
public interface FileTask {
}
