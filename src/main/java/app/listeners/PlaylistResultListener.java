/*
 * Handles two AddPlaylistActivity result callbacks, chosen by kind: the answer to a permission
 * request, shown as a toast, and a file pick. A picked file is accepted only if its resolved name
 * contains ".m3u". It then has its Uri string stored on the activity and its name displayed, the
 * select button is restyled, and a success toast is shown. A non-matching name and a failed lookup
 * both end in showFileError.
 */
package app.listeners;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import app.util.FileUtils;

import lantevik.welmetro.activity.AddPlaylistActivity;

import net.tivoraplayer.app.R;

public final class PlaylistResultListener implements androidx.activity.result.ActivityResultCallback {

    public final int kind;

    public final AddPlaylistActivity activity;

    public PlaylistResultListener(AddPlaylistActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object o) {
        int kind = this.kind;
        AddPlaylistActivity activity = this.activity;
        // Kind 0 expects a Boolean permission result, and null counts as denied. Other kinds
        // expect an ActivityResult carrying a picked file.
        switch (kind) {
            case 0:
                Boolean granted = (Boolean) o;
                // Granted shows a fixed text; false or null shows the string resource message
                // instead.
                Toast.makeText(activity, Boolean.TRUE.equals(granted) ? "Permission granted" : activity.getResources().getString(R.string.err_cannot_use_features), Toast.LENGTH_SHORT).show();
                break;
            default:
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) o;
                // Accepted only with RESULT_OK and non-null data. A null data Uri is ignored without
                // any message.
                if (result != null && result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    Uri data = result.getData().getData();
                    if (data != null) {
                        // Any exception from the name lookup or the view updates is reported as a
                        // file error rather than thrown onward.
                        try {
                            String fileName = FileUtils.getFileName(activity, data);
                            // This is a substring test, so names such as list.m3u8 or a.m3u.txt
                            // also pass, while a null name goes to the error path.
                            if (fileName != null && fileName.contains(".m3u")) {
                                activity.fileUri = data.toString();
                                activity.fileNameView.setText(fileName);
                                activity.selectFileButton.setBackgroundResource(R.drawable.focused_btn_success);
                                Toasty.makeText(activity, activity.getString(R.string.added_success), 1);
                            } else {
                                activity.showFileError();
                            }
                        } catch (Exception e) {
                            activity.showFileError();
                        }
                    }
                }
                break;
        }
    }
}
