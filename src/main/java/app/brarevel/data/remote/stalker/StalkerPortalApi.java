package app.brarevel.data.remote.stalker;

import java.io.IOException;
import app.brarevel.domain.model.Result;
import java.util.List;
import kotlinx.serialization.json.JsonObject;

/**
 * The HTTP calls of a Stalker (Ministra) portal: the handshake that opens a session, the box
 * profile, the category lists, the paged item lists and the stream links. Every call after the
 * handshake carries the session token. The calls block; callers run them off the main thread.
 */
public interface StalkerPortalApi {

    /** Opens a session on the portal and returns its token. */
    String handshake(StalkerProfile account) throws IOException;

    /** Signs the session in with the account's [login] and [password] (portal `do_auth`); false when refused. */
    boolean authenticate(StalkerProfile account, String token, String login, String password) throws IOException;

    /** Sends the box profile for the session [token]; the portal answers with the account profile. */
    JsonObject getProfile(StalkerProfile account, String token) throws IOException;

    /**
     * The items the portal answers to one request of the [session]: [query] is its parameters in URL query form
     * (`type=vod&action=get_categories`), the answer's `data` list or the list it is.
     */
    List<JsonObject> fetchQuery(StalkerBootstrapSession session, StalkerProfile profile, String query) throws IOException;

    /** The live genres (portal `get_genres`). */
    default List<JsonObject> fetchCategories(StalkerBootstrapSession session, StalkerProfile profile) throws IOException {
        return fetchQuery(session, profile, "type=itv&action=get_genres");
    }

    /** Every live channel of the portal at once (portal `get_all_channels`). */
    default List<JsonObject> fetchStreams(StalkerBootstrapSession session, StalkerProfile profile) throws IOException {
        return fetchQuery(session, profile, "type=itv&action=get_all_channels");
    }

    /** Page [page] (numbered from 1) of the list that [query] asks for: the portal's answer, null when it is no object. */
    JsonObject fetchPage(StalkerBootstrapSession session, StalkerProfile profile, String query, int page) throws IOException;

    /** Page [page] of the list that [query] asks for, sent with the session of [context], read as a page of items. */
    default StalkerPortalPage loadPage(StalkerRequestContext context, StalkerProfile profile, String query, int page) throws IOException {
        return StalkerPortalPage.Companion.of(fetchPage(new StalkerBootstrapSession(context.getToken(), false), profile, query, page));
    }

    /** The playable address the portal creates for an item's [cmd], or null when it gives none. */
    String createLink(StalkerProfile account, String token, String type, String cmd) throws IOException;

    /**
     * The seasons of the portal's series [seriesId] (its season listing, every page), as a success, or the failure
     * as an error.
     */
    default Result<List<JsonObject>> fetchSeries(StalkerBootstrapSession session, StalkerProfile profile, String seriesId) {
        try {
            return Result.success(fetchSeasons(session, profile, seriesId));
        } catch (IOException | RuntimeException e) {
            return Result.error(e.getMessage() == null ? "Stalker series request failed" : e.getMessage(), e);
        }
    }

    /**
     * Every page of the series listing of [categoryId]: a series id gives its seasons, a season's id
     * (`series:season`) the episodes of that season.
     */
    List<JsonObject> fetchSeasons(StalkerBootstrapSession session, StalkerProfile profile, String categoryId) throws IOException;
}
