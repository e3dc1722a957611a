package lantevik.welmetro.activity.ui;

/** The home screen under the VUI theme name. */
public class VUIActivity extends SportsActivity {
}
