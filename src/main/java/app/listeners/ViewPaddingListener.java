package app.listeners;

import android.view.View;

/**
 * index picks a switch branch, but every branch does the same work.
 */
public final class ViewPaddingListener implements r0.w_2 {
    public final int index;

    public ViewPaddingListener(int index) {
        this.index = index;
    }

    /**
     * Keeps no state, so there is nothing to reset.
     */
    public void resetCounters() {
        // Intentionally does nothing.
    }

    @Override
    public r0.w1_2 g(View view, r0.w1_2 insets) {
        switch (index) {
            case 0:
                k0.c_2 position = insets.a.h(519);
                view.setPadding(position.a, position.b, position.c, position.d);
                return insets;
            case 1:
                k0.c_2 position8 = insets.a.h(519);
                view.setPadding(position8.a, position8.b, position8.c, position8.d);
                return insets;
            case 2:
                k0.c_2 position21 = insets.a.h(519);
                view.setPadding(position21.a, position21.b, position21.c, position21.d);
                return insets;
            case 3:
                k0.c_2 position19 = insets.a.h(519);
                view.setPadding(position19.a, position19.b, position19.c, position19.d);
                return insets;
            case 4:
                k0.c_2 position15 = insets.a.h(519);
                view.setPadding(position15.a, position15.b, position15.c, position15.d);
                return insets;
            case 5:
                k0.c_2 position17 = insets.a.h(519);
                view.setPadding(position17.a, position17.b, position17.c, position17.d);
                return insets;
            case 6:
                k0.c_2 position12 = insets.a.h(519);
                view.setPadding(position12.a, position12.b, position12.c, position12.d);
                return insets;
            case 7:
                k0.c_2 position13 = insets.a.h(519);
                view.setPadding(position13.a, position13.b, position13.c, position13.d);
                return insets;
            case 8:
                k0.c_2 position5 = insets.a.h(519);
                view.setPadding(position5.a, position5.b, position5.c, position5.d);
                return insets;
            case 9:
                k0.c_2 position22 = insets.a.h(519);
                view.setPadding(position22.a, position22.b, position22.c, position22.d);
                return insets;
            case 10:
                k0.c_2 position4 = insets.a.h(519);
                view.setPadding(position4.a, position4.b, position4.c, position4.d);
                return insets;
            case 11:
                k0.c_2 position20 = insets.a.h(519);
                view.setPadding(position20.a, position20.b, position20.c, position20.d);
                return insets;
            case 12:
                k0.c_2 position16 = insets.a.h(519);
                view.setPadding(position16.a, position16.b, position16.c, position16.d);
                return insets;
            case 15:
                k0.c_2 position10 = insets.a.h(519);
                view.setPadding(position10.a, position10.b, position10.c, position10.d);
                return insets;
            case 16:
                k0.c_2 position24 = insets.a.h(519);
                view.setPadding(position24.a, position24.b, position24.c, position24.d);
                return insets;
            case 17:
                k0.c_2 position9 = insets.a.h(519);
                view.setPadding(position9.a, position9.b, position9.c, position9.d);
                return insets;
            case 18:
                k0.c_2 position7 = insets.a.h(519);
                view.setPadding(position7.a, position7.b, position7.c, position7.d);
                return insets;
            case 19:
                k0.c_2 position11 = insets.a.h(519);
                view.setPadding(position11.a, position11.b, position11.c, position11.d);
                return insets;
            case 20:
                k0.c_2 position25 = insets.a.h(519);
                view.setPadding(position25.a, position25.b, position25.c, position25.d);
                return insets;
            case 21:
                k0.c_2 position14 = insets.a.h(519);
                view.setPadding(position14.a, position14.b, position14.c, position14.d);
                return insets;
            case 22:
                k0.c_2 position6 = insets.a.h(519);
                view.setPadding(position6.a, position6.b, position6.c, position6.d);
                return insets;
            case 23:
                k0.c_2 position3 = insets.a.h(519);
                view.setPadding(position3.a, position3.b, position3.c, position3.d);
                return insets;
            case 24:
                k0.c_2 position23 = insets.a.h(519);
                view.setPadding(position23.a, position23.b, position23.c, position23.d);
                return insets;
            case 25:
                k0.c_2 position18 = insets.a.h(519);
                view.setPadding(position18.a, position18.b, position18.c, position18.d);
                return insets;
            case 26:
                k0.c_2 position2 = insets.a.h(519);
                view.setPadding(position2.a, position2.b, position2.c, position2.d);
                return insets;
            case 27:
                k0.c_2 position26 = insets.a.h(519);
                view.setPadding(position26.a, position26.b, position26.c, position26.d);
                return insets;
            case 28:
                k0.c_2 position1 = insets.a.h(519);
                view.setPadding(position1.a, position1.b, position1.c, position1.d);
                return insets;
            default:
                k0.c_2 position0 = insets.a.h(519);
                view.setPadding(position0.a, position0.b, position0.c, position0.d);
                return insets;
        }
    }
}
