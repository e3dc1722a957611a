/*
 * Builds seven date rows ending today and shows them in the left list with the last one, today,
 * selected. It starts CatchUpLoadTask for today's date so the programme list fills without a tap.
 * Later date selections go through CatchUpListener. Each time programmes arrive, showEpg replaces
 * the contents of epgList and sets a fresh EpgAdapter on the right list.
 */
package lantevik.welmetro.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ActionClickListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import adapters.EpgAdapter;
import adapters.SelectableAdapter;

import listeners.CatchUpListener;
import listeners.CatchUpLoadTask;

import model.EpgItem;
import model.GroupItem;

import net.tivoraplayer.app.R;

import prefs.SharedPref;

/**
 * Archive of one channel (extras stream_id, stream_name): the last seven days; a day's programmes
 * load through CatchUpLoadTask, and an archived programme plays through ClickHandler kind 9.
 */
public class CatchUpEpgActivity extends BaseActivity {
    public int streamId;
    public SharedPref sharedPref;
    public final List<GroupItem> dateList = new ArrayList<>();
    public final List<EpgItem> epgList = new ArrayList<>();
    public RecyclerView epgView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_two_lists;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is used when the stream_id extra is absent.
        streamId = getIntent().getIntExtra("stream_id", 0);
        sharedPref = new SharedPref(this, 2);
        ((TextView) findViewById(R.id.tv_page_title)).setText(getIntent().getStringExtra("stream_name"));
        findViewById(R.id.iv_back_page).setOnClickListener(new ActionClickListener(this, 8));
        Calendar day = Calendar.getInstance();
        // Starting six days back and adding one day per pass gives seven dates ending with today;
        // on the 10th of a month the rows run from the 4th to the 10th, and Calendar rolls over
        // month and year ends by itself.
        day.add(Calendar.DAY_OF_MONTH, -6);
        for (int i = 0; i < 7; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            GroupItem date = new GroupItem();
            // The id uses a fixed US locale and yyyy-MM-dd, so it stays in ASCII digits whatever
            // the device language; the visible name uses the default locale and shows a short
            // weekday, the day number and a month name.
            date.id = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
            date.name = new SimpleDateFormat("EEE d MMM", Locale.getDefault()).format(day.getTime());
            dateList.add(date);
        }
        RecyclerView dates = findViewById(R.id.rv_cat);
        dates.setLayoutManager(new LinearLayoutManager(this));
        SelectableAdapter dateAdapter = new SelectableAdapter(dateList, new CatchUpListener(this), -1);
        // Selecting the last position highlights today, the same day that is loaded at the end of
        // onCreate.
        dateAdapter.selectedPosition = dateList.size() - 1;
        dates.setAdapter(dateAdapter);
        epgView = findViewById(R.id.rv);
        epgView.setLayoutManager(new LinearLayoutManager(this));
        // dateList always holds exactly seven items at this point, so this is index 6, today.
        new CatchUpLoadTask(this, dateList.get(dateList.size() - 1)).execute();
    }

    /** Shows a day's programmes. */
    public void showEpg(List<EpgItem> programmes) {
        epgList.clear();
        epgList.addAll(programmes);
        epgView.setAdapter(new EpgAdapter(epgList, new CatchUpListener(this)));
    }
}
