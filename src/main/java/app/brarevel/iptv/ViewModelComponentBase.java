/*
 * Member-less base naming the interfaces a view-model component implements: Hilt's
 * ViewModelComponent, the view-model factories entry point and GeneratedComponent.
 */
package app.brarevel.iptv;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelComponentBase implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
