/*
 * Builds two lookup tables that turn a ContentType or ProviderType ordinal into a small case
 * number from 1 to 4, so code can branch on these enums by number. Each table is sized to its
 * enum's values() length, so every ordinal is a valid index. A constant that is missing at run
 * time throws NoSuchFieldError, which is swallowed, leaving its slot at 0 like any constant not
 * listed.
 */
package app.brarevel.sync2;

import app.brarevel.domain.model.ContentType;
import app.brarevel.domain.model.ProviderType;

public abstract class EnumSwitchMaps {
	/**
	 * Indexed by ContentType.ordinal(): MOVIE gives 1, SERIES 2, LIVE 3, SERIES_EPISODE 4, and
	 * anything else 0.
	 */
	public static final int[] $SwitchMap$app$brarevel$domain$model$ContentType;
	/**
	 * Indexed by ProviderType.ordinal(): XTREAM_CODES gives 1, M3U 2, STALKER_PORTAL 3, JELLYFIN
	 * 4, and anything else 0.
	 */
	public static final int[] $SwitchMap$app$brarevel$domain$model$ProviderType;

	static {
		final int[] map = new int[ContentType.values().length];
		try {
			map[ContentType.MOVIE.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			map[ContentType.SERIES.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			map[ContentType.LIVE.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			map[ContentType.SERIES_EPISODE.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		$SwitchMap$app$brarevel$domain$model$ContentType = map;
		final int[] providerMap = new int[ProviderType.values().length];
		try {
			providerMap[ProviderType.XTREAM_CODES.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			providerMap[ProviderType.M3U.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			providerMap[ProviderType.STALKER_PORTAL.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			providerMap[ProviderType.JELLYFIN.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		$SwitchMap$app$brarevel$domain$model$ProviderType = providerMap;
	}
}
