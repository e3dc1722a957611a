/*
 * Specialisation of SelectableAdapter fixed to kind 28: rows use the DNS layout, tick the selected
 * entry and send taps to ClickHandler case 28.
 */
package adapter;

import java.util.ArrayList;

import adapters.SelectableAdapter;
import model.DnsItem;
import lantevik.welmetro.activity.SignInActivity;
import session.ActivityCallback;

// The sign-in screen's DNS picker: entry 0 is the custom URL, the others are stored servers.
public final class DnsAdapter extends SelectableAdapter {
    public DnsAdapter(SignInActivity activity, ArrayList<DnsItem> items, ActivityCallback listener) {
        super(items, listener, 28);
    }
}
