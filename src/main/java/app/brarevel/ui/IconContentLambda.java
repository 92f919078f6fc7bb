/*
 * Wraps a renderer and an icon as a callback whose g draws the icon through renderer.renderIcon,
 * using fixed flags from K(49) and ignoring the incoming $changed. Both kind branches do the same
 * thing.
 */
package app.brarevel.ui;

import M7.A_2;

import android.graphics.drawable.Icon;

public final class IconContentLambda implements b8.e_2 {
	public final int kind;

	public final PlaybackRetryContext renderer;

	public final Icon icon;

	public IconContentLambda(PlaybackRetryContext renderer, Icon icon, int flags, int kind) {
		this.kind = kind;
		this.renderer = renderer;
		this.icon = icon;
	}

	@Override
	public final Object g(Object $composer, Object $changed) {
		int kind = this.kind;
		d0.q_2 $composer1 = (d0.q_2) $composer;
		switch (kind) {
			case 0:
			{
				int $changed1 = d0.r_2.K(49);
				this.renderer.renderIcon(this.icon, $composer1, $changed1);
				return A_2.a;
			}
			default:
			{
				int $changed1 = d0.r_2.K(49);
				this.renderer.renderIcon(this.icon, $composer1, $changed1);
				return A_2.a;
			}
		}
	}
}
