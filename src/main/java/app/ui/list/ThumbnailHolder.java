/*
 * Holds a row's thumbnail image, the container around it and the row's root layout, each looked up
 * once by id when the holder is built.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;

import net.tivoraplayer.app.R;

public final class ThumbnailHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final ImageView thumbnail;
    public final View thumbContainer;
    public final View itemRoot;

    public ThumbnailHolder(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.iv_thumb);
        thumbContainer = itemView.findViewById(R.id.fl_thumb_container);
        itemRoot = itemView.findViewById(R.id.ll_item_root);
    }
}
