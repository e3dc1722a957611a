package app.session;

// Session mediator handed to Router's kind-12 form, which ignores it.
public interface Mediator {
}
