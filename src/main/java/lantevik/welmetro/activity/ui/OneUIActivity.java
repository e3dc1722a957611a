package lantevik.welmetro.activity.ui;

/** The home screen under the OneUI theme name. */
public class OneUIActivity extends SportsActivity {
}
