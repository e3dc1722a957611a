/*
 * Subclasses answer and validate requests; cache is a shared slot they may use.
 */
package app.session;

import cache.Cache;

// Session side that answers item requests (Router.load).
public abstract class DataDiffusion {
    public Cache cache;

    public abstract Object handleRequest(Request request);

    public abstract void checkRequest(Request request);
}
