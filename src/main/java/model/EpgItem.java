/*
 * Keeps each time twice, as formatted text and as a timestamp; archive starts at 0 until assigned.
 */
package model;

/** One programme: title is Base64 as the panel sends it; start/end "yyyy-MM-dd HH:mm:ss", startTime/endTime timestamps. */
public class EpgItem {
    public String title;
    public String start;
    public String end;
    public String startTime;
    public String endTime;
    // 1 when the programme can be replayed
    public int archive;
}
