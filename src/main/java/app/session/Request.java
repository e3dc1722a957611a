package app.session;

// A session request passed from a controller to Router.
public interface Request {
}
