/*
 * A mutable download record: progress starts at 0 and every string field starts null until filled.
 */
package model;

/** A downloaded or downloading movie or episode. */
public class DownloadItem {
    public String title;
    public String imageUrl;
    public String url;
    // "download_episode" for episodes
    public String type;
    public String streamId;
    public int progress;
}
