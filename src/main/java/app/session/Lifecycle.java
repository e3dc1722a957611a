/*
 * One method that returns a request's answer as an untyped Object.
 */
package app.session;

// Loads the answer to a session request.
public interface Lifecycle {
    Object load(DataDiffusion diffusion, Request request, int i);
}
