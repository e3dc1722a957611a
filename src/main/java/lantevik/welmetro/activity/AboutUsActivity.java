/*
 * The about screen loads the panel's about link in the background. showLink stores that link in
 * AppConfig and reveals the action button, labelled with the link's title.
 */
package lantevik.welmetro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ActionClickListener;
import androidx.nemosofts.material.ActivityClickListener;

import java.util.ArrayList;

import app.tasks.WebLinkTask;

import config.AppConfig;

import lantevik.welmetro.utils.helper.ApiHelper;

import model.WebLink;

import net.tivoraplayer.app.R;

/** The about page: its button opens the panel's about link (AppConfig.webUrl) by ActivityClickListener kind 3. */
public class AboutUsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.about_us);
        findViewById(R.id.iv_back_page).setOnClickListener(new ActionClickListener(this, 6));
        // A click before showLink runs would open whatever web link AppConfig already held.
        findViewById(R.id.tv_page_action).setOnClickListener(new ActivityClickListener(this, 3));
        // Requests the "about" group of web links; the task passes the resulting list to showLink.
        new WebLinkTask(this::showLink, new ApiHelper(this).buildRequest("get_web_links", "about", "", "", "")).execute();
    }

    public void showLink(ArrayList links) {
        // With no links, the button and AppConfig stay as they were.
        if (links.isEmpty()) return;
        // Only the first link is used.
        WebLink link = (WebLink) links.get(0);
        AppConfig.webTitle = link.title;
        AppConfig.webUrl = link.url;
        // AppConfig is written before the button becomes visible, so a click always sees this
        // link.
        AppConfig.linkOpenMode = link.type;
        TextView button = findViewById(R.id.tv_page_action);
        button.setText(link.title);
        button.setVisibility(View.VISIBLE);
    }
}
