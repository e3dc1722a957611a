package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.DispatchedContinuation;

/**
 * Subclasses with a non-null completion inherit its context unless the two-argument constructor
 * supplies another one.
 */
public abstract class AbstractContinuation extends BaseContinuationImpl {
    private transient Continuation intercepted;
    private final CoroutineContext _context;

    /**
     * A null completion leaves the context null, so getContext() will throw.
     */
    public AbstractContinuation(Continuation completion) {
        this(completion, completion != null ? completion.getContext() : null);
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext context = _context;
        // Forces a NullPointerException here rather than returning a null context.
        context.getClass();
        return context;
    }

    /**
     * Built once and cached. If the context holds an element under ContinuationInterceptor.Key, this is wrapped in
     * DispatchedContinuation; otherwise this itself is cached and returned.
     */
    public final Continuation intercepted() {
        Continuation intercepted = this.intercepted;
        if (intercepted == null) {
            CoroutineDispatcher request = (CoroutineDispatcher) getContext().get(ContinuationInterceptor.Key);
            Continuation result;
            if (request != null) {
                result = new DispatchedContinuation(request, this);
            } else {
                result = this;
            }
            this.intercepted = result;
            return result;
        }
        return intercepted;
    }

    @Override
    public void releaseIntercepted() {
        Continuation intercepted = this.intercepted;
        // Only a DispatchedContinuation wrapper made by intercepted() reaches the casts below. A missing context
        // element throws at getClass().
        if (intercepted != null && intercepted != this) {
            CoroutineContext.Element element = getContext().get(ContinuationInterceptor.Key);
            element.getClass();
            CoroutineDispatcher request = (CoroutineDispatcher) element;
            DispatchedContinuation continuation = (DispatchedContinuation) intercepted;
            // Spins until the continuation is no longer in the claimed state, then detaches the
            // CancellableContinuationImpl it holds (the state field itself is private).
            continuation.release$kotlinx_coroutines_core();
        }
        // Non-null, so a later intercepted() returns CompletedContinuation instead of building a new wrapper.
        this.intercepted = CompletedContinuation.INSTANCE;
    }

    public AbstractContinuation(Continuation completion, CoroutineContext context) {
        super(completion);
        _context = context;
    }
}
