/*
 * Exposes a state holder and a StateScope through two getters.
 */
package defaults;

public interface StateHolderSource {

    O5.k_2 getStateHolder();

    StateScope getStateScope();
}
