package app.session;

// Arguments bundle of a session command (Router's unused ctor argument).
public interface Bundler {
}
