/*
 * Inflates a fixed layout, binds its error view with ButterKnife, and releases that binding when
 * the view is destroyed; it takes no arguments and loads nothing.
 */
package com.evmeto.news.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.evmeto.news.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * An empty page that keeps a column's place when its content cannot be shown.
 */
public class BlankFragment extends Fragment {

    @BindView(R.id.layout_error)
    LinearLayout layout_error;

    private Unbinder unbinder;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment after its
     * state is restored.
     */
    public BlankFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blank, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
