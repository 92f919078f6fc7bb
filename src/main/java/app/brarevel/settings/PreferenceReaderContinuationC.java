package app.brarevel.settings;

/**
 * Holds the resumed result and the label so that PreferenceReader.emit can pick up where it
 * suspended.
 */
public final class PreferenceReaderContinuationC extends S7.c_2 {

   public final PreferenceReader owner;

   public Object result;

   public int label;

   public PreferenceReaderContinuationC(PreferenceReader owner, Q7.c_2 continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object u(Object result) {
      this.result = result;
      // marks the continuation as resumed before re-entering the suspend call
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
