/*
 * Shows the fragment_analysis layout as a fragment page. It inflates the layout on the first
 * onCreateView call only, and every later call returns that same cached view.
 */
package com.sollavel.parents.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sollavel.parents.R;

public class Fragment_TableClass extends Fragment {

    //根目录
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built without attaching it to the container, so the fragment manager can add
        // it itself.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_analysis, container, false);
        }
        return rootView;
    }
}
