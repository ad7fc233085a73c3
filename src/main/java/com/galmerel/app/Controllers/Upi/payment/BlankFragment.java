/*
 * A fragment with no logic of its own: it inflates the fragment_blank layout into its container,
 * without attaching it, and returns it.
 */
package com.galmerel.app.Controllers.Upi.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galmerel.app.R;

public final class BlankFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_blank, container, false);
    }
}
