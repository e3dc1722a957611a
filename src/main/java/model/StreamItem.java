/*
 * The mutable base card record, extended by ChannelItem and SeriesItem, which add no fields; all
 * seven strings start null.
 */
package model;

/** A movie or series card (also a single-stream entry: name and url). */
public class StreamItem {
    public String id;
    public String name;
    public String rating;
    public String imageUrl;
    public String categoryId;
    public String categoryName;
    public String url;
}
