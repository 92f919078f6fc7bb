/*
 * Captures every argument of a LiveTvScreens.LiveTvContent call except the composer in final
 * fields, so the call can be replayed later. g supplies the composer it is given, recomputes the
 * three int values through d0.r_2.K and forwards everything else unchanged.
 */
package app.brarevel.ui2;

import app.brarevel.domain.model.Category;
import app.brarevel.domain.model.Channel;

public final class ChannelScreenComposable implements b8.e_2 {
    public final CategoryListState $uiState;
    public final Category $selectedCategory;
    public final app.brarevel.multiview.MultiviewViewModel $repository;
    public final boolean $enabled;
    public final String $title;
    public final int $flagsA;
    public final b8.c_2 $onA;
    public final int $flagsB;
    public final b8.c_2 $onB;
    public final Category $group;
    public final b8.c_2 $onC;
    public final b8.c_2 $onD;
    public final b8.c_2 $onE;
    public final b8.c_2 $onF;
    public final b8.c_2 $onG;
    public final b8.c_2 $onH;
    public final b8.h_2 $onMenu;
    public final b8.c_2 $onI;
    public final b8.c_2 $onJ;
    public final int $flagsC;
    public final HomeViewModel $viewModel;
    public final Channel $selectedChannel;
    public final m8.x_2 $scope;
    public final Channel $channel;
    public final boolean $flagA;
    public final boolean $flagB;

    /**
     * Constructor parameters run in the order LiveTvContent takes them, while the fields are
     * declared in another order; assignments go by name, so a reordered or added parameter needs
     * matching changes in both the constructor and the call in g.
     */
    public ChannelScreenComposable(CategoryListState uiState, app.brarevel.multiview.MultiviewViewModel repository,
                       HomeViewModel viewModel, boolean enabled, String title, Category group,
                       Channel channel, Category selectedCategory, boolean flagA, boolean flagB,
                       Channel selectedChannel, b8.c_2 onA, b8.c_2 onB, b8.c_2 onC,
                       b8.c_2 onD, b8.c_2 onE, b8.c_2 onF,
                       b8.c_2 onG, b8.c_2 onH, b8.h_2 onMenu,
                       b8.c_2 onI, b8.c_2 onJ, m8.x_2 scope,
                       int flagsA, int flagsB, int flagsC) {
        $uiState = uiState;
        $repository = repository;
        $viewModel = viewModel;
        $enabled = enabled;
        $title = title;
        $group = group;
        $channel = channel;
        $selectedCategory = selectedCategory;
        $flagA = flagA;
        $flagB = flagB;
        $selectedChannel = selectedChannel;
        $onA = onA;
        $onB = onB;
        $onC = onC;
        $onD = onD;
        $onE = onE;
        $onF = onF;
        $onG = onG;
        $onH = onH;
        $onMenu = onMenu;
        $onI = onI;
        $onJ = onJ;
        $scope = scope;
        $flagsA = flagsA;
        $flagsB = flagsB;
        $flagsC = flagsC;
    }

    /**
     * composerArg is cast to d0.q_2, so any other type throws ClassCastException before the call
     * is made.
     */
    @Override
    public final Object g(Object composerArg, Object changed) {
        d0.q_2 composer = (d0.q_2) composerArg;
        // Only the first value has its lowest bit forced on before going through d0.r_2.K; the
        // other two are passed to K as captured, so a flagsA of 6 is given to K as 7.
        int updatedFlagsA = d0.r_2.K($flagsA | 1);
        int updatedFlagsB = d0.r_2.K($flagsB);
        int updatedFlagsC = d0.r_2.K($flagsC);
        // Captured values are passed in constructor order, with the composer and the three
        // recomputed ints last.
        LiveTvScreens.LiveTvContent($uiState, $repository, $viewModel, $enabled, $title, $group, $channel,
                $selectedCategory, $flagA, $flagB, $selectedChannel, $onA, $onB, $onC,
                $onD, $onE, $onF, $onG, $onH, $onMenu, $onI, $onJ,
                $scope, composer, updatedFlagsA, updatedFlagsB, updatedFlagsC);
        return M7.A_2.a;
    }
}
