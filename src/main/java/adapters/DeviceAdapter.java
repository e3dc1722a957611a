package adapters;

import android.app.Activity;

import java.util.ArrayList;

import app.ui.list.SectionAdapter;

// The device-ID sign-in screen's list of the users registered to this device.
public final class DeviceAdapter extends SectionAdapter {
    public DeviceAdapter(Activity activity, ArrayList items, Object listener, int mode) {
        super(activity, items, listener, mode);
    }
}
