package adapters;

import java.util.List;

// The VPN profile screen's name for the titled list adapter.
public final class ItemAdapter extends ListItemAdapter {
    public ItemAdapter(List items, Object listener, int mode) {
        super(items, listener, mode);
    }
}
