package results;

// Shared "done" marker result.
public enum Done { INSTANCE }
