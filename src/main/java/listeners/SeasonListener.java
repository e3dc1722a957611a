/*
 * Holds one final reference to the series details activity and adds no behaviour.
 */
package listeners;

import lantevik.welmetro.activity.DetailsSeriesActivity;

// The series details screen behind its season list.
public final class SeasonListener {
    public final DetailsSeriesActivity activity;

    public SeasonListener(DetailsSeriesActivity activity) {
        this.activity = activity;
    }
}
