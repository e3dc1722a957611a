package lantevik.welmetro.activity.ui;

/** The home screen under the Halloween theme name. */
public class HalloweenActivity extends SportsActivity {
}
