package app.brarevel.data.remote.stalker;

/**
 * Declares no methods.
 */
public interface StalkerPortalApi {

}
