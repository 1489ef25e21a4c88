package remote

/**
 * Where the remote services' URIs come from (held by SubscriberTracker, bound in the repository modules);
 * no caller asks it for anything yet.
 */
interface RemoteServiceUriRepository
