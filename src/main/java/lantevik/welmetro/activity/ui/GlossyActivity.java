package lantevik.welmetro.activity.ui;

/** The home screen of the Glossy theme. */
public class GlossyActivity extends SportsActivity {
}
