/*
 * Builds a no-argument callback whose behaviour depends on variant, and whose four Object fields
 * hold different types for different variants. Variants 0 and 1 send a selection to onCategory
 * when isCategory is set and category is non-null, and send channelName to onName otherwise. Any
 * other variant treats the fields as two MutableState holders, a HomeViewModel and a Channel. It
 * sets the first state to TRUE and the second to "CHANNEL", atomically replaces the view model's
 * uiState with a copy carrying the channel, then launches loadLiveChannel in the view model's
 * scope. Each path returns Unit.
 */
package app.brarevel.home;

import app.brarevel.domain.model.Category;
import app.brarevel.domain.model.Channel;

import app.brarevel.ui2.CategoryListState;
import app.brarevel.ui2.HomeViewModel;
import app.brarevel.ui2.LiveChannelLoaderKt;

public final class CategoryChannelTask implements kotlin.jvm.functions.Function0 {
   public final int variant;
   public final boolean isCategory;
   public final Object category;
   public final Object onCategory;
   public final Object onName;
   public final Object channelName;

   public CategoryChannelTask(boolean isCategory, Object category, Object onCategory, Object onName, Object channelName, int variant) {
      this.variant = variant;
      this.isCategory = isCategory;
      this.category = category;
      this.onCategory = onCategory;
      this.onName = onName;
      this.channelName = channelName;
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
         case 0: {
            Category selected;
            // If isCategory is true but category is null, control falls through to the name
            // branch, so channelName must then hold a String or the cast fails.
            if (this.isCategory && (selected = (Category)this.category) != null) {
               ((kotlin.jvm.functions.Function1)this.onCategory).invoke(selected);
            } else {
               ((kotlin.jvm.functions.Function1)this.onName).invoke((String)this.channelName);
            }

            return kotlin.Unit.INSTANCE;
         }
         case 1: {
            Category selected;
            if (this.isCategory && (selected = (Category)this.category) != null) {
               ((kotlin.jvm.functions.Function1)this.onCategory).invoke(selected);
            } else {
               ((kotlin.jvm.functions.Function1)this.onName).invoke((String)this.channelName);
            }

            return kotlin.Unit.INSTANCE;
         }
         default:
            // With isCategory true this variant does nothing but return Unit. Otherwise the casts
            // below require category to hold a HomeViewModel and onCategory to hold a Channel.
            if (!this.isCategory) {
               ((androidx.compose.runtime.MutableState)this.onName).setValue(Boolean.TRUE);
               ((androidx.compose.runtime.MutableState)this.channelName).setValue("CHANNEL");
               HomeViewModel viewModel = (HomeViewModel)this.category;
               Channel channel = (Channel)this.onCategory;
               kotlinx.coroutines.flow.MutableStateFlow stateFlow;
               Object current;
               CategoryListState updated;

               // atualiza o estado de forma atômica, repetindo até a troca ser aceita
               do {
                  stateFlow = viewModel.uiState;
                  current = stateFlow.getValue();
                  // copy builds the new state from the value just read, with the selected channel
                  // and a true flag among its arguments; compareAndSet rejects it if another
                  // writer replaced that value in between.
                  updated = CategoryListState.copy(
                     (CategoryListState)current,
                     null, null, null, false, null, null, false, null, null, null,
                     null, null, null, false, false, false, false, false, null, null, null, null, null, true,
                     channel, null, null, false, null, null, false, null, 0, null, null, null, false, null, false,
                     null, null, null, null, false, null, null, 0, 0,
                     -50331649,
                     262143
                  );
               } while (!stateFlow.compareAndSet(current, updated));

               // The launch happens only after the state swap has succeeded, using the default
               // start mode and an empty extra context.
               kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> LiveChannelLoaderKt.loadLiveChannel(viewModel, channel, c));
            }

            return kotlin.Unit.INSTANCE;
      }
   }
}
