package lantevik.welmetro.activity.ui;

/** The home screen under the PlayBox theme name. */
public class PlayBoxActivity extends SportsActivity {
}
