package app.coroutines;

import pk.i0_2;

public abstract class RestrictedContinuation extends a_2 {
    public RestrictedContinuation(mj.c_2 completion) {
        super(completion);
        // A null completion is accepted; any other context than mj.h_2.s is rejected.
        if (completion != null && completion.getContext() != mj.h_2.s) {
            i0_2.f("Coroutines with restricted suspension must have EmptyCoroutineContext");
            throw null;
        }
    }

    @Override
    public final mj.g_2 getContext() {
        return mj.h_2.s;
    }
}
