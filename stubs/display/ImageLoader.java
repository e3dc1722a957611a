package display;

// Stands in for Firebase In-App Messaging's image loader, which is not available here.
public class ImageLoader {
}
