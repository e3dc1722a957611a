package lantevik.welmetro.activity.ui;

/** The home screen under the Glossy theme name. */
public class GlossyActivity extends SportsActivity {
}
