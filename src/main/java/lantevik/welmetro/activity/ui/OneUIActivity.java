package lantevik.welmetro.activity.ui;

/** The home screen of the OneUI theme. */
public class OneUIActivity extends SportsActivity {
}
