package lantevik.welmetro.activity.ui;

/** The home screen of the VUI theme. */
public class VUIActivity extends SportsActivity {
}
