package core;

// The app object in-app messaging is set up for.
public class AppInstance {
}
