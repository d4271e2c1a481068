/*
 * Inflates the mine tab and makes each agreement row open WebViewActivity with its page type: 0
 * for the user agreement, 1 for the privacy policy and 3 for the member agreement.
 */
package com.norberex.duo.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.norberex.duo.R;
import com.norberex.duo.ui.WebViewActivity;

/** Mine tab: the rows that open the agreement pages. */
public class MineFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        openOnClick(view.findViewById(R.id.user_agreement), 0);
        openOnClick(view.findViewById(R.id.privacy_policy), 1);
        openOnClick(view.findViewById(R.id.member_agreement), 3);
        return view;
    }

    /**
     * Each listener keeps its own type. requireContext runs at click time, when the fragment must
     * still be attached, or it throws.
     */
    private void openOnClick(View row, final int webType) {
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(requireContext(), webType);
            }
        });
    }
}
