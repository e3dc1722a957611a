package lantevik.welmetro.activity.ui;

/** The home screen under the Ramadan theme name. */
public class RamadanActivity extends SportsActivity {
}
