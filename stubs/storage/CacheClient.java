package storage;

// Stands in for Firebase In-App Messaging's campaign cache client, which is not available here.
public class CacheClient {
}
