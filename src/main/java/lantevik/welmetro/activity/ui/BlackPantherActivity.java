package lantevik.welmetro.activity.ui;

/** The home screen under the BlackPanther theme name. */
public class BlackPantherActivity extends SportsActivity {
}
