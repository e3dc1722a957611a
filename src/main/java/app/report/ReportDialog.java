/*
 * Builds its form in code: a radio group of report types with the first one preselected, and a
 * description field. The send click goes through ActionClickListener, and the dialog closes only
 * when the description is left without an error.
 */
package app.report;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.source.ReportSource;
import app.ui.list.ActionClickListener;
import lantevik.welmetro.utils.helper.ApiHelper;
import net.tivoraplayer.app.R;

/**
 * The "report a problem" dialog for one item: a report type and a description, which the send
 * button hands to ActionClickListener (action 2) to post as a ReportTask.
 */
public class ReportDialog {
    /**
     * String resources of the report types; each button's id is its index plus one.
     */
    private static final int[] TYPES = {R.string.report_type_playback, R.string.report_type_info, R.string.report_type_other};
    public final Activity activity;
    public final ApiHelper apiHelper;
    public ReportSource source;
    public Dialog dialog;

    public ReportDialog(Activity activity) {
        this.activity = activity;
        this.apiHelper = new ApiHelper(activity);
    }

    /** Shows the dialog about the item named title; a screen that is a ReportSource gives its own id. */
    public void show(String title) {
        // A screen that implements ReportSource supplies its own id and name; otherwise the title
        // serves as both.
        source = activity instanceof ReportSource ? (ReportSource) activity : new ReportSource() {
            @Override
            public String getSourceId() {
                return title;
            }

            @Override
            public String getSourceName() {
                return title;
            }
        };
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        RadioGroup types = new RadioGroup(activity);
        for (int i = 0; i < TYPES.length; i++) {
            RadioButton type = new RadioButton(activity);
            // Ids start at 1, so the checked id minus one indexes TYPES.
            type.setId(i + 1);
            type.setText(TYPES[i]);
            types.addView(type);
        }
        // The first type is preselected, so a report always has a type.
        types.check(1);
        EditText description = new EditText(activity);
        description.setHint(R.string.please_describe_the_problem);
        form.addView(types);
        form.addView(description);
        AlertDialog alert = new AlertDialog.Builder(activity).setTitle(title).setView(form)
                .setPositiveButton(R.string.report_send, null).setNegativeButton(android.R.string.cancel, null).create();
        dialog = alert;
        alert.show();
        // getButton returns the button only after show, so this call must come after it.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // A checked id of 2 gives TYPES[1]. A cleared group returns -1, and Math.max maps that
            // to the first type.
            String type = activity.getString(TYPES[Math.max(0, types.getCheckedRadioButtonId() - 1)]);
            new ActionClickListener(this, description, type, 2).onClick(v);
            // If the listener left an error on the description, the dialog stays open for
            // correction.
            if (description.getError() == null) alert.dismiss();
        });
    }
}
