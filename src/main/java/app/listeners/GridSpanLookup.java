/*
 * Tells a GridLayoutManager how many columns each position spans, reading the card count from the
 * adapter of the screen that kind selects. Any kind other than 0 or 1 is read as the series
 * screen.
 */
package app.listeners;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.SeriesActivity;

// Span sizes of a paged grid: a card takes one column, the footer row after the cards takes them all.
// kind: 0 live grid, 1 movie grid, 2 series grid.
public final class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final Object activity;
    public final GridLayoutManager layoutManager;
    public final int kind;

    public GridSpanLookup(Object activity, GridLayoutManager layoutManager, int kind) {
        this.activity = activity;
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    public int getSpanSize(int position) {
        RecyclerView.Adapter cards;
        switch (kind) {
            case 0:
                cards = ((LiveTvActivity) activity).channelAdapter;
                break;
            case 1:
                cards = ((MovieActivity) activity).itemAdapter;
                break;
            default:
                cards = ((SeriesActivity) activity).movieAdapter;
                break;
        }
        // With 20 cards and 4 columns, positions 0 to 19 span 1 and position 20 spans 4. While the
        // adapter is null, every position spans 1.
        return cards != null && position >= cards.getItemCount() ? layoutManager.getSpanCount() : 1;
    }
}
