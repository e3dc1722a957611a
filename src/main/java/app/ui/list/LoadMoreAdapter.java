package app.ui.list;

import android.content.Context;
import android.view.View;

// The live grid's name for the paged-grid footer.
public final class LoadMoreAdapter extends FooterAdapter {
    public LoadMoreAdapter(Context context, View.OnClickListener listener) {
        super(context, listener);
    }
}
