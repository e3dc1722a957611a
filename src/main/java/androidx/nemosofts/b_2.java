package androidx.nemosofts;

/**
 * BaseActivity under its second name, whose layout id comes from F().
 */
public abstract class b_2 extends BaseActivity {

    public abstract int F();

    @Override
    public int getLayoutId() {
        return F();
    }
}
