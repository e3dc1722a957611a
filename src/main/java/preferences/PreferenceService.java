package preferences;

// OneSignal-style preferences service handed to model stores.
public interface PreferenceService {
}
