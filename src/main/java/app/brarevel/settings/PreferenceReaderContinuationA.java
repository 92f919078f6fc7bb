/*
 * Keeps the resume state of a suspending PreferenceReader.emit call; when resumed, invokeSuspend
 * stores the result and passes this object back into owner.emit with a null value.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class PreferenceReaderContinuationA extends ContinuationImpl {

   public final PreferenceReader owner;

   public Object result;

   /**
    * OR-ing in the sign bit leaves the low bits intact.
    */
   public int label;

   public PreferenceReaderContinuationA(PreferenceReader owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks the continuation as resumed before re-entering the suspend call
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
