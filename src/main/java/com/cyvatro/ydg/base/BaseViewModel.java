package com.cyvatro.ydg.base;

import androidx.lifecycle.ViewModel;

/**
 * Base of the view models: holds the model that createModel() makes.
 */
public abstract class BaseViewModel<M extends BaseModel> extends ViewModel {

    protected M mModel;

    public BaseViewModel() {
        mModel = createModel();
    }

    protected abstract M createModel();

    /** Called by the screens when they go away. */
    public void onDestroy() {
    }
}
