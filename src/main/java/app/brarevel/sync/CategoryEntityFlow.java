/*
 * Wraps an upstream Flow so that collecting it passes each upstream value through a
 * CategoryBrowseMapper built around the downstream collector. The four-argument constructor
 * carries a CategoryEntity and hands variant 0 or 1 on to the mapper; the other constructor fixes
 * variant 2 and carries a HomeViewModel instead. collect returns Unit once the upstream completes,
 * or returns the suspension marker so that its caller suspends as well.
 */
package app.brarevel.sync;

import app.brarevel.data.local.entity.CategoryEntity;

import app.brarevel.ui2.HomeViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CategoryEntityFlow implements Flow {
    public final int variant;
    public final Flow upstream;
    public final int index;
    /**
     * Holds a CategoryEntity for variants 0 and 1 and a HomeViewModel for variant 2. collect casts
     * it according to the variant, so giving variant 2 to the four-argument constructor would
     * throw ClassCastException.
     */
    public final Object item;

    public CategoryEntityFlow(Flow flow, int index, CategoryEntity category, int variant) {
        this.variant = variant;
        this.upstream = flow;
        this.index = index;
        this.item = category;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (variant) {
            case 0:
                {
                    CategoryEntity category = (CategoryEntity) this.item;
                    int index = this.index;
                    // A new mapper is built for every collect call, so separate collectors never
                    // share mapper state.
                    CategoryBrowseMapper mapper = new CategoryBrowseMapper(collector, index, category, 0);
                    Object outcome = upstream.collect(mapper, continuation);
                    // Only COROUTINE_SUSPENDED is passed back unchanged; any completed upstream
                    // result is replaced by Unit.
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
            case 1:
                {
                    CategoryEntity category = (CategoryEntity) this.item;
                    int index = this.index;
                    CategoryBrowseMapper mapper = new CategoryBrowseMapper(collector, index, category, 1);
                    Object outcome = upstream.collect(mapper, continuation);
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
            default:
                {
                    HomeViewModel viewModel = (HomeViewModel) this.item;
                    int index = this.index;
                    // This mapper constructor takes the view model before the index, unlike the
                    // entity form above.
                    CategoryBrowseMapper mapper = new CategoryBrowseMapper(collector, viewModel, index);
                    Object outcome = upstream.collect(mapper, continuation);
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
        }
    }

    public CategoryEntityFlow(Flow flow, HomeViewModel viewModel, int index) {
        variant = 2;
        this.upstream = flow;
        this.item = viewModel;
        this.index = index;
    }
}
