/*
 * Runs as a coroutine body that, only while nothing on the screen is open or selected, chooses a
 * TargetKind (CHANNEL, CATEGORY or null) and writes it to countState. The choice comes from three
 * inputs: whether the filter channel id is in the channel list, whether the selected category id
 * is in the category list, and the target name saved in targetState. Each call to invoke builds a
 * fresh copy through create and runs invokeSuspend once, start to finish, with no suspension
 * point. The MutableState holders are shared with the caller, and only countState and countTotal
 * are written here.
 */
package app.brarevel.ui2;

import app.brarevel.domain.model.Category;
import app.brarevel.domain.model.Channel;

import androidx.compose.runtime.MutableState;

import java.util.Iterator;
import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AutoSelectFilterAction extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Set by create from the value given to invoke; invokeSuspend casts it to CoroutineScope and
    * does not otherwise use it.
    */
   public Object input;
   /**
    * When true, invokeSuspend skips the whole selection and writes nothing.
    */
   public final boolean suppressed;
   /**
    * Searched for the selected category id; its emptiness also decides between CATEGORY and null
    * when no channels are listed.
    */
   public final List categorys;
   public final MutableState channelsState;
   public final MutableState categoryState;
   public final MutableState sourceState;
   public final MutableState selectedChannelState;
   public final MutableState selectedSourceState;
   public final MutableState filterState;
   public final MutableState selectedCategoryState;
   public final MutableState targetState;
   public final MutableState countState;
   public final MutableState countTotal;

   /**
    * The arity of 2 passed to SuspendLambda matches the two arguments of Function2.invoke.
    */
   public AutoSelectFilterAction(boolean suppressed, List categorys, MutableState channelsState, MutableState categoryState, MutableState sourceState, MutableState selectedChannelState, MutableState selectedSourceState, MutableState filterState, MutableState selectedCategoryState, MutableState targetState, MutableState countState, MutableState countTotal, Continuation continuation) {
      super(2, continuation);
      this.suppressed = suppressed;
      this.categorys = categorys;
      this.channelsState = channelsState;
      this.categoryState = categoryState;
      this.sourceState = sourceState;
      this.selectedChannelState = selectedChannelState;
      this.selectedSourceState = selectedSourceState;
      this.filterState = filterState;
      this.selectedCategoryState = selectedCategoryState;
      this.targetState = targetState;
      this.countState = countState;
      this.countTotal = countTotal;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // Passing Unit as the result makes throwOnFailure in invokeSuspend pass; whatever
      // invokeSuspend returns is dropped and Unit is returned.
      AutoSelectFilterAction next = (AutoSelectFilterAction) this.create(value, (Continuation) continuation);
      next.invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      MutableState channelsState = this.channelsState;
      MutableState categoryState = this.categoryState;
      MutableState sourceState = this.sourceState;
      MutableState selectedChannelState = this.selectedChannelState;
      MutableState selectedSourceState = this.selectedSourceState;
      MutableState selectedCategoryState = this.selectedCategoryState;
      MutableState targetState = this.targetState;
      // Every captured holder is copied into the new instance so each run gets its own input while
      // sharing the same states.
      AutoSelectFilterAction autoSelectFilterAction = new AutoSelectFilterAction(suppressed, this.categorys, channelsState, categoryState, sourceState, selectedChannelState, selectedSourceState, filterState, selectedCategoryState, targetState, countState, this.countTotal, continuation);
      autoSelectFilterAction.input = value;
      return autoSelectFilterAction;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineScope scope = (CoroutineScope) this.input;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      MutableState channelsState = this.channelsState;
      // The overlay flag is read once here, while the other CategoryListState flags are read fresh
      // in the condition below.
      boolean overlayOpen = ((CategoryListState) channelsState.getValue()).overlayOpen;
      Unit unit = Unit.INSTANCE;
      // Pick a target only while nothing else is open or selected.
      if (!overlayOpen && !(Boolean) this.categoryState.getValue() && !(Boolean) this.sourceState.getValue()
            && !((CategoryListState) channelsState.getValue()).getMenuOpen()
            && !((CategoryListState) channelsState.getValue()).getDialogOpen()
            && !(Boolean) this.selectedChannelState.getValue() && this.selectedSourceState.getValue() == null
            && ((CategoryListState) channelsState.getValue()).pendingPrompt == null && !this.suppressed) {
         MutableState filterState = this.filterState;
         // Only the null check uses this snapshot; the loop re-reads filterState for each channel
         // it compares.
         Long channelId = (Long) filterState.getValue();
         boolean foundInCategory = false;
         boolean foundInSearch;
         // foundInSearch ends true only when the filter id is non-null and equals the id of some
         // channel in the current list; an empty list skips the scan and leaves it false.
         label80: {
            if (channelId != null) {
               List channels = ((CategoryListState) channelsState.getValue()).channels;
               if (channels == null || !channels.isEmpty()) {
                  Iterator iterator = channels.iterator();
                  while (iterator.hasNext()) {
                     long id = ((Channel) iterator.next()).getId();
                     Long current = (Long) filterState.getValue();
                     if (current != null && id == current.longValue()) {
                        foundInSearch = true;
                        break label80;
                     }
                  }
               }
            }
            foundInSearch = false;
         }

         MutableState selectedCategoryState = this.selectedCategoryState;
         Long categoryId = (Long) selectedCategoryState.getValue();
         List categorys = this.categorys;
         // Same scan for the category: a null selection or an empty list leaves foundInCategory
         // false.
         if (categoryId != null && (categorys == null || !categorys.isEmpty())) {
            Iterator iterator = categorys.iterator();
            while (iterator.hasNext()) {
               long id = ((Category) iterator.next()).getId();
               Long current = (Long) selectedCategoryState.getValue();
               if (current != null && id == current.longValue()) {
                  foundInCategory = true;
                  break;
               }
            }
         }

         Object parsed;
         try {
            // valueOf throws for a name that matches no constant; the failure is wrapped so the
            // next steps fall back to CHANNEL.
            parsed = TargetKind.valueOf((String) this.targetState.getValue());
         } catch (Throwable e) {
            parsed = kotlin.ResultKt.createFailure(e);
         }

         // CHANNEL is both the fallback for an unparsable saved name and the default result.
         TargetKind selectedCat = TargetKind.CHANNEL;
         TargetKind saved = (TargetKind) (parsed instanceof Result.Failure ? selectedCat : parsed);
         TargetKind categoryKind = TargetKind.CATEGORY;
         // A saved CATEGORY whose category is found wins; otherwise a found filter channel keeps
         // CHANNEL, then a found category gives CATEGORY, and with neither found an empty channel
         // list gives CATEGORY if categories exist or null if not. Example: saved CHANNEL, filter
         // id 5 not in channels, category 3 found, so the result is CATEGORY.
         if (saved != categoryKind || !foundInCategory) {
            if (!foundInSearch) {
               if (!foundInCategory) {
                  if (((CategoryListState) channelsState.getValue()).channels.isEmpty()) {
                     if (categorys.isEmpty()) {
                        selectedCat = null;
                     } else {
                        selectedCat = categoryKind;
                     }
                  }
               } else {
                  selectedCat = categoryKind;
               }
            }
         } else {
            selectedCat = categoryKind;
         }

         MutableState countState = this.countState;
         countState.setValue(selectedCat);
         // The counter moves only when a non-null kind was written; it reads the current count
         // through LiveTvScreens.intValueOf and stores one more.
         if (countState.getValue() != null) {
            MutableState countTotal = this.countTotal;
            countTotal.setValue(LiveTvScreens.intValueOf(countTotal) + 1);
         }
      }

      return unit;
   }
}
