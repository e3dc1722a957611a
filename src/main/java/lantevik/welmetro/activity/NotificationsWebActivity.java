/*
 * Shows one notification as a web page. load takes the entry at AppConfig.notificationPosition
 * from NotificationsActivity's static list, puts its title in the page header and loads its url;
 * backKind returns 16 to WebActivity.
 */
package lantevik.welmetro.activity;

import android.widget.TextView;

import config.AppConfig;

import model.WebLink;

/** One notification (NotificationsActivity.notifications at AppConfig.notificationPosition) as a web page. */
public class NotificationsWebActivity extends WebActivity {

    @Override
    public int backKind() {
        return 16;
    }

    @Override
    public void load() {
        // The index must fall inside the list NotificationsActivity filled, or get throws
        // IndexOutOfBoundsException.
        WebLink notification = NotificationsActivity.notifications.get(AppConfig.notificationPosition);
        ((TextView) findViewById(net.tivoraplayer.app.R.id.tv_page_title)).setText(notification.title);
        webView.loadUrl(notification.url);
    }
}
