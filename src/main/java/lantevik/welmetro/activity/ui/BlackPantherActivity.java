package lantevik.welmetro.activity.ui;

/** The home screen of the BlackPanther theme. */
public class BlackPantherActivity extends SportsActivity {
}
