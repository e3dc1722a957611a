/*
 * Static helpers for a media app: form bodies and HTTP calls, file deletion, player info text,
 * icon choices, greetings and aspect ratios. The login and action builders put fields into a map
 * that buildFormBody turns into a form. fetchWithFallback sends that form through the shared
 * defaultClient. If the server answers 405, it resends the fields as URL query pairs through
 * getWithFormAsQuery. The static initializer creates defaultClient once, with its own connection
 * pool and dispatcher. The other helpers are independent, reading player formats, system state or
 * the clock and returning text or setting drawables.
 */
package app.media2;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Rational;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.FormatUtils;
import androidx.nemosofts.utils.NetworkUtils;

import app.http.HttpClient;
import app.http.RequestBuilder;
import app.http.Call;
import app.http.RequestBody;
import app.http.Body;
import app.http.Response;
import app.http.Dispatcher;
import app.http.Headers;
import app.http.Request;
import app.http.MultipartPart;
import app.http.FormBody;
import app.http.ClientBuilder;

import app.player.MediaPlayer;

import app.time.Durations;

import app.call.CallTask;

import androidx.media3.common.Format;
import app.encoding.UrlEncoder;
import app.form.FormBuilder;
import app.headers.HeaderUtils;
import okhttp3.ConnectionPool;
import app.url.UrlBuilder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tivoraplayer.app.R;

import okio.Buffer;

/**
 * All members are static, so the class serves only as a namespace.
 */
public abstract class MediaUtils {

    // Intent extras of the player list: the items, the start position and whether playback was confirmed.
    public static final String DETAILS = "details", POSITION = "position", REQUESTED = "requested";


    /**
     * Normalize the file extension for the video download.
     *
     * @param extension The raw extension string.
     * @return A properly prefixed extension, such as non-empty string starting with {@code '.'}.
     */
    public static String normalizeExtension(String extension) {
        // Null or empty input falls back to ".mp4"; "mkv" becomes ".mkv" and ".avi" is returned
        // unchanged.
        if (extension == null || extension.isEmpty()) {
            return ".mp4";
        }
        if (extension.startsWith(".")) {
            return extension;
        }
        return "." + extension;
    }

    /**
     * Copies every entry with a non-null value into the form; a null value drops the field instead
     * of sending it empty. Field order follows HashMap iteration, not the order of insertion.
     */
    public static FormBody buildFormBody(HashMap<String, String> hashMap) {
        FormBuilder builder = new FormBuilder(4);
        builder.charset(FormBody.CHARSET);
        for (HashMap.Entry<String, String> entry : hashMap.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    /**
     * A null path does nothing; otherwise a file-deleted toast appears only when the deletion
     * succeeded.
     */
    public static void deleteFile(Context context, String str) {
        if (str == null) {
            return;
        }
        try {
            // From API 26, Files.delete throws IOException when the file is missing or can't be
            // removed; that is swallowed below, so no toast appears and the caller gets no signal.
            if (Build.VERSION.SDK_INT >= 26) {
                Files.delete(Paths.get(str));
                Toast.makeText(context, context.getString(R.string.file_deleted), Toast.LENGTH_SHORT).show();
            } else {
                // Before API 26, File.delete reports failure by returning false, so the toast
                // shows only for an existing file that was actually removed.
                File file = new File(str);
                if (file.exists() && file.delete()) {
                    Toast.makeText(context, context.getString(R.string.file_deleted), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (IOException ignored) { }
    }

    /**
     * Sends the form fields of the body as query parameters of a GET request.
     */
    public static String getWithFormAsQuery(String url, Body body, HttpClient client) {
        // Captures the quoted field name from a part's Content-Disposition header; for form-data;
        // name="user" the group is user.
        Pattern pattern = Pattern.compile("name=\"([^\"]*)\"");
        Request request = null;
        try {
            UrlBuilder parser = new UrlBuilder(1);
            parser.parse(null, url);
            request = parser.build();
        } catch (IllegalArgumentException ignored) { }

        UrlBuilder urlBuilder = request.newBuilder();
        // Only FormBody parts are moved into the query; any other body type leaves the URL as
        // parsed, and the GET carries no extra parameters.
        if (body instanceof FormBody) {
            FormBody formBody = (FormBody) body;
            for (MultipartPart part : formBody.parts) {
                RequestBody requestBody = part.body;
                String disposition = part.headers.get("Content-Disposition");
                // Parts with no Content-Disposition header, or with no quoted name in it, are
                // skipped.
                if (disposition != null) {
                    Matcher matcher = pattern.matcher(disposition);
                    if (matcher.find()) {
                        String paramName = matcher.group(1);
                        try {
                            // keeps the IOException handler reachable for the compiler
                            if (false) {
                                throw (IOException) null;
                            }
                            Buffer buffer = new Buffer();
                            try {
                                byte[] content = requestBody.content;
                                // Only the first byteCount bytes of the part content are copied
                                // and decoded as UTF-8 to form the value.
                                buffer.write(content, 0, requestBody.byteCount);
                                String paramValue = buffer.readUtf8();

                                paramName.getClass();
                                // The query list is created lazily and holds names and values
                                // alternately, so each part adds two entries. A part named user
                                // with body bob adds user, then bob.
                                if (urlBuilder.queryNamesAndValues == null) {
                                    urlBuilder.queryNamesAndValues = new ArrayList<>();
                                }
                                List<String> list = urlBuilder.queryNamesAndValues;
                                list.getClass();
                                // Name and value go through UrlEncoder.encode with the same
                                // arguments, so both are escaped alike.
                                list.add(UrlEncoder.encode(0, 0, 91, paramName, " !\"#$&'(),/:;<=>?@[]\\^`{|}~"));
                                list = urlBuilder.queryNamesAndValues;
                                list.getClass();
                                list.add(UrlEncoder.encode(0, 0, 91, paramValue, " !\"#$&'(),/:;<=>?@[]\\^`{|}~"));
                            } catch (Throwable t) {
                                throw t;
                            }
                        } catch (IOException ignored) { }
                    }
                }
            }
        }

        // Builds a bodyless GET on the extended URL.
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url = urlBuilder.build();
        requestBuilder.method("GET", null);
        Call call = new Call(requestBuilder);
        try {
            // keeps the IOException handler reachable for the compiler
            if (false) {
                throw (IOException) null;
            }
            // Blocks until the response comes back through the client that was passed in.
            Response response = new CallTask(client, call).execute();
            String result;
            // If reading the body throws, the response is closed, any close failure is added as
            // suppressed, and the original is rethrown, as try-with-resources would do.
            try {
                result = response.body.string();
            } catch (Throwable t) {
                try {
                    response.close();
                } catch (Throwable t2) {
                    t.addSuppressed(t2);
                }
                throw t;
            }
            response.close();
            return result;
        } catch (IOException ignored) {
            return "";
        }
    }

    /**
     * Sends a GET with JSON accept and bearer authorization headers and returns the body text, or
     * "" on any exception. A new client is built on each call, so defaultClient's timeouts and
     * pool are not used.
     */
    public static String fetchJsonWithBearer(String url, final String str) {
        HttpClient client = new HttpClient(new ClientBuilder());

        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url(url);
        requestBuilder.method("GET", null);
        Headers headersBuilder = requestBuilder.headers;
        headersBuilder.getClass();

        // Accept: application/json
        HeaderUtils.checkName("accept");
        // Each header name and value goes through HeaderUtils checks before addHeader puts it into
        // the builder's headers.
        HeaderUtils.checkValue("application/json", "accept");
        HeaderUtils.addHeader(headersBuilder, "accept", "application/json");

        // Authorization: Bearer ...
        String authHeader = "Bearer " + str;
        headersBuilder = requestBuilder.headers;
        headersBuilder.getClass();
        HeaderUtils.checkName("Authorization");
        HeaderUtils.checkValue(authHeader, "Authorization");
        HeaderUtils.addHeader(headersBuilder, "Authorization", authHeader);

        Call call = new Call(requestBuilder);
        try {
            return new CallTask(client, call).execute().body.string() ;
        } catch (Exception ignored) {
            return "";
        }
    }


    /**
     * Sends the body with the default client; when the server refuses the method (405), retries
     * through {@link #getWithFormAsQuery(String, Body, HttpClient)}. Any other unsuccessful response or
     * an I/O error gives "", so the form is not re-sent in a URL.
     */
    public static String fetchWithFallback(String url, Body body) {
        // Uses the shared defaultClient, so the timeouts, retry and pool set in the static block
        // apply, and the 405 retry reuses the same client.
        HttpClient client = defaultClient;
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url(url);
        requestBuilder.body(body);
        Call call = new Call(requestBuilder);
        try {
            // keeps the IOException handler reachable for the compiler
            if (false) {
                throw (IOException) null;
            }
            Response response = new CallTask(client, call).execute();
            String str;
            try {
                if (response.successful) {
                    str = response.body.string();
                } else if (response.response.code() == 405) {
                    str = getWithFormAsQuery(url, body, client);
                } else {
                    str = "";
                }
            } catch (Throwable t) {
                try {
                    response.close();
                } catch (Throwable t2) {
                    t.addSuppressed(t2);
                }
                throw t;
            }
            response.close();
            return str;
        } catch (IOException ignored) {
            return "";
        }
    }


    /**
     * Creates a form body for the login request.
     *
     * @param action   The action to be performed.
     * @return A FormBody instance containing the necessary login parameters.
     */
    public static FormBody buildLoginForm(String action, String username, String password) {
        // Fills the username, password and action fields; any null argument omits that field
        // because buildFormBody skips null values.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(LOGIN_USERNAME, username);
        hashMap.put(LOGIN_PASSWORD, password);
        hashMap.put(AUTH_ACTION, action);
        return buildFormBody(hashMap);
    }

    /**
     * The extra key is put last, so if strKey equals a fixed key such as action, its value
     * replaces the fixed one.
     */
    public static FormBody buildActionForm(String action, String strKey, String strVal, String username, String password) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(LOGIN_USERNAME, username);
        hashMap.put(LOGIN_PASSWORD, password);
        hashMap.put(AUTH_ACTION, action);
        hashMap.put(strKey, strVal);
        return buildFormBody(hashMap);
    }
    /**
     * Only the two credential fields; null values are omitted as in the other builders.
     */
    public static FormBody buildCredentialsForm(String username, String password) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(LOGIN_USERNAME, username);
        hashMap.put(LOGIN_PASSWORD, password);
        return buildFormBody(hashMap);
    }


    /**
     * Picks a battery icon from percent = level / scale × 100. Status 2 always gives the charging
     * icon. Otherwise, below 10, 20, 30 and 50 percent give disable, empty, one and two, and 50 or
     * more gives full. For level 45 and scale 100 the result is ic_battery_two.
     */
    public static int batteryIconRes(int status, int level, int scale) {
        // A scale of 0 gives infinity or NaN from float division; neither is below any threshold,
        // so the full icon is returned.
        float percent = (level / (float) scale) * 100.0f;
        if (status == 2) {
            return R.drawable.ic_battery_charging;
        } else if (percent < 10.0f) {
            return R.drawable.ic_battery_disable;
        } else if (percent < 20.0f) {
            return R.drawable.ic_battery_empty;
        } else if (percent < 30.0f) {
            return R.drawable.ic_battery_one;
        } else if (percent < 50.0f) {
            return R.drawable.ic_battery_two;
        } else {
            return R.drawable.ic_battery_full;
        }
    }

    /**
     * Builds a four-field report of the current audio track: sample rate, channel count, a short
     * codec label and the raw MIME type.
     */
    public static String audioInfo(MediaPlayer player) {
        StringBuilder result = new StringBuilder();
        String sampleRate;
        String audioChannel;
        String audioType;
        String audioMimeType;
        if (player != null) {
            // refreshInfo is called again before each read of audioFormat, so every field is read
            // right after a refresh.
            player.refreshInfo();
            if (player.audioFormat != null) {
                player.refreshInfo();
                sampleRate = String.valueOf(player.audioFormat.sampleRate);
                player.refreshInfo();
                audioChannel = String.valueOf(player.audioFormat.channelCount);

                player.refreshInfo();
                audioMimeType = player.audioFormat.sampleMimeType;
                String mimeType;
                // Known MIME types map to short labels, for example audio/mp4a-latm to AAC and
                // both MPEG-H types to MPEG-H. Unknown types are shown as they are. A null or
                // empty type gives N/A for the label, while the MIME line still prints the raw
                // value.
                if (audioMimeType != null && !audioMimeType.isEmpty()) {
                    switch (audioMimeType) {
                        case "audio/mpeg":
                            mimeType = "MP3";
                            break;
                        case "audio/mp4a-latm":
                            mimeType = "AAC";
                            break;
                        case "audio/ac3":
                            mimeType = "AC-3";
                            break;
                        case "audio/eac3":
                            mimeType = "E-AC-3";
                            break;
                        case "audio/eac3-joc":
                            mimeType = "E-AC-3-JOC";
                            break;
                        case "audio/true-hd":
                            mimeType = "TrueHD";
                            break;
                        case "audio/vnd.dts":
                            mimeType = "DTS";
                            break;
                        case "audio/vnd.dts.hd":
                            mimeType = "DTS-HD";
                            break;
                        case "audio/vnd.dts.hd;profile=lbr":
                            mimeType = "DTS Express";
                            break;
                        case "audio/ac4":
                            mimeType = "AC-4";
                            break;
                        case "audio/opus":
                            mimeType = "Opus";
                            break;
                        case "audio/vorbis":
                            mimeType = "Vorbis";
                            break;
                        case "audio/flac":
                            mimeType = "FLAC";
                            break;
                        case "audio/wav":
                            mimeType = "WAV";
                            break;
                        case "audio/mpeg-L2":
                            mimeType = "MP2";
                            break;
                        case "audio/3gpp":
                            mimeType = "AMR-NB";
                            break;
                        case "audio/amr-wb":
                            mimeType = "AMR-WB";
                            break;
                        case "audio/amr":
                            mimeType = "AMR";
                            break;
                        case "audio/alac":
                            mimeType = "ALAC";
                            break;
                        case "audio/mha1":
                        case "audio/mhm1":
                            mimeType = "MPEG-H";
                            break;
                        case "audio/iamf":
                            mimeType = "IAMF";
                            break;
                        case "text/vtt":
                            mimeType = "VTT";
                            break;
                        case "text/x-ssa":
                            mimeType = "SSA";
                            break;
                        case "application/ttml+xml":
                            mimeType = "TTML";
                            break;
                        case "application/x-subrip":
                            mimeType = "SRT";
                            break;
                        case "application/x-quicktime-tx3g":
                            mimeType = "TX3G";
                            break;
                        case "application/dvbsubs":
                            mimeType = "DVB";
                            break;
                        case "application/pgs":
                            mimeType = "PGS";
                            break;
                        default:
                            mimeType = audioMimeType;
                            break;
                    }
                    audioType = mimeType;
                } else {
                    audioType = "N/A";
                }
            } else {
                // No audio format, like a null player below, gives N/A for every field.
                sampleRate = "N/A";
                audioChannel = "N/A";
                audioType = "N/A";
                audioMimeType = "N/A";
            }
        } else {
            sampleRate = "N/A";
            audioChannel = "N/A";
            audioType = "N/A";
            audioMimeType = "N/A";
        }
        // Fields are separated by blank lines, and the report ends with a single newline.
        result.append("Audio Sample Rate: ").append(sampleRate).append("\n\n");
        result.append("Audio Channels: ").append(audioChannel).append("\n\n");
        result.append("Audio Type: ").append(audioType).append("\n\n");
        result.append("Audio MIME Type: ").append(audioMimeType);
        result.append("\n");
        return result.toString();
    }

    /**
     * Formats the current video track. When details is true, only quality, width and height are
     * listed; otherwise bitrate and frame rate follow.
     */
    public static String videoInfo(MediaPlayer player, boolean details) {
        StringBuilder result = new StringBuilder();
        String width;
        String height;
        String videoBitrate;
        String frameRate;
        if (player != null) {
            player.refreshInfo();
            if (player.videoFormat != null) {
                player.refreshInfo();
                width = String.valueOf(player.videoFormat.width);
                player.refreshInfo();
                height = String.valueOf(player.videoFormat.height);
                player.refreshInfo();
                videoBitrate = String.valueOf(player.videoFormat.bitrate);
                player.refreshInfo();
                frameRate = FormatUtils.formatFrameRate(player.videoFormat.frameRate);
                if (details) {
                    // Quality comes from the height, which is parsed back from its string form
                    // into an int for FormatUtils.
                    result.append("Video Quality: ").append(FormatUtils.formatVideoResolution(Integer.parseInt(height))).append("\n\n");
                    result.append("Video Width: ").append(width).append("\n\n");
                    result.append("Video Height: ").append(height).append("\n");
                } else {
                    result.append("Video Quality: ").append(FormatUtils.formatVideoResolution(Integer.parseInt(height))).append("\n\n");
                    result.append("Video Width: ").append(width).append("\n\n");
                    result.append("Video Height: ").append(height).append("\n\n");
                    result.append("Video Bitrate: ").append(videoBitrate).append("\n\n");
                    result.append("Video Frame Rate: ").append(frameRate).append("\n");
                }
                return result.toString();
            }
        }
        // With no player or no video format, a fixed three-line report with N/A sizes and an
        // unknown resolution is returned, whatever details is.
        width = "N/A";
        height = "N/A";
        videoBitrate = "N/A";
        frameRate = "N/A";
        result.append("Video Quality : ").append("Unknown resolution").append("\n\n");
        result.append("Video Width: ").append(width).append("\n\n");
        result.append("Video Height: ").append(height).append("\n");
        return result.toString();
    }

    /**
     * Returns width to height as shown on screen, swapping the two when rotation is 90 or 270. A
     * 1920x1080 format rotated 90 gives 1080 to 1920; a null format or a non-positive dimension
     * gives 16 to 9.
     */
    public static Rational aspectRatio(Format format) {
        if (format != null) {
            int height = format.height;
            int width = format.width;
            if (width > 0 && height > 0) {
                int trueHeight = (format.rotationDegrees == 90 || format.rotationDegrees == 270) ? width : height;
                int trueWidth = (format.rotationDegrees == 90 || format.rotationDegrees == 270) ? height : width;
                return new Rational(trueWidth, trueHeight);
            }
        }
        return new Rational(16, 9);
    }

    /**
     * Picks a greeting from the device's local hour: 0–5 night, 6–11 morning, 12–15 afternoon and
     * 16–19 evening. Hours 20–23 fall through to the final night return.
     */
    public static String greeting(BaseActivity activity) {
        Calendar c = Calendar.getInstance();
        int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
        if (timeOfDay >= 0 && timeOfDay < 6) {
            return activity.getString(R.string.title_good_night);
        } else if (timeOfDay >= 6 && timeOfDay < 12) {
            return activity.getString(R.string.title_good_morning);
        } else if (timeOfDay >= 12 && timeOfDay < 16) {
            return activity.getString(R.string.title_good_afternoon);
        } else if (timeOfDay >= 16 && timeOfDay < 20) {
            return activity.getString(R.string.title_good_evening);
        }
        return activity.getString(R.string.title_good_night);
    }


    /**
     * Lowercases the title and returns true if any keyword appears anywhere as a substring, so a
     * keyword inside a longer word also matches.
     */
    public static Boolean isAdultContent(String title) {
        String[] keywords = new String[]{"18+", "+18", "[18+]", "adults", "adult", "xxx", "pron", "sex"};
        title = title.toLowerCase();
        for (String keyword : keywords) {
            if (title.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the builder's text when it is non-empty, otherwise the fallback; any exception, such
     * as a null builder, also gives the fallback.
     */
    public static String builderOrDefault(StringBuilder builder, String playlistImage) {
        try {
            // StringBuilder.isEmpty is called only on API 35 and up; lower levels build the string
            // and test that instead.
            if (Build.VERSION.SDK_INT >= 35) {
                if (!builder.isEmpty()) {
                    return builder.toString();
                }
            } else {
                String str = builder.toString();
                if (!str.isEmpty()) {
                    return str;
                }
            }
        } catch (Exception ignored) { }
        return playlistImage;
    }

    /**
     * Sets the star rating icons based on the rating value.
     *
     * @param ratingStr       The rating value as a string (e.g., "3.0", "4.0"). If null, nothing is changed;
     *                        if empty or invalid, all stars are shown empty.
     * @param one             Star 1
     * @param two             Star 2
     * @param three           Star 3
     * @param four            Star 4
     * @param five            Star 5
     */
    public static void setRatingStars(String ratingStr, ImageView one, ImageView two, ImageView three, ImageView four, ImageView five) {
        try {
            // A null rating leaves every star untouched.
            if (ratingStr != null) {
                int rating = 0;
                if (!ratingStr.isEmpty()) {
                    try {
                        // The value is floored and clamped to 0..5, so "4.7" fills 4 stars, "7"
                        // fills 5 and "-2" fills none. Text that doesn't parse keeps 0, so all
                        // stars show empty.
                        float ratingValue = Float.parseFloat(ratingStr);
                        rating = (int) Math.floor(ratingValue);
                        rating = Math.max(0, Math.min(5, rating));
                    } catch (NumberFormatException ignored) { }
                }
                rating = Integer.parseInt(String.valueOf(rating));

                ImageView[] stars = new ImageView[] {one, two, three, four, five};
                // Stars with an index below the rating are filled and the rest get the border
                // icon; null views are skipped.
                for (int i = 0; i < 5; i++) {
                    ImageView star = stars[i];
                    if (star != null) {
                        if (i < rating) {
                            star.setImageResource(R.drawable.ic_star);
                        } else {
                            star.setImageResource(R.drawable.ic_star_border);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Sets the watermark icon based on network connectivity.
     * @param watermark ImageView to update
     * @param context   Context for checking network
     */
    public static void setNetworkIcon(ImageView watermark, Context context) {
        if (watermark == null || context == null) {
            return;
        }
        // Checks run in this order, so a connection reported as both mobile and Wi-Fi gets the
        // mobile drawable. When connected but no type matches, the current image is left as it is.
        if (!NetworkUtils.isConnected(context)) {
            watermark.setImageResource(R.drawable.ic_wifi_off);
        } else if (NetworkUtils.isConnectedMobile(context)) {
            watermark.setImageResource(R.drawable.selector_none);
        } else if (NetworkUtils.isConnectedWifi(context)) {
            watermark.setImageResource(R.drawable.ic_wifi);
        } else if (NetworkUtils.isConnectedEthernet(context)) {
            watermark.setImageResource(R.drawable.ic_ethernet);
        }
    }

    /**
     * Form field names shared by the login, action and credentials builders.
     */
    private static final String LOGIN_USERNAME = "username";
    private static final String LOGIN_PASSWORD = "password";


    private static final String AUTH_ACTION = "action";


    /**
     * Shared client used by fetchWithFallback and its GET fallback; the static block below creates
     * it once.
     */
    public static final HttpClient defaultClient;

    static {
        // The pool and dispatcher come from the helpers below and are wired into the builder
        // before the client is built.
        ConnectionPool pool = connectionPool();
        Dispatcher dispatcher = dispatcher();
        ClientBuilder builder = new ClientBuilder();
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect, read and write timeouts are 15, 20 and 60 seconds; the client retries failed
        // connections and keeps no response cache.
        builder.connectTimeout(15L, unit);
        builder.readTimeout = Durations.toMillis(20L, unit);
        builder.writeTimeout = Durations.toMillis(60L, unit);
        builder.dispatcher = dispatcher;
        builder.retryOnConnectionFailure = true;
        builder.connectionPool = pool;
        builder.cache = null;
        defaultClient = new HttpClient(builder);
    }

    private static ConnectionPool connectionPool() {
        // Keeps at most 8 idle connections, each alive for up to 5 minutes.
        return new ConnectionPool(8, 5L, TimeUnit.MINUTES);
    }

    private static Dispatcher dispatcher() {
        Dispatcher dispatcher = new Dispatcher();
        // Sets the cap of 64 concurrent requests while holding the dispatcher's monitor.
        synchronized (dispatcher) {
            dispatcher.maxRequests = 64;
        }
        Dispatcher.applyDefaults(dispatcher, null, null, null, 7);
        dispatcher.normalize();
        return dispatcher;
    }

    /**
     * Colors characters 12 through 27 red. If the text is shorter than 28 characters, setSpan
     * throws and the plain text is returned.
     */
    public static CharSequence highlightText(String text) {
        try {
            SpannableStringBuilder spannable = new SpannableStringBuilder(text);
            int color = Color.RED;
            spannable.setSpan(new ForegroundColorSpan(color), 12, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        } catch (Exception e) {
            return text;
        }
    }
}
