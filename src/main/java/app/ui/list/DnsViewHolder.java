/*
 * Caches a row's tick icon, name text and list container, looked up by id once when the holder is
 * created so later binds reuse them.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.tivoraplayer.app.R;

public final class DnsViewHolder extends RecyclerView.ViewHolder {
    public final ImageView tick;
    public final TextView dnsName;
    public final LinearLayout dnsList;

    public DnsViewHolder(View itemView) {
        super(itemView);
        tick = itemView.findViewById(R.id.iv_tick);
        dnsName = itemView.findViewById(R.id.tv_dns);
        dnsList = itemView.findViewById(R.id.ll_dns_list);
    }
}
