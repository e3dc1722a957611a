package p3;

// R8-merged callback interface that InsetsPaddingListener also implements; no caller in the app.
public interface g_2 {
    boolean a(int i, int i2, int i3, int i4, int i5);
}
