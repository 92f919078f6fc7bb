/*
 * Runs as a coroutine body that sets a boolean flag back to false once the channel list in the
 * shared CategoryListState is empty, and leaves it alone otherwise. invoke builds a fresh copy
 * through create and runs it once without suspending.
 */
package app.brarevel.ui2;

import androidx.compose.runtime.MutableState;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearEmptyFlagAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MutableState flag;
   public final MutableState listState;

   public ClearEmptyFlagAction(MutableState flag, MutableState listState, Continuation continuation) {
      super(2, continuation);
      this.flag = flag;
      this.listState = listState;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // The Unit result lets throwOnFailure pass; the return value of invokeSuspend is dropped.
      ClearEmptyFlagAction next = (ClearEmptyFlagAction) this.create(value, (Continuation) continuation);
      next.invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ClearEmptyFlagAction(this.flag, this.listState, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      boolean flagSet = ((Boolean) this.flag.getValue()).booleanValue();
      if (flagSet) {
         // The list is read only while the flag is true; a non-empty list keeps the flag set, and
         // a flag that is already false is never written.
         boolean empty = ((CategoryListState) this.listState.getValue()).channels.isEmpty();
         if (empty) {
            this.flag.setValue(false);
         }
      }

      return Unit.INSTANCE;
   }
}
