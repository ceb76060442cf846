package com.cyvatro.ydg.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the news/AI tab shared across the activity: isToOne asks it to open page one, the AI page.
 */
public class FragmentNewsViewModel extends ViewModel {

    public MutableLiveData<Boolean> isToOne = new MutableLiveData<>();
}
