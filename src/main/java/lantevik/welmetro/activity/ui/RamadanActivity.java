package lantevik.welmetro.activity.ui;

/** The home screen of the Ramadan theme. */
public class RamadanActivity extends SportsActivity {
}
