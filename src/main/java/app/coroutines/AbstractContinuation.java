package app.coroutines;

import fk.t_2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Subclasses with a non-null completion inherit its context unless the two-argument constructor
 * supplies another one.
 */
public abstract class AbstractContinuation extends a_2 {
    private transient mj.c_2 intercepted;
    private final mj.g_2 _context;

    /**
     * A null completion leaves the context null, so getContext() will throw.
     */
    public AbstractContinuation(mj.c_2 completion) {
        this(completion, completion != null ? completion.getContext() : null);
    }

    @Override
    public mj.g_2 getContext() {
        mj.g_2 context = _context;
        // Forces a NullPointerException here rather than returning a null context.
        context.getClass();
        return context;
    }

    /**
     * Built once and cached. If the context holds an element under mj.d_2.s, this is wrapped in
     * kk.f_2; otherwise this itself is cached and returned.
     */
    public final mj.c_2 intercepted() {
        mj.c_2 intercepted = this.intercepted;
        if (intercepted == null) {
            t_2 request = (t_2) getContext().w(mj.d_2.s);
            mj.c_2 result;
            if (request != null) {
                result = new kk.f_2(request, this);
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
        mj.c_2 intercepted = this.intercepted;
        // Only a kk.f_2 wrapper made by intercepted() reaches the casts below. A missing context
        // element throws at getClass().
        if (intercepted != null && intercepted != this) {
            mj.e_2 element = getContext().w(mj.d_2.s);
            element.getClass();
            t_2 request = (t_2) element;
            kk.f_2 continuation = (kk.f_2) intercepted;
            AtomicReferenceFieldUpdater updater = kk.f_2.z;
            // Spin until the continuation is no longer in the claimed state.
            while (updater.get(continuation) == kk.a_2.c) {}
            Object state = updater.get(continuation);
            fk.h_2 handle;
            // Only an fk.h_2 state gets n() called; any other state is left alone.
            if (state instanceof fk.h_2) {
                handle = (fk.h_2) state;
            } else {
                handle = null;
            }
            if (handle != null) {
                handle.n();
            }
        }
        // Non-null, so a later intercepted() returns b_2.s instead of building a new wrapper.
        this.intercepted = b_2.s;
    }

    public AbstractContinuation(mj.c_2 completion, mj.g_2 context) {
        super(completion);
        _context = context;
    }
}
