package lantevik.welmetro.activity;

/** Values shared by the search screen and its tasks. */
public final class Constants {
    /** The stream id of a search that found nothing. */
    public static final String EMPTY_ID = "-1";
}
