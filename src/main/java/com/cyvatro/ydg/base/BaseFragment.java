/*
 * Inflates the layout once per fragment instance and keeps the root across view recreations, so
 * binding and bindUI run only on the first onCreateView. Later calls detach the cached root from
 * any old parent before returning it, since a view can have only one parent.
 */
package com.cyvatro.ydg.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.cyvatro.ydg.base.view.SimpleLoadingDialog;

/**
 * Base of the tab and page fragments: inflates injectContentResId(), binds it with ButterKnife and
 * calls bindUI() once per instance; a recreated view gets the same root back.
 */
public abstract class BaseFragment extends Fragment {

    public SimpleLoadingDialog mSimpleLoadingDialog;

    /**
     * Outlives onDestroyView, so views and state set in bindUI are still there when the fragment
     * returns from the back stack.
     */
    private View rootView;

    protected abstract int injectContentResId();

    protected abstract void bindUI();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // First creation only. Binding must come before bindUI so its fields are set, and
        // requireActivity throws if the fragment is not attached.
        if (rootView == null) {
            rootView = inflater.inflate(injectContentResId(), container, false);
            ButterKnife.bind(this, rootView);
            mSimpleLoadingDialog = new SimpleLoadingDialog(requireActivity());
            bindUI();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void hideKeyboard(View view) {
        // requireContext throws when the fragment is detached; the token comes from the passed
        // view rather than the current focus.
        InputMethodManager manager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void jumpToActivity(Class<?> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    public void jumpToActivityBundle(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(getContext(), cls).putExtras(bundle));
    }

    public void jumpToActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(getContext(), cls), requestCode);
    }
}
