/*
 * A mutable video-file record; numeric fields default to 0 and wide to false until set.
 */
package model;

/** A video file found on the device. */
public class Source {
    public String title;
    public String path;
    public String uri;
    public boolean wide;
    public int orientation;
    public int width;
    public int height;
}
