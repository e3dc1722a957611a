/*
 * Shows the VPN help page. Its two buttons share OpenVPNHelpClickListener: kind 0 for the back
 * arrow and kind 1 for the install button. The from extra is kept in the public from field.
 */
package lantevik.welmetro.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;

import app.listeners.OpenVPNHelpClickListener;

import net.tivoraplayer.app.R;

/** How to use a VPN profile, with a link to install the OpenVPN client. Extra: from ("app" when opened inside the app). */
public class OpenVPNHelpActivity extends BaseActivity {
    public String from = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_vpn_help;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // from stays empty when the caller passed no extra.
        if (getIntent().hasExtra("from")) from = getIntent().getStringExtra("from");
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.vpn_help);
        findViewById(R.id.iv_back_page).setOnClickListener(new OpenVPNHelpClickListener(this, 0));
        findViewById(R.id.btn_install).setOnClickListener(new OpenVPNHelpClickListener(this, 1));
    }
}
