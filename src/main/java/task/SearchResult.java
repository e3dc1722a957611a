/*
 * An immutable result that pairs a raw item list with the id of its first hit.
 */
package task;

import java.util.ArrayList;

import lantevik.welmetro.activity.Constants;

/** What a search found: the items, and the first one's id (Constants.EMPTY_ID when nothing matched). */
public class SearchResult {
    private final String streamId;
    private final ArrayList results;

    public SearchResult(String firstId, ArrayList results) {
        // An empty list overrides firstId with Constants.EMPTY_ID, so callers test a single id; a
        // null list throws NullPointerException here.
        this.streamId = results.isEmpty() ? Constants.EMPTY_ID : firstId;
        this.results = results;
    }

    public String getStreamID() {
        return streamId;
    }

    public ArrayList getResults() {
        return results;
    }
}
