/*
 * Fills five lookup tables at class load, each indexed by the ordinal of one enum:
 * StalkerBootstrapRecipe, StalkerContentPath, Gson's JsonToken, StalkerAuthMode and
 * StalkerEndpointPreference. Every table starts all zero, and the listed constants get 1, 2, 3 and
 * upward in listing order, so an unlisted constant reads 0. Each store sits in its own try, so a
 * constant missing at run time, which throws NoSuchFieldError, only leaves its own slot 0 and the
 * other numbers are still set.
 */
package app.brarevel.data.remote.stalker;

import app.brarevel.domain.model.StalkerAuthMode;
import app.brarevel.domain.model.StalkerBootstrapRecipe;
import app.brarevel.domain.model.StalkerEndpointPreference;

import com.google.gson.stream.JsonToken;

public abstract class StalkerBootstrapMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;
    public static final int[] $EnumSwitchMapping$4;

    static {
        // All eight listed recipes are numbered, from GENERIC_SAFE as 1 through MODULE_GATED as 8;
        // any other recipe reads 0.
        int[] recipes = new int[StalkerBootstrapRecipe.values().length];
        try {
            recipes[StalkerBootstrapRecipe.GENERIC_SAFE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            recipes[StalkerBootstrapRecipe.LEGACY_MAG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            recipes[StalkerBootstrapRecipe.STRICT_MAG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            recipes[StalkerBootstrapRecipe.PORTAL_PREFERRED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            recipes[StalkerBootstrapRecipe.LOCALIZATION_STRICT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            recipes[StalkerBootstrapRecipe.AUTH_ONLY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            recipes[StalkerBootstrapRecipe.AUTH_STRICT_MAG.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            recipes[StalkerBootstrapRecipe.MODULE_GATED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = recipes;
        // Numbers the four content paths LIVE 1, ARCHIVE 2, MOVIE 3 and EPISODE 4.
        int[] streamKinds = new int[StalkerContentPath.values().length];
        try {
            streamKinds[StalkerContentPath.LIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            streamKinds[StalkerContentPath.ARCHIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            streamKinds[StalkerContentPath.MOVIE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            streamKinds[StalkerContentPath.EPISODE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = streamKinds;
        // Only six token kinds are numbered, BEGIN_ARRAY 1 through BOOLEAN 6, so END_ARRAY,
        // END_OBJECT, NAME and END_DOCUMENT read 0; for example, a NULL token's slot holds 3.
        int[] jsonTokens = new int[JsonToken.values().length];
        try {
            jsonTokens[JsonToken.BEGIN_ARRAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            jsonTokens[JsonToken.BEGIN_OBJECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            jsonTokens[JsonToken.NULL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            jsonTokens[JsonToken.STRING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            jsonTokens[JsonToken.NUMBER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            jsonTokens[JsonToken.BOOLEAN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = jsonTokens;
        // Only AUTO is numbered (1) and every other auth mode reads 0, so a lookup here tells AUTO
        // apart from all the rest.
        int[] authModes = new int[StalkerAuthMode.values().length];
        try {
            authModes[StalkerAuthMode.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$3 = authModes;
        // PORTAL 1, SERVER_LOAD 2, AUTO 3; these numbers belong to this table alone and bear no
        // relation to AUTO's 1 in the auth-mode table.
        int[] endpointPreferences = new int[StalkerEndpointPreference.values().length];
        try {
            endpointPreferences[StalkerEndpointPreference.PORTAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            endpointPreferences[StalkerEndpointPreference.SERVER_LOAD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            endpointPreferences[StalkerEndpointPreference.AUTO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$4 = endpointPreferences;
    }
}
