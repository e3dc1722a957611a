/*
 * A list of samples with a current index that starts at -1, a total weight and a recycle count.
 */
package bandwidth;

import java.util.ArrayList;

// Sliding window of weighted bandwidth samples.
public final class SampleWindow {
    public final ArrayList<Object> samples = new ArrayList<>();
    public int currentIndex = -1;
    public int totalWeight;
    public int recycledCount;
}
