/*
 * A mutable episode record whose string fields all start null until assigned.
 */
package model;

/** A series episode. */
public class EpisodeItem {
    public String id;
    public String title;
    public String imageUrl;
    public String rating;
    public String duration;
    public String extension;
}
