/*
 * Carries a slot index, a long value and flags into PlayerLayouts.renderSlot. g ignores the
 * incoming $changed and passes flags with bit 1 set through K. Both kind branches behave the same.
 */
package app.brarevel.ui;

import M7.A_2;

public final class PlayerContentLambda implements b8.e_2 {
	public final int kind;

	public final int slot;

	public final long value;

	public final int flags;

	/**
	 * The argument order (slot, flags, kind, value) differs from the order renderSlot receives
	 * them (slot, flags, value, composer).
	 */
	public PlayerContentLambda(int slot, int flags, int kind, long value) {
		this.kind = kind;
		this.slot = slot;
		this.value = value;
		this.flags = flags;
	}

	@Override
	public final Object g(Object $composer, Object $changed) {
		int kind = this.kind;
		d0.q_2 $composer1 = (d0.q_2) $composer;
		switch (kind) {
			case 0:
			{
				int $changed1 = d0.r_2.K(this.flags | 1);
				PlayerLayouts.renderSlot(this.slot, $changed1, this.value, $composer1);
				return A_2.a;
			}
			default:
			{
				int $changed1 = d0.r_2.K(this.flags | 1);
				PlayerLayouts.renderSlot(this.slot, $changed1, this.value, $composer1);
				return A_2.a;
			}
		}
	}
}
