package display;

// Stands in for Firebase In-App Messaging's image loader (R8-renamed), which is not available here.
public class ImageLoader {
}
