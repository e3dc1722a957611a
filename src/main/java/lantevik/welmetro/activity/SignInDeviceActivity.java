/*
 * Shows the device's ID as text and as a QR code, then asks the server for users tied to that ID
 * and shows either a list or an empty-state view. onCreate sets up the views and helpers. With a
 * network present it starts a RequestTask for get_device_user; without one it goes straight to
 * updateEmptyState. deviceUsers starts empty, and its emptiness alone decides which view
 * updateEmptyState shows.
 */
package lantevik.welmetro.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import app.listeners.BackPressCallback;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lantevik.welmetro.utils.helper.ThemeHelper;

import androidx.activity.EdgeToEdge;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

import app.util.Callbacks;

import prefs.SharedPref;

import header.HeaderUtils;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.qrcode.QRCodeWriter;

import com.google.zxing.WriterException;

import lantevik.welmetro.utils.helper.ApiHelper;
import lantevik.welmetro.utils.helper.DatabaseHelper;

import net.tivoraplayer.app.R;

import listeners.RequestTask;
import listeners.SignInDeviceClickListener;
import app.listeners.InsetsPaddingListener;

import androidx.core.view.ViewCompat;

import app.utils.StringFormatter;

public class SignInDeviceActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public ProgressDialog progressDialog;
    /**
     * Shown as N/A until onCreate assigns the value from DeviceUtils.getDeviceID.
     */
    public String deviceId = "N/A";
    public FrameLayout emptyContainer;
    public ProgressBar progressBar;
    public RecyclerView deviceList;
    public SharedPref prefManager;
    public ApiHelper apiHelper;
    public DatabaseHelper dbHelper;
    public ImageView qrCodeView;
    /**
     * Raw list of users for this device; updateEmptyState chooses between the list and the empty
     * view by whether it is empty.
     */
    public ArrayList deviceUsers;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sign_in_device;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(18));
        HeaderUtils.setupStatusBar(this);
        HeaderUtils.setupNavigationBar(this);
        HeaderUtils.applyHeaderBackground(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeHelper.getBackgroundResource(this));

        progressDialog = new ProgressDialog(SignInDeviceActivity.this);

        deviceId = DeviceUtils.getDeviceID(this);
        TextView deviceIdView = findViewById(R.id.tv_device_id);
        deviceIdView.setText(deviceId);

        qrCodeView = findViewById(R.id.iv_qr_code);
        // The QR step is skipped if the layout has no iv_qr_code view.
        if (qrCodeView != null) {
            // The code is square, and its side is the pixel size of the _100sdp dimension.
            final int qrCodeSize = getResources().getDimensionPixelSize(R.dimen._100sdp);
            Bitmap qrCodeBitmap;
            try {
                // Generate QR code BitMatrix
                final BitMatrix bitMatrix = new QRCodeWriter().encode(deviceId, com.google.zxing.BarcodeFormat.QR_CODE, qrCodeSize, qrCodeSize);

                // Create a bitmap representation of the BitMatrix
                qrCodeBitmap = Bitmap.createBitmap(qrCodeSize, qrCodeSize, Bitmap.Config.ARGB_8888);
                // Each cell of the matrix becomes one pixel, black when set and white otherwise;
                // at a side of 300 px this makes 90,000 setPixel calls during onCreate.
                for (int x = 0; x < qrCodeSize; x++) {
                    for (int y = 0; y < qrCodeSize; y++) {
                        boolean isSet = bitMatrix.get(x, y);
                        qrCodeBitmap.setPixel(x, y, isSet ? Color.BLACK : Color.WHITE);
                    }
                }
            } catch (WriterException e) {
                // If encoding fails the bitmap stays null and the image view is hidden instead of
                // showing an empty image.
                qrCodeBitmap = null;
            }
            if (qrCodeBitmap != null) {
                qrCodeView.setVisibility(View.VISIBLE);
                qrCodeView.setImageBitmap(qrCodeBitmap);
            } else {
                qrCodeView.setVisibility(View.GONE);
            }
        }

        apiHelper = new ApiHelper(SignInDeviceActivity.this);
        prefManager = new SharedPref(SignInDeviceActivity.this, 2);
        dbHelper = new DatabaseHelper(SignInDeviceActivity.this);
        // Created before the network check below, which may call updateEmptyState at once.
        deviceUsers = new ArrayList<>();

        emptyContainer = findViewById(R.id.fl_empty);
        progressBar = findViewById(R.id.pb);

        findViewById(R.id.btn_list_users).setOnClickListener(new SignInDeviceClickListener(this, 0));
        findViewById(R.id.btn_vpn).setOnClickListener(new SignInDeviceClickListener(this, 1));
        findViewById(R.id.btn_vpn).setVisibility(StringFormatter.prefEquals(prefManager.sharedPreferences, "is_oven", true, Boolean.TRUE) ? View.VISIBLE : View.GONE);

        deviceList = findViewById(R.id.rv);

        // Set LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        deviceList.setLayoutManager(linearLayoutManager);
        deviceList.setItemAnimator(new DefaultItemAnimator());
        deviceList.setNestedScrollingEnabled(false);

        // Offline: a toast and the empty view follow, and no request is started here.
        if (!NetworkUtils.isConnected(SignInDeviceActivity.this)) {
            Toasty.makeText(SignInDeviceActivity.this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            updateEmptyState();
        } else {
            // The device ID is the last argument and the other three are empty; the response is
            // handed to Callbacks built with this activity and code 19.
            new RequestTask(new Callbacks(this, 19), apiHelper.buildRequest(
                    "get_device_user", "", "", "", deviceId)).execute();
        }

        OnBackPressedCallback callback = new BackPressCallback(this, 16);
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * A non-empty deviceUsers shows the list, and an empty one shows the empty container; both
     * paths hide the progress bar.
     */
    public final void updateEmptyState() {

        if (!deviceUsers.isEmpty()) {
            deviceList.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old children are removed first, so repeated calls leave one empty row rather than a
            // stack of them.
            emptyContainer.removeAllViews();
            LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View vv = layoutInflater.inflate(R.layout.row_empty, null);
            // The empty row's sub-message is hidden so only the main message shows.
            vv.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(vv);
        }
    }
}
