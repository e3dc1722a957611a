package lantevik.welmetro.activity.ui;

/** The home screen of the PlayBox theme. */
public class PlayBoxActivity extends SportsActivity {
}
